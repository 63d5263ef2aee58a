// Stand-in for IntelliJ's logger.
package com.intellij.openapi.diagnostic

class Logger {
    fun info(message: String) = println(message)
}
