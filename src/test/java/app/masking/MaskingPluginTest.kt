/*
 * Tests the shared MaskingPlugin under Robolectric by showing masked composables and reading its
 * masks map, keyed by each id's hash code. The tests cover where a mask lands on screen, its
 * removal when the composable leaves, what the recording bridge receives, and pausing during
 * transitions.
 */
package app.masking

import android.graphics.Rect
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import com.userexperior.bridge.UEPlatformPluginManager
import com.userexperior.bridge.location.UEPlatformMask
import example.MaskedBox
import example.show
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaskingPluginTest {
    /**
     * The instance is shared, so clearing it keeps earlier tests' masks out of the exact key-set
     * checks.
     */
    private val plugin = MaskingPlugin.getInstance().apply { masks.clear() }

    @Test
    fun masksComposableAtItsPlaceOnScreen() {
        val view = show({ MaskedBox("card", 30, 40) })[0]
        val (x, y) = IntArray(2).also(view::getLocationOnScreen)
        // The 40 by 20 box at (30, 40) ends at 30 + 40 = 70 and 40 + 20 = 60, shifted by the
        // view's screen origin.
        assertEquals(Rect(x + 30, y + 40, x + 70, y + 60), plugin.masks["card".hashCode()]?.rect)
        var calls = 0
        // The wrapped modifier's positioning callback must still fire exactly once.
        show({ Layout(MaskedLocationModifier("m")(Modifier.onGloballyPositioned { calls++ })) { _, _ -> layout(0, 0) {} } })
        assertEquals(1, calls)
    }

    @Test
    fun dropsMaskWhenComposableLeaves() {
        val (gone) = show({ MaskedBox("gone", 0, 0) }, { MaskedBox("kept", 0, 0) })
        (gone.parent as ViewGroup).removeView(gone)
        // Idling lets the detached composition dispose, which removes its mask.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("kept".hashCode()), plugin.masks.keys)
    }

    @Test
    fun handsStoredMasksToTheHost() {
        assertTrue(plugin in UEPlatformPluginManager.instance.bridges)
        assertEquals(listOf(ComposeView::class.java), plugin.pluginRootClasses())
        assertEquals(emptyList<UEPlatformMask>(), plugin.obtainMaskedLocationsData(null))
        plugin.masks[1] = UEPlatformMask(1, Rect())
        // The view holds only the masks present when it was obtained, so mask 2, added next, is
        // absent from it.
        val pluginView = plugin.obtainPluginView(null)
        plugin.masks[2] = UEPlatformMask(2, Rect())
        assertEquals(setOf(1), pluginView.masks.keys)
        assertEquals(plugin.masks.values.toSet(), plugin.obtainMaskedLocationsData(null).toSet())
    }

    @Test
    fun pausesRecordingDuringTransitions() {
        plugin.updateTransitioningState(true)
        assertFalse(plugin.isRecordingAllowed())
        plugin.updateTransitioningState(false)
        assertTrue(plugin.isRecordingAllowed())
    }
}
