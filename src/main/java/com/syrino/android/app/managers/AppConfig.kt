package com.syrino.android.app.managers

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ImpressionData
import com.syrino.android.presenters.utils.SubscriptionHandler
import timber.log.Timber
import java.util.Locale

/** Settings the server sends with its configuration, with defaults until they arrive. */
object AppConfig {

    /** Largest upload of a file that is not a video, in bytes. */
    @JvmStatic
    var maximumFileSize: Long = 50L * 1024 * 1024

    /** Largest video upload, in bytes. */
    @JvmStatic
    var maximumVideoSize: Long = 1024L * 1024 * 1024

    /** Largest audio upload, in bytes. */
    @JvmStatic
    var maximumAudioSize: Long = 200L * 1024 * 1024

    // Drawer: the network switcher's settings

    /** The networks the switcher lists: the saved networks of AppSession. */
    @JvmStatic
    val savedNetworksList: List<Network>
        get() = AppSession.getSavedNetworks()

    /** Whether the switcher shows unread badges on the networks other than the current one. */
    @JvmStatic
    var areNetworkSwitcherIndicatorsEnabled: Boolean = true

    /** Whether the switcher offers "Find networks". */
    @JvmStatic
    var canAddNetworks: Boolean = true
    // Feed: how post impressions are batched; none until the server's configuration says.
    @JvmStatic
    var impressionData: ImpressionData? = null

    // profile: how many answers of a custom field a page of its drilldown holds
    var customFieldsSegmentsPerGroupSize: Int = 20

    @JvmStatic
    fun hasImpressionData(): Boolean = impressionData != null

    // settings: whether new accounts accept strict privacy terms (the server's configuration says)
    private var strictPrivacy = false

    @JvmStatic
    fun hasStrictPrivacy(): Boolean = strictPrivacy

    // account: the help centre's page for reporting a problem
    @JvmStatic
    fun getReportProblemLink(): String = "https://help.syrino.example/articles/report-a-problem"

    @JvmStatic
    fun getTermsOfUseLink(): String = "https://syrino.example/terms"

    @JvmStatic
    fun getPrivacyPolicyLink(): String = "https://syrino.example/privacy"

    /**
     * Loads the server's configuration into these settings: the upload limits and how impressions
     * are batched. Settings the answer leaves out keep their values; [callback] runs either way.
     */
    @JvmStatic
    fun load(handler: SubscriptionHandler?, callback: () -> Unit) {
        NetworkPresenter.getConfiguration(handler, { data ->
            data.maximumFileSize.takeIf { it > 0 }?.let { maximumFileSize = it }
            data.maximumVideoSize.takeIf { it > 0 }?.let { maximumVideoSize = it }
            data.maximumAudioSize.takeIf { it > 0 }?.let { maximumAudioSize = it }
            data.impressionData?.let { impressionData = it }
            strictPrivacy = data.strictPrivacy
            callback()
        }, { error ->
            Timber.w("Configuration not loaded: %s", error.message)
            callback()
        })
    }

    /** Stores the app token that the configuration request and the other app requests send. */
    @JvmStatic
    fun setupToken(token: String) {
        AppSession.setAppToken(token)
    }

    @JvmStatic
    fun getMaximumFileSizeHuman(): String = humanSize(maximumFileSize)

    @JvmStatic
    fun getMaximumVideoSizeHuman(): String = humanSize(maximumVideoSize)

    /**
     * The limit that applies to an upload: the video limit for a video; for files that include
     * audio the larger of the file and audio limits; else the file limit. A first attempt at an
     * attachment is held to the same limits as later ones.
     */
    @JvmStatic
    fun resolveMaxUploadSizeHuman(isVideo: Boolean, includeAudio: Boolean, firstAttemptAttachment: Boolean): String =
        humanSize(
            when {
                isVideo -> maximumVideoSize
                includeAudio -> maxOf(maximumFileSize, maximumAudioSize)
                else -> maximumFileSize
            }
        )

    /** Bytes as the largest whole-or-tenth unit: 52428800 -> "50 MB", 1610612736 -> "1.5 GB". */
    private fun humanSize(bytes: Long): String {
        val units = listOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        val text = if (value % 1.0 == 0.0) String.format(Locale.US, "%d", value.toLong())
        else String.format(Locale.US, "%.1f", value)
        return "$text ${units[unit]}"
    }
}
