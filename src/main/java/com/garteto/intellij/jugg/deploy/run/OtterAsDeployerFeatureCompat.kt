/*
 * Base for feature compats: each subclass supplies getIdeModuleInfo, which may give null.
 * readAndroidTestPackageInfo pairs the model's test application id with its application id as the
 * instrumentation target, and without a model both are null.
 */
package com.garteto.intellij.jugg.deploy.run

import com.android.tools.idea.gradle.project.model.GradleAndroidModel
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

abstract class OtterAsDeployerFeatureCompat {
    abstract fun getIdeModuleInfo(
        project: Project,
        module: Module,
        logger: Logger,
        isSafeMode: Boolean
    ): IdeModuleInfo?

    fun readAndroidTestPackageInfo(gradleAndroidModel: GradleAndroidModel?) = AndroidTestPackageInfo(
        gradleAndroidModel?.testApplicationId,
        gradleAndroidModel?.applicationId
    )
}
