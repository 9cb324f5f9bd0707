package app.masking

import android.graphics.Rect
import example.MaskedBox
import example.show
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaskingPluginTest {
    private val plugin = MaskingPlugin.getInstance().apply { masks.clear() }

    @Test
    fun masksComposableAtItsPlaceOnScreen() {
        val view = show({ MaskedBox("card", 30, 40) })[0]
        val (x, y) = IntArray(2).also(view::getLocationOnScreen)
        assertEquals(Rect(x + 30, y + 40, x + 70, y + 60), plugin.masks["card".hashCode()]?.rect)
    }
}
