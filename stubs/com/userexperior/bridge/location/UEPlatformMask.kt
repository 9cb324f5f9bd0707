// Stand-in for the session-recording SDK, which is not to be had here.
package com.userexperior.bridge.location

import android.graphics.Rect

/** [rect] is on the screen, in pixels. */
class UEPlatformMask(val identifier: Int, val rect: Rect)
