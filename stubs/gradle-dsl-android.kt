// Stand-in for the Gradle build model's android block, over the values under its DSL path.
package com.android.tools.idea.gradle.dsl.api.android

class AndroidModel(private val values: Map<String, String>, private val path: String = "android") {
    private fun property(name: String) = PropertyModel(values["$path.$name"])

    fun buildToolsVersion() = property("buildToolsVersion")
    fun compileSdkVersion() = property("compileSdkVersion")
    fun defaultConfig() = AndroidModel(values, "android.defaultConfig")
    fun minSdkVersion() = property("minSdkVersion")
    fun kotlinOptions() = AndroidModel(values, "android.kotlinOptions")
    fun jvmTarget() = property("jvmTarget")
    fun freeCompilerArgs() = property("freeCompilerArgs")
    fun compileOptions() = AndroidModel(values, "android.compileOptions")
    fun sourceCompatibility() = property("sourceCompatibility")
    fun targetCompatibility() = property("targetCompatibility")
    fun buildTypes() = values.keys.filter { it.startsWith("android.buildTypes.") }.map { BuildTypeModel(it, values[it]) }
}

class BuildTypeModel(private val key: String, private val minifyEnabled: String?) {
    fun name() = key.split('.')[2]
    fun minifyEnabled() = minifyEnabled.toBoolean()
}

class PropertyModel(private val value: String?) {
    fun valueAsString() = value
    fun toJavaVersion() = value
    /**
     * Splits the text on spaces into strings, whereas the Gradle DSL's toList gives a list of
     * element property models.
     */
    fun toList() = value?.split(" ")
    fun toCompileSdkConfig() = value?.let { CompileSdkConfig(it.toInt()) }
}

class CompileSdkConfig(val version: Int)
