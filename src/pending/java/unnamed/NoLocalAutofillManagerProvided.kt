package unnamed

import androidx.compose.ui.platform.noLocalProvidedFor

/**
 * Default factory that fails because no LocalAutofillManager was provided.
 */
@Suppress("ClassName")
internal object NoLocalAutofillManagerProvided : () -> Nothing {
    /**
     * Never returns, because every call throws for LocalAutofillManager.
     */
    override fun invoke(): Nothing = noLocalProvidedFor("LocalAutofillManager")
}
