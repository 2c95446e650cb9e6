package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import java.io.Serializable

/** The answers' request ended ([kind] 22: of the internal onboarding's questions): the footer's button takes taps again. */
class SubmitAnswersCallback(val footerModel: InternalOnboardingFooterModel, val kind: Byte) : MNAction, Serializable {
    override fun runThrows() = footerModel.markIdle()
}
