/*
 * Runs the deploy compat classes once against the stubs, in place of Android Studio. A stub device
 * is registered as the project's chosen target first. The program then prints the results of
 * NarwhalAsDeployerCompat's device flag, deployment service, selected devices, install and test.
 * Last, it prints PandaAsDeployerFeatureCompat's module info for a module "app" that carries the
 * key=value arguments.
 */
import com.android.tools.deployer.Installer
import com.android.tools.idea.execution.common.DeployableToDevice
import com.android.tools.idea.run.editor.DeployTargetProvider
import com.android.utils.NullLogger
import com.garteto.intellij.jugg.deploy.run.*
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

// Plays Android Studio's part: key=value arguments are values of module "app", the others APK paths.
fun main(args: Array<String>) {
    // Any argument containing '=' is a value. For example, "a=b=c" splits at its first '=' on the
    // next line into key "a" and value "b=c", and a repeated key keeps its last value.
    val (pairs, apks) = args.partition { '=' in it }
    val values = pairs.associate { it.substringBefore('=') to it.substringAfter('=') }
    val project = object : Project {}
    val device = stubDevice()
    // getSelectedDevices in IguanaAsDeployerCompat reads through DeployTargetProvider, keyed by
    // this same project object, so the device is registered before the compat calls.
    DeployTargetProvider.chosen[project] = mutableListOf(device)
    val runConfiguration = RunConfigurationBase<Any>()
    val compat = NarwhalAsDeployerCompat()
    compat.setAllowSelectDevice(runConfiguration)
    println("setAllowSelectDevice: ${runConfiguration.getUserData(DeployableToDevice.KEY)}")
    println("getDeploymentService: ${compat.getDeploymentService(project)}")
    println("getSelectedDevices: ${compat.getSelectedDevices(project)}")
    val session = JuggInstallSession(object : Installer {}) { true }
    // The mode defaults to FULL, and a name that is not a Mode constant throws
    // IllegalArgumentException.
    val mode = JuggInstallSession.Mode.valueOf(values["mode"] ?: "FULL")
    // A missing applicationId becomes an empty package name.
    println("install: ${compat.install(device, session, NullLogger(), values["applicationId"].orEmpty(), apks, mode)}")
    println("test: ${compat.test()}")
    val module = Module("app", values)
    // Safe mode is on only for the exact text "true".
    println("getIdeModuleInfo: ${PandaAsDeployerFeatureCompat().getIdeModuleInfo(project, module, Logger(), values["safeMode"] == "true")}")
}
