// Stand-in for the session-recording SDK, which is not to be had here.
package com.userexperior.bridge

import com.userexperior.bridge.model.UEPlatformPluginInterface

class UEPlatformPluginManager private constructor() {
    val bridges = mutableListOf<UEPlatformPluginInterface>()

    companion object {
        @JvmStatic
        val instance = UEPlatformPluginManager()
    }
}
