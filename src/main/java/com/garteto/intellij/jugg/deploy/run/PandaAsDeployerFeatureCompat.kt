/*
 * Gathers one module's Gradle DSL and Android facet settings into an IdeModuleInfo used by the
 * deploy run. getIdeModuleInfo picks the build variant from the facet and reads the androidTest
 * package data from the Gradle Android model. It reads each DSL value through a single
 * GradleVariableHelper, whose brokenFields go into the result. The android() extension gives every
 * DSL read its AndroidModel. The finished result and its inputs are then handed to
 * IdeAndroidTestPackageReader for tracing.
 */
package com.garteto.intellij.jugg.deploy.run

import com.android.tools.idea.gradle.dsl.api.GradleBuildModel
import com.android.tools.idea.gradle.dsl.api.android.AndroidModel
import com.android.tools.idea.gradle.project.model.GradleAndroidModel
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import java.io.File
import org.jetbrains.android.facet.AndroidFacet

class PandaAsDeployerFeatureCompat : OtterAsDeployerFeatureCompat() {

    override fun getIdeModuleInfo(
        project: Project,
        module: Module,
        logger: Logger,
        isSafeMode: Boolean
    ): IdeModuleInfo? {
        // Without a Gradle build model the method returns null before creating the helper or
        // logging anything.
        val gradleBuildModel = GradleBuildModel.get(module) ?: return null

        // All reads below share this helper, so the brokenFields passed into the result reflect
        // every one of them.
        val gradleVariableHelper = GradleVariableHelper(isSafeMode)

        val androidFacet = AndroidFacet.getInstance(module)
        // let, not ?.let, runs even when the chain is null, so a missing facet, a null selection
        // or an empty selection all become "debug".
        val buildVariant: String = androidFacet?.properties?.SELECTED_BUILD_VARIANT.let {
            if (it.isNullOrEmpty()) "debug" else it
        }

        // runCatching turns any exception from the lookup into a null model, so the androidTest
        // reading and the tracing still run.
        val gradleAndroidModel = runCatching {
            GradleAndroidModel.get(module)
        }.getOrNull()


        val androidTestPackageInfo = readAndroidTestPackageInfo(gradleAndroidModel)

        val moduleRootDirByBuildModel = guessModuleDirByBuildModel(module, gradleBuildModel)
        // The trailing lambda is a check on the read value: only strings of digits and dots pass,
        // so "30.0.3" passes.
        val buildToolsVersion =
            gradleVariableHelper.readVariable("buildToolsVersion", gradleBuildModel, {
                gradleBuildModel.android().buildToolsVersion()
            }) { buildToolsVersion ->
                buildToolsVersion.all { it.isDigit() || it == '.' }
            }
        // Falls back to the raw property when the compileSdk block yields no integer version
        val compileVersion = gradleVariableHelper.readVariable("compileVersion", {
            // The version is normalized through toInt() to an integer string, so 34 gives "34".
            gradleBuildModel.android().compileSdkVersion()
                .toCompileSdkConfig()?.version?.toInt()?.toString()
        }) ?: gradleVariableHelper.readVariable("compileVersion", gradleBuildModel, {
            gradleBuildModel.android().compileSdkVersion()
        }) { compileVersion ->
            compileVersion.all { it.isDigit() || it == '.' }
        }
        val minSdkVersion = gradleVariableHelper.readVariable("minSdkVersion", gradleBuildModel, {
            gradleBuildModel.android().defaultConfig().minSdkVersion()
        }) { minSdkVersion ->
            minSdkVersion.all { it.isDigit() || it == '.' }
        }

        val kotlinJvmTargetStringInCode =
            gradleVariableHelper.readVariable("kotlinJvmTarget", {
                gradleBuildModel.android().kotlinOptions().jvmTarget().toJavaVersion()
            })
        val kotlinFreeArgsStringInCode =
            gradleVariableHelper.readVariable("kotlinFreeCompilerArgs", {
                // A missing argument list becomes an empty list instead of null.
                gradleBuildModel.android().kotlinOptions().freeCompilerArgs().toList()
                    ?.map { it.toString() } ?: emptyList()
            })

        val javaSourceCompatibilityStringInCode =
            gradleVariableHelper.readVariable("javaSourceCompatibility", {
                gradleBuildModel.android().compileOptions().sourceCompatibility()
                    .toJavaVersion()
            })
        val javaTargetCompatibilityStringInCode =
            gradleVariableHelper.readVariable("javaTargetCompatibility", {
                gradleBuildModel.android().compileOptions().targetCompatibility()
                    .toJavaVersion()
            })

        // A build type matches the whole variant, or its capitalized end after flavor names. When
        // none matches, minifyEnabled is read as null.
        val minifyEnabled = gradleVariableHelper.readVariable("minifyEnabled", {
            gradleBuildModel.android().buildTypes()
                .firstOrNull {
                    // For variant "freeDebug", build type "debug" matches through "Debug". The
                    // first match wins, so the order of buildTypes decides when several types
                    // match.
                    it.name() == buildVariant ||
                        buildVariant.endsWith(it.name().replaceFirstChar(Char::uppercaseChar))
                }
                ?.minifyEnabled()?.toString()
        })

        val manifestRelativePath =
            gradleVariableHelper.readVariable("manifestRelativePath", {
                // This value comes from the facet, not the build model, so a missing facet yields
                // null here.
                androidFacet?.properties?.MANIFEST_FILE_RELATIVE_PATH
            })
        // Arguments are positional and several share the String type, so their order must follow
        // the IdeModuleInfo constructor.
        val result = IdeModuleInfo(
            moduleRootDirByBuildModel,
            buildToolsVersion,
            compileVersion,
            minSdkVersion,
            kotlinJvmTargetStringInCode,
            kotlinFreeArgsStringInCode,
            javaSourceCompatibilityStringInCode,
            javaTargetCompatibilityStringInCode,
            minifyEnabled,
            buildVariant,
            manifestRelativePath,
            gradleVariableHelper.brokenFields,

            androidTestPackageInfo.applicationId,
            androidTestPackageInfo.instrumentationTargetPackage,
        )
        // Tracing runs after construction so that it logs result.brokenFields, the same list
        // stored in the result.
        IdeAndroidTestPackageReader.traceReadResult(
            logger,
            module.name,
            isSafeMode,
            buildVariant,
            gradleAndroidModel,
            androidTestPackageInfo,
            result.brokenFields
        )
        return result
    }

    /**
     * The directory is taken from the build model's moduleRootDirectory alone.
     */
    private fun guessModuleDirByBuildModel(
        module: Module,
        buildModel: GradleBuildModel
    ): File = buildModel.moduleRootDirectory

    /**
     * The as cast throws if getModel returns something other than an AndroidModel. Each DSL read
     * above calls this lookup again.
     */
    internal fun GradleBuildModel.android(): AndroidModel =
        this.getModel(AndroidModel::class.java) as AndroidModel
}
