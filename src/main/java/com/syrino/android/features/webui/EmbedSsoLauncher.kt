package com.syrino.android.features.webui

import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.webui.services.EmbedSsoTokenService
import com.syrino.android.models.utils.UrlUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens links of embedded content that sign the user in to their site. */
object EmbedSsoLauncher {

    /**
     * Opens [url] signed in to [ssoTarget] through the server's sign-in URL, in [scope]; without a
     * sign-in URL the link opens as it is unless [forceSso] asks for one.
     */
    @JvmStatic
    fun open(url: String, ssoTarget: String, forceSso: Boolean, scope: CoroutineScope) {
        scope.launch {
            when (val signed = EmbedSsoTokenService().resolveBootstrapUrl(url, ssoTarget)) {
                is SimpleResult.Success -> UrlUtil.handleUrl(signed.data)
                is SimpleResult.Failure -> if (!forceSso) UrlUtil.handleUrl(url)
            }
        }
    }
}
