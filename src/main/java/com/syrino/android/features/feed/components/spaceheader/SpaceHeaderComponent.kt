package com.syrino.android.features.feed.components.spaceheader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import unnamed.SpaceHeaderClickListener

/**
 * A space's header as a legacy view: while a live space runs in the space, its name (a tap on it
 * opens the broadcast) and the button that joins it.
 */
class SpaceHeaderComponent(model: SpaceHeaderModel) : BaseComponent<SpaceHeaderModel, SpaceHeaderComponent>(model) {

    private lateinit var liveName: TextView

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            liveName = TextView(context).apply { setOnClickListener(SpaceHeaderClickListener(this@SpaceHeaderComponent, 1)) }
            addView(liveName, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply {
                setText(R.string.space_join_live)
                setOnClickListener(SpaceHeaderClickListener(this@SpaceHeaderComponent, 0))
            })
        }

    override fun onPopulate() {
        rootView.visibility = if (model.isVisible && model.hasOnlineLive) View.VISIBLE else View.GONE
        liveName.text = model.onlineLiveSpace?.name.orEmpty()
    }

    companion object
}
