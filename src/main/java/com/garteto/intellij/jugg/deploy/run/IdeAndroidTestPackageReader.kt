/*
 * Logs one info line after a module's test package info is read: the module, the variant, the
 * safe-mode flag, whether a Gradle Android model was found, the info itself and the fields that
 * failed to read.
 */
package com.garteto.intellij.jugg.deploy.run

import com.android.tools.idea.gradle.project.model.GradleAndroidModel
import com.intellij.openapi.diagnostic.Logger

object IdeAndroidTestPackageReader {
    fun traceReadResult(
        logger: Logger,
        moduleName: String,
        isSafeMode: Boolean,
        buildVariant: String,
        gradleAndroidModel: GradleAndroidModel?,
        androidTestPackageInfo: AndroidTestPackageInfo,
        brokenFields: Set<String>
    ) = logger.info("$moduleName $buildVariant safeMode=$isSafeMode model=${gradleAndroidModel != null} $androidTestPackageInfo broken=$brokenFields")
}
