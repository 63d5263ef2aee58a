/*
 * Asks the current deploy target provider for the project's deploy target, then returns that
 * target's launch devices only when they form a non-empty list.
 */
package com.garteto.intellij.jugg.deploy.run

import com.android.ddmlib.IDevice
import com.android.tools.idea.run.editor.DeployTargetContext
import com.intellij.openapi.project.Project

open class MeerkatAsDeployerCompat : IguanaAsDeployerCompat() {

    override fun getSelectedDevices(project: Project): MutableList<IDevice>? {
        // Returns null instead of an empty list, so callers only need one check for having no
        // devices.
        return DeployTargetContext().currentDeployTargetProvider.getDeployTarget(
            project
        ).launchDevices(project).ifReady.takeIf { !it.isNullOrEmpty() }
    }
}
