// Stand-in for IntelliJ's project.
package com.intellij.openapi.project

interface Project
