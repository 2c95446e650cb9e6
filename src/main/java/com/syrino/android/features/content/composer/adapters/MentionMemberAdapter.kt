package com.syrino.android.features.content.composer.adapters

import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.recycler.SuggestionsAdapter

/** The network's members suggested after "@". */
class MentionMemberAdapter : SuggestionsAdapter<MemberData>({ it.name })
