package com.syrino.android.ui.components.todo.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.app.theme.MNTheme

/**
 * A legacy view component that Compose draws. A list binds one model to row after row and changes
 * it in place, so each populate draws [Content] anew rather than letting Compose skip it.
 */
abstract class ComposeViewComponent<M : BaseComponentModel<M>, C : BaseComponent<M, C>>(model: M) : BaseComponent<M, C>(model) {

    private var populations = 0

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View = ComposeView(parent.context)

    override fun onPopulate() {
        val population = ++populations
        (rootView as ComposeView).setContent { MNTheme { key(population) { Content() } } }
    }

    /** The component's look, drawn from [model]. */
    @Composable
    protected abstract fun Content()
}
