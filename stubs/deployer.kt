// Stand-in for Android's APK deployer, installing through ddmlib.
package com.android.tools.deployer

import com.android.ddmlib.IDevice
import com.android.tools.deployer.model.App
import com.android.utils.ILogger
import java.nio.file.Path

interface Installer

fun interface UIService {
    fun prompt(message: String): Boolean
}

class AdbClient(val device: IDevice, logger: ILogger)

class MetricsRecorder {
    val deployMetrics = mutableListOf<String>()
}

class InstallOptions

class DeployerOption {
    class Builder {
        /**
         * Drops the size, whereas the deployer's DeployerOption.Builder keeps it for the options
         * it builds.
         */
        fun setMaxDeltaInstallPatchSize(size: Long) = this
        fun build() = DeployerOption()
    }
}

class ApkInstaller(private val adb: AdbClient, uiService: UIService, installer: Installer, logger: ILogger) {
    enum class InstallMode { FULL, DELTA }

    fun install(packageName: String, apks: List<String>, options: InstallOptions, mode: InstallMode, metrics: MetricsRecorder) =
        install(App.fromPaths(packageName, apks.map { Path.of(it) }), DeployerOption(), options, mode, metrics.deployMetrics)

    fun install(app: App, option: DeployerOption, options: InstallOptions, mode: InstallMode, metrics: MutableList<String>): Boolean {
        val files = app.paths.map { it.toFile() }
        if (files.isEmpty() || !files.all { it.isFile }) return false
        adb.device.installPackages(files, true, emptyList())
        metrics += "$mode install of ${app.appId}"
        return true
    }
}
