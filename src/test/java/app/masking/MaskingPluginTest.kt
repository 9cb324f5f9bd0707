package app.masking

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
        show({ MaskedBox("card", 30, 40) })
        val rect = plugin.masks["card".hashCode()]!!.rect
        assertEquals(listOf(40, 20), listOf(rect.width(), rect.height()))
    }
}
