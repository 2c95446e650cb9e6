package com.syrino.android.features.live.models

import com.syrino.android.app.models.spaces.api.Space

/** The live spaces running now in any of the user's networks, as the live gallery lists them. */
class GlobalLiveSpaces : ArrayList<Space>()
