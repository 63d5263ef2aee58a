// Stand-in for IntelliJ's run configuration.
package com.intellij.execution.configurations

import com.intellij.openapi.util.Key

open class RunConfigurationBase<T> {
    private val userData = HashMap<Key<*>, Any?>()

    fun <V> putUserData(key: Key<V>, value: V?) {
        // Keeps a null as an entry, whereas IntelliJ's user data removes the key.
        userData[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <V> getUserData(key: Key<V>) = userData[key] as V?
}
