/*
 * Kotlin no-argument callback for the navigation drawer: kinds 0 to 3 each call
 * onDrawerAction(null) on the view model, and any other kind asks the view model to navigate to
 * the leaderboard. Every branch returns Unit.INSTANCE, the value a Kotlin Function0 returning Unit
 * must yield.
 */
package unnamed;

import com.syrino.android.app.navigation.commands.NavigateToLeaderboard;
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationDrawerCallback implements Function0 {
    public final byte kind;
    public final NavigationDrawerViewModel viewModel;

    public NavigationDrawerCallback(NavigationDrawerViewModel viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                this.viewModel.onDrawerAction(null);
                return Unit.INSTANCE;
            }
            case 1: {
                this.viewModel.onDrawerAction(null);
                return Unit.INSTANCE;
            }
            case 2: {
                this.viewModel.onDrawerAction(null);
                return Unit.INSTANCE;
            }
            case 3: {
                this.viewModel.onDrawerAction(null);
                return Unit.INSTANCE;
            }
            default: {
                NavigationDrawerViewModel viewModel = this.viewModel;
                // The command carries a fresh DrawerActionCallback over the same view model with
                // kind 17, built anew on each invoke.
                DrawerActionCallback callback = new DrawerActionCallback(viewModel, (byte) 17);
                viewModel.navigate(new NavigateToLeaderboard(null, null, false, callback, null));
                return Unit.INSTANCE;
            }
        }
    }
}
