package com.syrino.android.features.course.models

import com.syrino.android.features.course.compose.models.TocRowModel

/** A row of the redesigned table of contents as the screen model holds it. */
typealias ScreenModelRow = TocRowModel
