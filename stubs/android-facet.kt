// Stand-in for Android Studio's Android facet.
package org.jetbrains.android.facet

import com.intellij.openapi.module.Module

class AndroidFacet(module: Module) {
    val properties = Properties(module.values)

    class Properties(values: Map<String, String>) {
        val SELECTED_BUILD_VARIANT = values["variant"]
        val MANIFEST_FILE_RELATIVE_PATH = values["manifest"]
    }

    companion object {
        /**
         * Always gives a facet, whereas Android Studio gives null for a module without one.
         */
        fun getInstance(module: Module) = AndroidFacet(module)
    }
}
