package com.syrino.android.features.media.pip

import androidx.compose.runtime.DisposableEffectResult
import com.syrino.android.features.media.inline.compose.floatingCardSurfaceOnDispose

/** What the floating media window's video surface [playerViewId] does when it leaves composition: its claim is dropped. */
fun pipVideoSurfaceOnDispose(playerViewId: String?): DisposableEffectResult = floatingCardSurfaceOnDispose(playerViewId)
