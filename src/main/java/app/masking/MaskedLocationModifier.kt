package app.masking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

/**
 * A modifier factory that marks a Composable as a masked Composable.
 *
 * @param maskId The identifier of the mask.
 */
internal class MaskedLocationModifier(
    private val maskId: String
) : @Composable (Modifier) -> Modifier {
    /**
     * Marks a Composable as a masked Composable.
     *
     * @param modifier The [Modifier] to apply the mask to.
     * @return The modified [Modifier].
     */
    @Composable
    override fun invoke(
        modifier: Modifier
    ): Modifier {
        // Gets the [MaskingPlugin] instance and the [View] instance.
        val maskingPlugin = MaskingPlugin.getInstance()
        // The host View is read here, during composition, because the positioning callback runs
        // during layout and cannot read composition locals. It is captured once so every later
        // position update measures against the same view.
        val currentView = LocalView.current

        // Registers a [DisposableEffect] for this mask, keyed on [Unit].
        DisposableEffect(Unit, MaskRemovalEffect(maskingPlugin, maskId))

        // Updates the modifier to mark the Composable as a masked Composable.
        return modifier.onGloballyPositioned(MaskLocationUpdater(currentView, maskingPlugin, maskId))
    }
}

/**
 * Marks this Composable as masked under [maskId].
 */
fun Modifier.masked(maskId: String): Modifier = composed { MaskedLocationModifier(maskId)(this) }
