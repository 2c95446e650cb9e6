/*
 * No-argument supplier whose id chooses one of many unrelated results: Unit after a side effect or
 * a static field read, view-model factories, HTTP clients, a JSON converter, a random UUID,
 * navigation-rail overrides, or window-area and window-layout backends. Branches that construct an
 * object build a new one on each call, so callers get fresh clients, factories and UUIDs each
 * time. Ids 15 and 16 load optional window extension components through a class loader, catch any
 * Throwable, and fall back to an empty controller or to null. Ids 11 and 18 act on the app,
 * through the navigator and AppUtil, and return Unit.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import androidx.compose.material3.DefaultModalWideNavigationRailOverride;
import androidx.compose.material3.DefaultWideNavigationRailOverride;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.window.area.EmptyWindowAreaControllerImpl;
import androidx.window.area.SafeWindowAreaComponentProvider;
import androidx.window.area.WindowAreaController;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.core.BuildConfig;
import androidx.window.core.ConsumerAdapter;
import androidx.window.core.ExtensionsUtil;
import androidx.window.core.VerificationMode;
import androidx.window.extensions.area.WindowAreaComponent;
import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.SafeWindowLayoutComponentProvider;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackend;

import com.apollographql.apollo.network.OkHttpExtensionsKt;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.features.audio.compose.VoiceNoteTranscriptPopup;
import com.syrino.android.features.media.video.embed.VimeoEmbedRefererInterceptor;
import com.syrino.android.features.profile.models.YourProfileFragmentModel;
import com.syrino.android.features.profile.screens.YourProfileFragment;
import com.syrino.android.features.web3.connection.walletconnect.session.WalletConnectModule;
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment;
import com.syrino.android.ui.compose.components.attachments.player.VideoTransportOverlayV2Kt;
import com.syrino.android.ui.dialogs.ViewImageGalleryDialog;
import com.syrino.android.ui.dialogs.compose.ViewImageGalleryDialogModel;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dev.pinkroom.walletconnectkit.common.Dispatchers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class SwitchingSupplier implements Function0 {
    public final byte id;

    public SwitchingSupplier(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Both start as null, so the window branches fall back when loading fails or finds
        // nothing.
        WindowAreaComponent windowAreaComponent = null;
        Object obj = null;
        switch (this.id) {
            case 0: {
                // Reading the field makes sure the overlay file's statics are initialized
                float overlayDimension = VideoTransportOverlayV2Kt.overlayDimension;
                return Unit.INSTANCE;
            }
            case 1: {
                // Same as id 0: only the static read happens, then Unit is returned.
                float overlayDimension = VideoTransportOverlayV2Kt.overlayDimension;
                return Unit.INSTANCE;
            }
            case 2:
                ViewImageGalleryDialog.Companion companion = ViewImageGalleryDialog.Companion;
                // A new view-model factory on every call.
                return ViewImageGalleryDialogModel.Companion.createFactory();
            case 3:
                // The shared empty CreationExtras singleton, not a new object.
                return CreationExtras.Empty.INSTANCE;
            case 4:
                VimeoEmbedRefererInterceptor.Companion interceptorCompanion = VimeoEmbedRefererInterceptor.Companion;
                // A new client with 15-second connect and read timeouts on every call.
                return new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS).build();
            case 5:
                // Ids 5 and 6 only return Unit.
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                VoiceNoteTranscriptPopup.Companion popupCompanion = VoiceNoteTranscriptPopup.Companion;
                // Id 7 only reads the popup's companion and returns Unit.
                return Unit.INSTANCE;
            case 8:
                WalletConnectModule.Companion moduleCompanion = WalletConnectModule.Companion;
                // A new Dispatchers instance on every call.
                return new Dispatchers();
            case 9:
                WalletConnectModule.Companion moshiModuleCompanion = WalletConnectModule.Companion;
                // Moshi with the Kotlin reflection adapter factory added, so Kotlin classes can be
                // converted without generated adapters.
                return new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
            case 10:
                // Built from Apollo's default OkHttp builder with nothing added.
                return OkHttpExtensionsKt.getDefaultOkHttpClientBuilder().build();
            case 11:
                WelcomeChecklistFragment.Companion checklistCompanion = WelcomeChecklistFragment.Companion;
                // Side effect only: a back press through the navigator, then Unit.
                FragmentNavigator.handleBackPressed();
                return Unit.INSTANCE;
            case 12: {
                // The rail field is read before the override singleton is returned, as in id 13.
                float railDimension = WideNavigationRailKt.a;
                return DefaultWideNavigationRailOverride.INSTANCE;
            }
            case 13: {
                float railDimension = WideNavigationRailKt.a;
                return DefaultModalWideNavigationRailOverride.INSTANCE;
            }
            case 14:
                // A new random, version 4 UUID on every call.
                return UUID.randomUUID();
            case 15:
                try {
                    // The loader comes from the companion object's class; a null loader leaves the
                    // component null.
                    ClassLoader classLoader = WindowAreaController.Companion.getClass().getClassLoader();
                    if (classLoader != null) {
                        windowAreaComponent = new SafeWindowAreaComponentProvider(classLoader).getWindowAreaComponent();
                    } else {
                        windowAreaComponent = null;
                    }
                    obj = windowAreaComponent;
                } catch (Throwable e) {
                    if (BuildConfig.INSTANCE.getVerificationMode() == VerificationMode.LOG) {
                        Log.d(WindowAreaController.a, "Failed to load WindowExtensions");
                    }
                }
                // A real controller needs all three of SDK above 29, a loaded component and vendor
                // API level 3 or higher; e.g. SDK 30 with vendor level 2 still gets the empty
                // controller.
                return (Build.VERSION.SDK_INT <= 29 || obj == null || ExtensionsUtil.INSTANCE.getSafeVendorApiLevel() < 3) ? new EmptyWindowAreaControllerImpl() : new WindowAreaControllerImpl(windowAreaComponent);
            case 16:
                WindowInfoTracker.Companion trackerCompanion = WindowInfoTracker.Companion.a;
                try {
                    // The provider and both ConsumerAdapters use this same class loader.
                    ClassLoader layoutClassLoader = WindowInfoTracker.class.getClassLoader();
                    SafeWindowLayoutComponentProvider safeWindowLayoutComponentProvider = null;
                    if (layoutClassLoader != null) {
                        safeWindowLayoutComponentProvider = new SafeWindowLayoutComponentProvider(layoutClassLoader, new ConsumerAdapter(layoutClassLoader));
                    }
                    if (safeWindowLayoutComponentProvider != null) {
                        WindowLayoutComponent windowLayoutComponent = safeWindowLayoutComponentProvider.getWindowLayoutComponent();
                        if (windowLayoutComponent != null) {
                            obj = ExtensionWindowBackend.Companion.newInstance(windowLayoutComponent, new ConsumerAdapter(layoutClassLoader));
                        }
                    }
                } catch (Throwable e) {
                }
                // Null when the loader, the provider or the layout component is missing, or when
                // loading threw.
                return obj;
            case 17:
                YourProfileFragment.Companion profileCompanion = YourProfileFragment.Companion;
                // A new profile view-model factory on every call.
                return new YourProfileFragmentModel.Factory();
            case 18:
                // Side effect only: the package name is passed to AppUtil.launchPlayStorePage,
                // then Unit.
                AppUtil.launchPlayStorePage("us.zoom.videomeetings");
                return Unit.INSTANCE;
            default:
                // Ids above 18 and negative bytes return Unit with no side effect.
                return Unit.INSTANCE;
        }
    }
}
