/*
 * No-argument Kotlin action that has the drawer's view model navigate to a flex space collection
 * by its id. Every branch builds the same NavigateToFlexSpaceCollection command with collectionId
 * and a new DrawerActionCallback on the same view model; they differ only in the byte given to
 * that callback: id 0 uses 19, id 1 uses 14 and any other id uses 22. Each call returns Unit.
 */
package unnamed;

import com.syrino.android.app.analytics.ObjectType;
import com.syrino.android.app.navigation.commands.NavigateToFlexSpaceCollection;
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationDrawerFunnelAction implements Function0 {
    /**
     * Picks the callback code; values other than 0 and 1 take the default branch.
     */
    public final byte id;
    public final long collectionId;
    public final NavigationDrawerViewModel viewModel;

    public NavigationDrawerFunnelAction(NavigationDrawerViewModel viewModel, long collectionId, byte id) {
        this.id = id;
        this.viewModel = viewModel;
        this.collectionId = collectionId;
    }

    @Override
    public final Object invoke() {
        byte id = this.id;
        NavigationDrawerViewModel viewModel = this.viewModel;
        switch (id) {
            case 0: {
                // The callback is built first because the command takes it as its second argument.
                DrawerActionCallback onSuccess = new DrawerActionCallback(viewModel, (byte) 19);
                long collectionId = this.collectionId;
                viewModel.navigate(new NavigateToFlexSpaceCollection(collectionId, onSuccess));
                ObjectType objectType = ObjectType.MEMBER_FUNNEL;
                return Unit.INSTANCE;
            }
            case 1: {
                // Same steps as id 0, with 14 as the callback code.
                DrawerActionCallback onSuccess = new DrawerActionCallback(viewModel, (byte) 14);
                long collectionId = this.collectionId;
                viewModel.navigate(new NavigateToFlexSpaceCollection(collectionId, onSuccess));
                ObjectType objectType = ObjectType.MEMBER_FUNNEL;
                return Unit.INSTANCE;
            }
            default: {
                // Any id outside 0 and 1, negative bytes included, lands here and uses code 22.
                DrawerActionCallback onSuccess = new DrawerActionCallback(viewModel, (byte) 22);
                long collectionId = this.collectionId;
                viewModel.navigate(new NavigateToFlexSpaceCollection(collectionId, onSuccess));
                ObjectType objectType = ObjectType.MEMBER_FUNNEL;
                return Unit.INSTANCE;
            }
        }
    }
}
