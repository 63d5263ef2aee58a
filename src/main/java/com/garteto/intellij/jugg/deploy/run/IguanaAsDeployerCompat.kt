/*
 * Gets the devices of the current deploy target for a project. The result is null, not an empty
 * list, when the target gives no devices or an empty list.
 */
package com.garteto.intellij.jugg.deploy.run

import com.android.ddmlib.IDevice
import com.android.tools.idea.run.editor.DeployTargetContext
import com.intellij.openapi.project.Project

open class IguanaAsDeployerCompat : HedgehogAsDeployerCompat() {
    open fun getSelectedDevices(project: Project): MutableList<IDevice>? =
        DeployTargetContext().currentDeployTargetProvider.getDeployTarget(project)
            .getDevices(project).ifReady.takeIf { !it.isNullOrEmpty() }
}
