// Stand-in for Android Studio's synced Android model.
package com.android.tools.idea.gradle.project.model

import com.intellij.openapi.module.Module

class GradleAndroidModel(val applicationId: String, val testApplicationId: String?) {
    companion object {
        /**
         * This stub builds the model from the module's stored values and gives null without
         * applicationId, where Android Studio reads the synced Android facet.
         */
        fun get(module: Module) = module.values["applicationId"]?.let {
            GradleAndroidModel(it, module.values["testApplicationId"])
        }
    }
}
