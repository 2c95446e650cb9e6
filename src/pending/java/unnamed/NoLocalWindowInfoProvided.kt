package unnamed

import androidx.compose.ui.platform.noLocalProvidedFor

/**
 * Default factory that fails because no LocalWindowInfo was provided.
 */
@Suppress("ClassName")
internal object NoLocalWindowInfoProvided : () -> Nothing {
    /**
     * Never returns, because every call throws for LocalWindowInfo.
     */
    override fun invoke(): Nothing = noLocalProvidedFor("LocalWindowInfo")
}
