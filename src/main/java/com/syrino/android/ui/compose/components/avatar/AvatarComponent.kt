package com.syrino.android.ui.compose.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

/** An avatar from picture URLs. */
@Composable
fun AvatarComponent(
    urls: List<String>,
    style: AvatarStyle,
    modifier: Modifier = Modifier,
) = AvatarComponent(AvatarModel(urls.map(ImageModel::simpleAvatarImageModel)), style, modifier)

/**
 * One picture fills the style's size in its shape; two or more show the first two, each at two
 * thirds of the size, overlapping from the top start to the bottom end corner. A missing picture
 * leaves the shape filled.
 */
@Composable
fun AvatarComponent(
    avatarModel: AvatarModel,
    style: AvatarStyle,
    modifier: Modifier = Modifier,
) {
    val area = style.size.maxArea
    val pictures = avatarModel.avatars.take(2)
    Box(modifier.size(area)) {
        if (pictures.size < 2) {
            AvatarPicture(pictures.firstOrNull(), style, Modifier.size(area))
        } else {
            val side = area * 2 / 3
            AvatarPicture(pictures[0], style, Modifier.size(side).align(Alignment.TopStart))
            AvatarPicture(
                pictures[1], style,
                Modifier.size(side).align(Alignment.BottomEnd).border(1.dp, MNTheme.colors.surface, style.shape),
            )
        }
    }
}

@Composable
private fun AvatarPicture(picture: ImageModel?, style: AvatarStyle, modifier: Modifier) {
    Box(modifier.clip(style.shape).background(MNTheme.colors.fill).testTag("Avatar")) {
        if (picture != null && picture.image.url.isNotEmpty()) {
            ImageComponent(picture, Modifier.matchParentSize())
        }
    }
}
