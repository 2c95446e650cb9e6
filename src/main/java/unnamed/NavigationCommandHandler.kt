package unnamed

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.utils.sendNavigationCommand

/**
 * A function reference, so every command goes unchanged to sendNavigationCommand.
 */
val NavigationCommandHandler: (NavigationCommand) -> Unit = ::sendNavigationCommand
