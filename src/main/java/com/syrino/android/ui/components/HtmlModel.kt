package com.syrino.android.ui.components

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** HTML content for [HtmlComponent]; a tapped link goes to [onLinkClicked] while the model [isEnabled]. */
class HtmlModel : BaseComponentModel<HtmlModel>() {
    var html: String = ""
    var isEnabled = true
    var onLinkClicked: MNConsumer<String>? = null
}
