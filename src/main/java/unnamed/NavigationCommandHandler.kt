package unnamed

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.utils.sendNavigationCommand

/**
 * Every command goes unchanged to sendNavigationCommand.
 */
object NavigationCommandHandler { fun handle(command: NavigationCommand) = sendNavigationCommand(command) }
