// Stand-in for the deployer's app model.
package com.android.tools.deployer.model

import java.nio.file.Path

class App(val appId: String, val paths: List<Path>) {
    companion object {
        fun fromPaths(appId: String, paths: List<Path>) = App(appId, paths)
    }
}
