// Stand-in for Android Studio's deployable-to-device flag.
package com.android.tools.idea.execution.common

import com.intellij.openapi.util.Key

object DeployableToDevice {
    val KEY = Key<Boolean>()
}
