package com.garteto.intellij.jugg.deploy.run

// rawInstaller is untyped so that each compat casts it; prompt answers the installer.
class JuggInstallSession(val rawInstaller: Any, val prompt: (String) -> Boolean) {
    enum class Mode { FULL, DELTA }
}
