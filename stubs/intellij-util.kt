// Stand-in for IntelliJ's user data key.
package com.intellij.openapi.util

class Key<T>
