// Stand-in for the session-recording SDK, which is not to be had here.
package com.userexperior.bridge.model

import com.userexperior.bridge.location.UEPlatformMask

class UEPlatformPluginView(
    val viewId: Int, val masks: Map<Int, UEPlatformMask>, val name: String,
    val image: ByteArray, val x: Int, val y: Int, val flags: Int
)
