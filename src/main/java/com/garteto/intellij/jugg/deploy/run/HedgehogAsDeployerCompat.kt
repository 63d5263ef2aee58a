/*
 * Adapts two deployer hooks from GiraffeAsDeployerCompat, fetching DeploymentService without the
 * project and enabling device selection through a run-configuration user-data flag.
 */
package com.garteto.intellij.jugg.deploy.run

import com.android.tools.idea.execution.common.DeployableToDevice
import com.android.tools.idea.run.DeploymentService
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.project.Project

open class HedgehogAsDeployerCompat : GiraffeAsDeployerCompat() {
    /**
     * The project argument is ignored here.
     */
    override fun getDeploymentService(project: Project): DeploymentService =
        DeploymentService.getInstance()

    override fun setAllowSelectDevice(runConfiguration: RunConfigurationBase<*>) {
        // Tags the configuration with true under DeployableToDevice.KEY.
        runConfiguration.putUserData(DeployableToDevice.KEY, true)
    }
}
