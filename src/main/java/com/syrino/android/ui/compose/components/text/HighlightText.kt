package com.syrino.android.ui.compose.components.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.syrino.android.features.chat.search.highlight.HighlightRun

/** The runs as one string, the matched runs in [highlightStyle]. */
fun List<HighlightRun>.toAnnotatedString(highlightStyle: SpanStyle): AnnotatedString = buildAnnotatedString {
    for (run in this@toAnnotatedString) {
        if (run.isMatch) withStyle(highlightStyle) { append(run.text) } else append(run.text)
    }
}

/**
 * Puts this styled string into [template] where [marker] stands, keeping its styles; a template
 * without the marker is returned as it is.
 */
fun AnnotatedString.inTemplate(template: String, marker: String): AnnotatedString {
    val at = template.indexOf(marker)
    if (at < 0) return AnnotatedString(template)
    return buildAnnotatedString {
        append(template.substring(0, at))
        append(this@inTemplate)
        append(template.substring(at + marker.length))
    }
}
