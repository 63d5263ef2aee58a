// Stand-in for Android Studio's Gradle build model.
package com.android.tools.idea.gradle.dsl.api

import com.android.tools.idea.gradle.dsl.api.android.AndroidModel
import com.intellij.openapi.module.Module
import java.io.File

class GradleBuildModel(private val module: Module) {
    val moduleRootDirectory get() = File(module.values["dir"] ?: module.name)

    /**
     * Ignores type and always gives the android block, unlike the real model, which looks up the
     * given type.
     */
    fun getModel(type: Class<*>): Any = AndroidModel(module.values)

    companion object {
        fun get(module: Module) = if (module.values.isEmpty()) null else GradleBuildModel(module)
    }
}
