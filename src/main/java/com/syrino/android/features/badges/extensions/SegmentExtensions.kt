package com.syrino.android.features.badges.extensions

import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.ui.compose.components.avatar.AvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel

/** The badge's picture as an avatar. */
fun SegmentData.toAvatarModel(): AvatarModel = AvatarModel(listOf(ImageModel.simpleAvatarImageModel(imageUrl)))
