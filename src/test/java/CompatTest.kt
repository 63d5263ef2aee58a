/*
 * Runs main with argument lists and checks substrings of what it prints, capturing standard output
 * while it runs. jobs drives one full run through every compat call. rules covers the failure
 * paths: a missing APK with no module values, safe-mode reads of unparsable values, the same read
 * outside safe mode, and a direct install with an installer of the wrong type.
 */
import com.android.utils.NullLogger
import com.garteto.intellij.jugg.deploy.run.*
import com.intellij.openapi.project.Project
import java.io.*
import org.junit.Assert.*
import org.junit.Test

class CompatTest {
    /**
     * The original stream is restored even when block throws, so the assertThrows cases in rules
     * leave System.out as it was.
     */
    private fun out(block: () -> Unit) = ByteArrayOutputStream().also {
        val stdout = System.out
        System.setOut(PrintStream(it))
        try { block() } finally { System.setOut(stdout) }
    }.toString()

    private fun run(vararg args: String) = out { main(arrayOf(*args)) }

    /**
     * Each part must occur somewhere in the output, and the missing part is the failure message.
     */
    private fun assertPrints(printed: String, vararg parts: String) = parts.forEach { assertTrue(it, it in printed) }

    private val apk = File.createTempFile("app", ".apk").path

    @Test fun jobs() = assertPrints(
        run("applicationId=a", "testApplicationId=t", "android.compileSdkVersion=34", "android.buildTypes.debug.minifyEnabled=true", "variant=freeDebug", "stubs/app.apk", apk),
        "setAllowSelectDevice: true", "getSelectedDevices: [stub device]", "installs [stubs/app.apk, $apk]\ninstall: true",
        "test: NarwhalAsDeployerCompat test", "compileVersion=34,", "minifyEnabled=true, buildVariant=freeDebug,",
        "brokenFields=[], androidTestApplicationId=t, androidTestInstrumentationTargetPackage=a)"
    )

    @Test fun rules() {
        // "missing.apk" is not a file, so the stub installer reports false, and with no key=value
        // argument the module has no values.
        assertPrints(run("missing.apk"), "install: false", "getIdeModuleInfo: null")
        val preview = "android.compileSdkVersion=Baklava"
        assertPrints(run("safeMode=true", preview, "android.buildToolsVersion=latest", "variant=release"),
            "buildToolsVersion=null, compileVersion=null,", "release safeMode=true", "broken=[buildToolsVersion, compileVersion]")
        // Outside safe mode the same unparsable compile SDK leaves main as a
        // NumberFormatException.
        assertThrows(NumberFormatException::class.java) { run(preview) }
        val compat = NarwhalAsDeployerCompat()
        // A new Project object has no chosen devices, so the result is null rather than an empty
        // list.
        assertNull(compat.getSelectedDevices(object : Project {}))
        // The cast fails before ApkInstaller exists, so the stub device prints nothing.
        assertEquals("", out {
            assertThrows(ClassCastException::class.java) {
                compat.install(stubDevice(), JuggInstallSession(Any()) { true }, NullLogger(), "a", listOf(apk), JuggInstallSession.Mode.FULL)
            }
        })
    }
}
