/*
 * A single consumer class picks its behaviour by the kind byte given at construction: one of kinds
 * 0 to 28, or a fallback. Most kinds treat the accepted value as a CommandError and show it in a
 * dialog or toast, or log it through Timber. Others open a profile, handle a URL or show a space's
 * about screen. Every branch that reads the value casts it first, so a value of the wrong type
 * throws ClassCastException out of acceptThrows.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

import java.io.Serializable

import timber.log.Timber

class ActionDispatcher(
    @JvmField val kind: Byte
) : MNConsumer<Any?>, Serializable {

    @Throws(Throwable::class)
    override fun acceptThrows(t: Any?) {
        // Several kinds behave alike. Kinds 1 and 24 toast the error, 4 and 23 log it at debug
        // level, 14 and 19 open the same about screen, and 18 and 22 show a plain error dialog.
        // Kind 0 also logs at error level before showing the dialog.
        when (kind) {
            0.toByte() -> {
                val error = t as CommandError
                Timber.e(error)
                DialogUtil.showError(error)
            }
            1.toByte() -> {
                val error = t as CommandError
                ToastUtil.showError(error)
            }

            2.toByte() -> {
                val error = t as Throwable
                // The Companion receiver of let is not used, so the block simply runs. The toast
                // shows a fixed string resource rather than the error's own text, and the
                // throwable is logged afterwards.
                InviteFragment.Companion.let {
                    ToastUtil.showError(MNString.fromStringRes(R.string.no_contacts_fetch_error))
                }
                Timber.e(error)
            }

            // This kind only casts: a CommandError is accepted and ignored, and anything else
            // throws. Kinds 10, 15 to 17, 20, 21 and 26 to 28 and the fallback do the same.
            3.toByte() -> {
                t as CommandError
            }

            4.toByte() -> {
                val error = t as CommandError
                Timber.d(error)
            }

            // The value is never read, so any value, including null, is accepted. Kind 7 is
            // identical.
            5.toByte() -> {
                LegacyAnalytics.let {
                    Timber.d("Send Event Log Success")
                }
            }

            6.toByte() -> {
                val error = t as CommandError
                LegacyAnalytics.let {
                    Timber.e("Send Event Log Failed: ${error.message}")
                }
            }

            7.toByte() -> {
                LegacyAnalytics.let {
                    Timber.d("Send Event Log Success")
                }
            }

            8.toByte() -> {
                val error = t as CommandError
                LegacyAnalytics.let {
                    Timber.e("Send Event Log Failed: ${error.message}")
                }
            }

            9.toByte() -> {
                val error = t as CommandError
                LegacyAnalytics.let {
                    Timber.e("Send Card Impressions Failed: ${error.message}")
                }
            }

            10.toByte() -> {
                t as CommandError
            }

            11.toByte() -> {
                val model = t as PersonGutterModel
                LegacyBaseConversationDetailFragment.Companion.let {
                    // Navigates to the profile of the person in the gutter model, by id.
                    sendNavigationCommand(NavigateToProfile(model.person.id))
                }
            }

            12.toByte() -> {
                val url = t as String
                LegacyBaseConversationDetailFragment.Companion.let { UrlUtil.handleUrl(url) }
            }

            13.toByte() -> {
                val error = t as CommandError
                LegacyBaseConversationDetailFragment.Companion.let {
                    // The dialog is given a DialogDismissAction, unlike the plain form used by
                    // kinds 18 and 22.
                    DialogUtil.showError(error, DialogDismissAction(3.toByte()))
                }
            }

            14.toByte() -> {
                val space = t as FlexSpace
                LegacyBaseConversationDetailFragment.Companion.let {
                    AboutFlexSpaceFragment.Companion.create(space).show()
                }
            }

            15.toByte() -> {
                t as CommandError
            }

            16.toByte() -> {
                t as CommandError
            }

            17.toByte() -> {
                t as CommandError
            }

            18.toByte() -> {
                val error = t as CommandError
                LegacyBaseConversationDetailFragment.Companion.let { DialogUtil.showError(error) }
            }

            19.toByte() -> {
                val space = t as FlexSpace
                LegacyBaseConversationDetailFragment.Companion.let {
                    AboutFlexSpaceFragment.Companion.create(space).show()
                }
            }

            20.toByte() -> {
                t as CommandError
            }

            21.toByte() -> {
                t as CommandError
            }

            22.toByte() -> {
                val error = t as CommandError
                DialogUtil.showError(error)
            }

            23.toByte() -> {
                val error = t as CommandError
                Timber.d(error)
            }

            24.toByte() -> {
                val error = t as CommandError
                ToastUtil.showError(error)
            }

            25.toByte() -> {
                val error = t as CommandError
                Timber.e("Failed to refresh LiveSpace on reconnect: ${error.message}")
            }

            26.toByte() -> {
                t as CommandError
            }

            27.toByte() -> {
                t as CommandError
            }

            28.toByte() -> {
                t as CommandError
            }

            else -> {
                // Reached for any kind outside 0 to 28, including negative bytes. Like the listed
                // cast-only kinds, it just checks the type.
                t as CommandError
            }
        }
    }
}
