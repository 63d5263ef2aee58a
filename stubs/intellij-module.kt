// Stand-in for IntelliJ's module, with its build values.
package com.intellij.openapi.module

class Module(val name: String, val values: Map<String, String>)
