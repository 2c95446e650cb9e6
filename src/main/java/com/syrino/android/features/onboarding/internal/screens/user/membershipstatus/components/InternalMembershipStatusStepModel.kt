package com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The row of the internal onboarding's membership status step. */
class InternalMembershipStatusStepModel : BaseComponentModel<InternalMembershipStatusStepModel>()
