package com.syrino.android.features.onboarding.external.component

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The header of an external onboarding step: a super title, a title, a subtitle and a secondary title beside it. */
class ExternalOnboardingHeaderModel : BaseComponentModel<ExternalOnboardingHeaderModel>() {
    var superTitle: MNString = MNString.EMPTY
    var title: MNString = MNString.EMPTY
    var subTitle: MNString = MNString.EMPTY
    var secondaryTitle: MNString = MNString.EMPTY

    /** The secondary title as "[numerator]/[denominator]", e.g. "1/4". */
    fun formatSecondaryTitleAsFraction(numerator: Int, denominator: Int) {
        secondaryTitle = MNString.fromStringRes(R.string.fraction_template, numerator, denominator)
    }
}
