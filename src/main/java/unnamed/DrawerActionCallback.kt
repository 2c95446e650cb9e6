package unnamed

import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel

/**
 * Runs once a screen opened from the drawer shows: the drawer's action is done and the drawer
 * closes. [kind] names the drawer row that built it (14-28) and changes nothing in what it does.
 */
class DrawerActionCallback(private val viewModel: NavigationDrawerViewModel, val kind: Byte) : () -> Unit {
    override fun invoke() = viewModel.onDrawerAction(null)
}
