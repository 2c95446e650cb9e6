package com.syrino.android.features.invite.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The user's standing in the network's invite rewards; a tap opens their level (UserLevelFragment). */
class RewardStatusModel : BaseComponentModel<RewardStatusModel>()
