package com.syrino.android.data.models.avatar

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/** One avatar picture of a row: a bitmap or a drawable resource. */
abstract class AvatarItem

/** An avatar already decoded, such as a contact's photo. */
class AvatarBitmapItem(val bitmap: Bitmap) : AvatarItem()

/** An avatar drawn from a drawable resource, such as the default avatar. */
class AvatarDrawableResItem(@DrawableRes val drawableRes: Int) : AvatarItem()
