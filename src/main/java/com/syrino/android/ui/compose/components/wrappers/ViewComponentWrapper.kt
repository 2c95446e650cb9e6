package com.syrino.android.ui.compose.components.wrappers

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a legacy view [component] inside Compose: its view is built once and shows its model. */
@Composable
fun ViewComponentWrapper(component: BaseComponent<*, *>, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context -> FrameLayout(context).also { component.attachTo(it) } },
        modifier = modifier,
        update = { component.renderAndPopulate() }
    )
}
