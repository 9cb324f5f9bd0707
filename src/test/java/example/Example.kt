package example

import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Constraints
import app.masking.masked
import com.userexperior.bridge.UEPlatformPluginManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Plays an app that masks two composables, then the recording SDK that asks each bridge. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        show({ MaskedBox("card", 20, 40); MaskedBox("pin", 200, 300) })
        for (bridge in UEPlatformPluginManager.instance.bridges) {
            println("recording allowed: ${bridge.isRecordingAllowed()}")
            println("root view classes: ${bridge.pluginRootClasses()}")
            bridge.obtainMaskedLocationsData(null).forEach { println("mask ${it.identifier}: ${it.rect}") }
            println("masks in the plug-in view: ${bridge.obtainPluginView(null).masks.size}")
        }
    }
}

/** A 40 by 20 composable masked under [id], placed at ([x], [y]) in its ComposeView. */
@Composable
fun MaskedBox(id: String, x: Int, y: Int) = Layout(
    Modifier.layout { m, c -> m.measure(Constraints()).let { layout(c.maxWidth, c.maxHeight) { it.place(x, y) } } }
        .masked(id)
) { _, _ -> layout(40, 20) {} }

/** Shows each content in a ComposeView of its own in a new activity, and lets layout run. */
fun show(vararg contents: @Composable () -> Unit): List<ComposeView> {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    val views = contents.map { ComposeView(activity).apply { setContent(it) } }
    activity.setContentView(FrameLayout(activity).apply { views.forEach(::addView) })
    shadowOf(Looper.getMainLooper()).idle()
    return views
}
