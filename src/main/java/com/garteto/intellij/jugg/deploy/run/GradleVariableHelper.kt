package com.garteto.intellij.jugg.deploy.run

import com.android.tools.idea.gradle.dsl.api.GradleBuildModel
import com.android.tools.idea.gradle.dsl.api.android.PropertyModel

class GradleVariableHelper(private val isSafeMode: Boolean) {
    val brokenFields = mutableSetOf<String>()

    // In safe mode a read that throws names the field and gives null; otherwise the exception goes on.
    fun <T> readVariable(name: String, read: () -> T): T? = try {
        read()
    } catch (e: Exception) {
        if (!isSafeMode) throw e
        brokenFields += name
        null
    }

    // An absent value is null; text that fails isValid names the field and gives null.
    fun readVariable(name: String, buildModel: GradleBuildModel, read: () -> PropertyModel, isValid: (String) -> Boolean) =
        readVariable(name) { read().valueAsString() }
            ?.let { if (isValid(it)) it else null.also { brokenFields += name } }
}
