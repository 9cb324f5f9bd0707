package app.masking

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * An effect that removes a mask from the store when its Composable leaves the composition.
 *
 * @param store The [MaskingPlugin] instance that holds the mask.
 * @param maskId The identifier of the mask.
 */
internal class MaskRemovalEffect(
    private val store: MaskingPlugin,
    private val maskId: String
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose { store.masks.remove(maskId.hashCode()) }
}
