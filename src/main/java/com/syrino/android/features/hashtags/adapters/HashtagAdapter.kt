package com.syrino.android.features.hashtags.adapters

import com.syrino.android.ui.components.recycler.SuggestionsAdapter

/** The network's hashtags suggested after "#". */
class HashtagAdapter : SuggestionsAdapter<String>({ "#$it" })
