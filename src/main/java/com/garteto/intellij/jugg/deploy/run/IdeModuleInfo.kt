/*
 * Holds the values read for one IDE module: its root directory, its build, Kotlin and Java
 * settings, the variant and its Android test package pair, which AndroidTestPackageInfo also
 * carries alone. As data classes, both print every field as name=value in their toString, and
 * CompatTest matches against that text.
 */
package com.garteto.intellij.jugg.deploy.run

import java.io.File

data class IdeModuleInfo(
    val moduleRootDir: File,
    val buildToolsVersion: String?,
    val compileVersion: String?,
    val minSdkVersion: String?,
    val kotlinJvmTarget: String?,
    val kotlinFreeArgs: List<String>?,
    val javaSourceCompatibility: String?,
    val javaTargetCompatibility: String?,
    val minifyEnabled: String?,
    val buildVariant: String,
    val manifestRelativePath: String?,
    val brokenFields: Set<String>,
    val androidTestApplicationId: String?,
    val androidTestInstrumentationTargetPackage: String?,
)

data class AndroidTestPackageInfo(val applicationId: String?, val instrumentationTargetPackage: String?)
