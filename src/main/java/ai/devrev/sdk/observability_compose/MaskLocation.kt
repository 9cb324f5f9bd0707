package ai.devrev.sdk.observability_compose

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.userexperior.bridge.location.UEPlatformMask
import kotlin.math.roundToInt

/** The top-left corner of this view on the screen. */
fun View.locationOnScreen(): Offset {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Offset(location[0].toFloat(), location[1].toFloat())
}

/**
 * A mask for [maskId], identified by its hash code, over these coordinates' size at [position].
 */
fun LayoutCoordinates.asMaskLocation(maskId: String, position: Offset): UEPlatformMask {
    val left = position.x.roundToInt()
    val top = position.y.roundToInt()
    return UEPlatformMask(maskId.hashCode(), Rect(left, top, left + size.width, top + size.height))
}
