// Stand-in for Android Studio's deployment service.
package com.android.tools.idea.run

import com.intellij.openapi.project.Project

object DeploymentService {
    fun getInstance() = this

    fun getInstance(project: Project) = this
}
