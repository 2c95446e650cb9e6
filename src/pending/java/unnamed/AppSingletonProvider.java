/*
 * Produces one app-level object or action per mode, fixed by the byte given at construction. Some
 * modes build services: navigation and event buses, a main coroutine scope, an image loader and
 * its HTTP client. Some read current state: user, network, a camera preview preference, and
 * whether the app is foreground with a fragment. Others dismiss a dialog or trigger back
 * navigation, and two always throw. Modes that only act, or do nothing, return Unit. Mode 25 wires
 * a mode 26 instance into the loader it builds.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.retain.ForgetfulRetainedValuesStore;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.decode.SvgDecoder;

import com.syrino.android.app.events.EventBus;
import com.syrino.android.app.managers.AppConfig;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.navigation.NavigationBus;
import com.syrino.android.app.network.ImageOkHttpClientFactory;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.data.models.User;
import com.syrino.android.features.content.shared.LegacyPromoCardComponent;
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment;
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment;
import com.syrino.android.features.live.views.ui.LiveSpeakerView;
import com.syrino.android.features.location.screens.LocationDrilldownFragment;
import com.syrino.android.features.profile.screens.LongTextCustomFieldFragment;
import com.syrino.android.models.configs.SharedPrefsConfig;
import com.syrino.android.models.utils.SharedPrefUtil;
import com.syrino.android.presenters.utils.OsUtil;
import com.syrino.android.ui.dialogs.FullScreenContainerDialog;
import com.syrino.android.ui.fragments.MBFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScopeKt;

public final class AppSingletonProvider implements Function0 {
    public final byte mode;

    public AppSingletonProvider(byte mode) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only mode 27 sets this; it stays false unless both foreground checks pass.
        boolean foregroundWithFragment = false;
        switch (this.mode) {
            // Dismisses the full-screen container dialog if one is showing, then reaches the Unit
            // return.
            case 0:
                KProperty[] delegatedProperties = LegacyPromoCardComponent.$$delegatedProperties;
                FullScreenContainerDialog.dismissIfShowing();
                break;
            case 1:
                int i = LegacyYouTubePlayerView.h;
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                LiveBroadcastFragment.Companion companion = LiveBroadcastFragment.Companion;
                break;
            case 5:
                LiveBroadcastFragment.Companion companion2 = LiveBroadcastFragment.Companion;
                break;
            case 6:
                LiveBroadcastFragment.Companion companion3 = LiveBroadcastFragment.Companion;
                break;
            case 7:
                LiveBroadcastFragment.Companion companion4 = LiveBroadcastFragment.Companion;
                break;
            case 8:
                LiveSpaceParticipantsFragment.Companion companion5 = LiveSpaceParticipantsFragment.Companion;
                break;
            case 9:
                LiveSpaceParticipantsFragment.Companion companion6 = LiveSpaceParticipantsFragment.Companion;
                break;
            case 10:
                LiveSpaceParticipantsFragment.Companion companion7 = LiveSpaceParticipantsFragment.Companion;
                break;
            case 11:
                LiveSpaceParticipantsFragment.Companion companion8 = LiveSpaceParticipantsFragment.Companion;
                break;
            case 12:
                LiveSpaceParticipantsFragment.Companion companion9 = LiveSpaceParticipantsFragment.Companion;
                break;
            case 13:
                LiveSpaceParticipantsFragment.Companion companion10 = LiveSpaceParticipantsFragment.Companion;
                break;
            case 14:
                LiveSpeakerView.Companion companion11 = LiveSpeakerView.Companion;
                // Returns the live camera preview preference as a Boolean, with true passed as the
                // fallback.
                return Boolean.valueOf(SharedPrefUtil.getBoolean(SharedPrefsConfig.Companion.getLiveCameraPreviewEnabledKey(), true));
            case 15:
                ProvidableCompositionLocal lifecycleOwnerLocal = LocalLifecycleOwnerKt.a;
                // Always throws IllegalStateException; mode 17 does the same for the saved-state
                // registry owner.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 16:
                ProvidableCompositionLocal compositionLocal = LocalRetainedValuesStoreKt.a;
                // Returns the ForgetfulRetainedValuesStore singleton instead of creating a store.
                return ForgetfulRetainedValuesStore.INSTANCE;
            case 17:
                ProvidableCompositionLocal compositionLocal2 = LocalSavedStateRegistryOwnerKt.a;
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 18:
                LocalViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE;
                // Mode 18 yields null, so the caller receives no view model store owner.
                return null;
            case 19:
                break;
            case 20:
                LocationDrilldownFragment.Companion companion12 = LocationDrilldownFragment.Companion;
                // Modes 20 and 21 both delegate to the navigator's back handling and then return
                // Unit.
                FragmentNavigator.handleBackPressed();
                break;
            case 21:
                LongTextCustomFieldFragment.Companion companion13 = LongTextCustomFieldFragment.Companion;
                FragmentNavigator.handleBackPressed();
                break;
            case 22:
                MBApplication.Companion companion14 = MBApplication.Companion;
                // Modes 22 to 24 create a new object on every call, so sharing one bus or scope
                // depends on the caller keeping the first result.
                return new NavigationBus();
            case 23:
                MBApplication.Companion companion15 = MBApplication.Companion;
                return new EventBus();
            case 24:
                MBApplication.Companion companion16 = MBApplication.Companion;
                return CoroutineScopeKt.MainScope();
            case 25:
                // Hardware bitmaps are allowed only while the bug reporter is disabled. The HTTP
                // client is supplied as a mode 26 provider instead of a built client.
                ImageLoader.Builder builderOkHttpClient = new ImageLoader.Builder(MBApplication.Companion.getContext()).allowHardware(!AppConfig.enableBugReporter()).okHttpClient(new AppSingletonProvider((byte) 26));
                ComponentRegistry.Builder builder = new ComponentRegistry.Builder();
                // On Android P and later ImageDecoderDecoder is registered, otherwise GifDecoder;
                // exactly one of the two is added.
                if (OsUtil.isAndroidPOrAbove()) {
                    builder.add(new ImageDecoderDecoder.Factory(false, 1, null));
                } else {
                    builder.add(new GifDecoder.Factory(false, 1, null));
                }
                // SvgDecoder is added on every OS version, after whichever of the two was chosen.
                builder.add(new SvgDecoder.Factory(false, 1, null));
                return builderOkHttpClient.components(builder.build()).build();
            case 26:
                MBApplication.Companion companion20 = MBApplication.Companion;
                // Builds the image HTTP client through ImageOkHttpClientFactory; mode 25 hands
                // this mode to the image loader.
                return ImageOkHttpClientFactory.INSTANCE.create();
            case 27:
                // True only when the app is in the foreground and the navigator has a current
                // fragment; the second check is skipped if the first fails.
                if (MBApplication.Companion.isForeground() && FragmentNavigator.hasCurrentFragment()) {
                    foregroundWithFragment = true;
                }
                return Boolean.valueOf(foregroundWithFragment);
            case 28:
                MBFragment.Companion companion21 = MBFragment.Companion;
                return User.Companion.current();
            // The default covers mode 29 and every other byte, including negative values, and
            // returns the current network.
            default:
                MBFragment.Companion companion22 = MBFragment.Companion;
                return Network.Companion.current();
        }
        // Modes 0 to 13, 19, 20 and 21 all break out of the switch and end here.
        return Unit.INSTANCE;
    }
}
