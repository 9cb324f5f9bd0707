// Stand-in for the session-recording SDK, which is not to be had here.
package com.userexperior.bridge.model

import android.view.View
import com.userexperior.bridge.location.UEPlatformMask

interface UEPlatformPluginInterface {
    fun isRecordingAllowed(): Boolean
    fun obtainPluginView(rootView: View?): UEPlatformPluginView
    fun pluginRootClasses(): List<Class<*>>
    fun obtainMaskedLocationsData(view: View?): List<UEPlatformMask>
    fun updateTransitioningState(isTransitioning: Boolean)
}
