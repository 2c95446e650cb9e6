package com.syrino.android.features.onboarding.external.component

import com.syrino.android.features.onboarding.external.component.signedinas.ExternalSignedInAsStyle
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The row that says who is signed in while joining; a tap runs the click handler. */
class ExternalSignedInAsModel : BaseComponentModel<ExternalSignedInAsModel>() {
    var componentStyle: ExternalSignedInAsStyle? = null
}
