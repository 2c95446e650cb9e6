package com.syrino.android.features.content.shared

/** The bar of the avatars of the members present, in the older view style. */
class LegacyPresenceBarComponent(model: StackedAvatarModel) : StackedAvatarComponent(model)
