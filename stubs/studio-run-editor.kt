// Stand-in for Android Studio's device selector: the devices chosen per project.
package com.android.tools.idea.run.editor

import com.android.ddmlib.IDevice
import com.intellij.openapi.project.Project

class DeployTargetContext {
    val currentDeployTargetProvider = DeployTargetProvider
}

object DeployTargetProvider {
    val chosen = HashMap<Project, MutableList<IDevice>>()
    fun getDeployTarget(project: Project) = DeployTarget(chosen[project])
}

class DeployTarget(val ifReady: MutableList<IDevice>?) {
    fun getDevices(project: Project) = this
    fun launchDevices(project: Project) = this
}
