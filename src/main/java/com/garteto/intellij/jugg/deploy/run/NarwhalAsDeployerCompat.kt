/*
 * Installs a package's APK files on a device by wrapping the device and session in legacy adb and
 * UI adapters, building an ApkInstaller from them, and passing it full-install options plus the
 * session's install mode.
 */
package com.garteto.intellij.jugg.deploy.run

import com.android.ddmlib.IDevice
import com.android.tools.deployer.ApkInstaller
import com.android.tools.deployer.DeployerOption
import com.android.tools.deployer.Installer
import com.android.tools.deployer.model.App
import com.android.utils.ILogger

import java.nio.file.Path

open class NarwhalAsDeployerCompat : MeerkatAsDeployerCompat() {
    override fun install(
        device: IDevice,
        session: JuggInstallSession,
        logger: ILogger,
        packageName: String,
        apks: List<String>,
        installMode: JuggInstallSession.Mode,
    ): Boolean {
        val adb = createLegacyAdbClient(device, logger)
        val uiService = toLegacyUiService(session)
        // The cast throws ClassCastException if the session's raw installer is not an Installer.
        val apkInstaller = ApkInstaller(adb, uiService, session.rawInstaller as Installer, logger)
        // A max patch size of 0 turns off delta installs
        val options = DeployerOption.Builder()
            .setMaxDeltaInstallPatchSize(0)
            .build()
        // Each string is taken as a local filesystem path.
        val localApplicationPaths = apks.map { Path.of(it) }
        val app = App.fromPaths(packageName, localApplicationPaths)
        // Returns the installer's success flag and records metrics into deployMetrics.
        return apkInstaller.install(
            app, options, createInstallOptions(device, packageName),
            toLegacyInstallMode(installMode),
            metrics.deployMetrics
        )
    }

    fun test(): String {
        return "NarwhalAsDeployerCompat test"
    }
}
