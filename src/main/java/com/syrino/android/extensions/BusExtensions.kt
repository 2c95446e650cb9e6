package com.syrino.android.extensions

import com.syrino.android.app.navigation.NavigationBus
import com.syrino.android.contexts.MBApplication

val navigationBus: NavigationBus
    get() = MBApplication.navigationBus
