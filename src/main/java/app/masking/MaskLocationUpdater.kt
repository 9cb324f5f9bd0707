package app.masking

import ai.devrev.sdk.observability_compose.asMaskLocation
import ai.devrev.sdk.observability_compose.locationOnScreen
import android.util.Log
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.userexperior.bridge.location.UEPlatformMask

/**
 * A lambda function that is invoked when a Composable is positioned in the layout.
 *
 * @param view The view that contains the masked Composable.
 * @param store The [MaskingPlugin] instance to store the mask location in.
 * @param maskId The identifier of the mask.
 */
class MaskLocationUpdater(
    private val view: View,
    private val store: MaskingPlugin,
    private val maskId: String
) : (LayoutCoordinates) -> Unit {

    /**
     * Invoked when a Composable is positioned in the layout.
     *
     * @param coordinates The [LayoutCoordinates] of the Composable.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        // Calculates the position of the masked Composable on the screen.
        val parentLoc = view.locationOnScreen()
        // positionInRoot is relative to the host view, not the screen, so the host view's screen
        // location is read alongside it to place the mask in screen coordinates.
        val localPosition = coordinates.positionInRoot()
        // Example: a host view at (0, 100) on screen and a composable at (20, 300) in that view
        // give a stored location of (20, 400).
        val global = localPosition + parentLoc

        // Converts the [LayoutCoordinates] to a [UEPlatformMask] object.
        val locationMask = coordinates.asMaskLocation(maskId, global)

        // Stores the mask location in the [MaskingPlugin] instance.
        store.masks[locationMask.identifier] = locationMask

        // Logs a debug message to the console.
        Log.d("UESDKPluginCompose", "Store Platform Mask location with identifier: ${locationMask.identifier}")
    }
}
