/*
 * Adapts the plugin's install session and mode to the deployer's ApkInstaller. install builds an
 * adb client from the device, wraps the session's prompt as the UI service and casts the session's
 * raw installer to Installer. It then installs with new install options, the mapped mode and this
 * instance's metrics recorder. The members are open or plain helpers that subclasses build on.
 */
package com.garteto.intellij.jugg.deploy.run

import com.android.ddmlib.IDevice
import com.android.tools.deployer.AdbClient
import com.android.tools.deployer.ApkInstaller
import com.android.tools.deployer.InstallOptions
import com.android.tools.deployer.Installer
import com.android.tools.deployer.MetricsRecorder
import com.android.tools.deployer.UIService
import com.android.tools.idea.run.DeploymentService
import com.android.utils.ILogger
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.project.Project

open class GiraffeAsDeployerCompat {
    /**
     * One recorder per compat instance, handed to every install made through it.
     */
    protected val metrics = MetricsRecorder()

    open fun getDeploymentService(project: Project) = DeploymentService.getInstance(project)

    // Nothing to flag before Hedgehog.
    open fun setAllowSelectDevice(runConfiguration: RunConfigurationBase<*>) {}

    /**
     * The cast runs while the ApkInstaller arguments are built, so a raw installer that is not an
     * Installer throws ClassCastException before anything is installed.
     */
    open fun install(
        device: IDevice,
        session: JuggInstallSession,
        logger: ILogger,
        packageName: String,
        apks: List<String>,
        installMode: JuggInstallSession.Mode,
    ) = ApkInstaller(createLegacyAdbClient(device, logger), toLegacyUiService(session), session.rawInstaller as Installer, logger)
        .install(packageName, apks, createInstallOptions(device, packageName), toLegacyInstallMode(installMode), metrics)

    fun createLegacyAdbClient(device: IDevice, logger: ILogger) = AdbClient(device, logger)

    fun toLegacyUiService(session: JuggInstallSession) = UIService(session.prompt)

    fun createInstallOptions(device: IDevice, packageName: String) = InstallOptions()

    /**
     * Maps by constant name: FULL goes to FULL and DELTA to DELTA, and a Mode with no same-named
     * InstallMode would throw IllegalArgumentException.
     */
    fun toLegacyInstallMode(mode: JuggInstallSession.Mode) = ApkInstaller.InstallMode.valueOf(mode.name)
}
