package com.syrino.android.features.content.posts.global.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.utils.sendNavigationCommand
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** The model of the global post creation screen: the screens it opens go on [messageBus], which sends each as a navigation command. */
class GlobalCreationFragmentModel : ViewModel() {

    val messageBus = Channel<NavigationCommand>(Channel.UNLIMITED).also { bus ->
        viewModelScope.launch { for (command in bus) sendNavigationCommand(command) }
    }
}
