package com.syrino.android.features.detail.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The card under a course post that leads on to the next one. */
class PostNavigationCardModel : BaseComponentModel<PostNavigationCardModel>()
