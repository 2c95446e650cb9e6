/*
 * ActionDispatcher3 stores two untyped values and a byte tag, and each call to invoke casts the
 * values to the types that the tag's branch expects and then performs that branch's single action.
 * Tags 0 to 28 each have their own branch, and every other tag falls through to the RSVP
 * member-options branch. Most branches return Unit, but tag 5 returns a serial descriptor, tag 7
 * returns whatever PdfDecoder.a yields, and tag 27 returns a Boolean. If the two stored values do
 * not match the tag, the cast throws ClassCastException. Calls share no state beyond the three
 * constructor fields.
 */
package unnamed

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.window.embedding.OverlayController
import androidx.window.reflection.ReflectionUtils
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.scope.MNSpaceScope
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.PresenceData
import com.syrino.android.data.json.webui.JSNetworkDetailData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.content.polls.views.fragments.lists.PublicAnswerersList
import com.syrino.android.features.content.shared.PromoCardComponentKt
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemModel
import com.syrino.android.features.drawer.components.quickcreate.QuickCreateItemType
import com.syrino.android.features.drawer.pages.NetworkSwitcherViewModel
import com.syrino.android.features.events.screens.RsvpMembersList
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.flexspaces.data.FlexSpaceMicroWithRoleData
import com.syrino.android.features.memberclusters.models.ClusterRefinementGroup
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsFunctions
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks
import com.syrino.android.features.networkdiscovery.screens.compose.NetworkDiscoveryScreenKt
import com.syrino.android.features.networkdiscovery.screens.compose.WebViewHolder
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.NetworkSearchScreenKt
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.screens.PersonalLinksEditFragment
import com.syrino.android.features.profile.screens.ProfileEditScreenKt
import com.syrino.android.features.profile.screens.ProfileScreenKt
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogUtil
import io.intercom.android.sdk.ui.coil.PdfDecoder
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Runs one of several captured actions, chosen by [kind], on the two captured values.
 */
class ActionDispatcher3(val owner: Any?, val argument: Any?, val kind: Byte) : Function0<Any?> {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // The fields are copied into locals once, so each branch casts these two references and
        // never rereads owner or argument.
        val receiver = owner
        val payload = argument
        // The byte widens to a signed Int, so any negative tag, or any tag above 28, reaches the
        // else branch.
        when (kind.toInt()) {
            0 -> {
                val hooks = receiver as NetworkDiscoveryJsHooks
                val data = payload as JSNetworkDetailData
                hooks.onOpenDetail.invoke(data)
                return Unit
            }
            1 -> {
                val holder = receiver as WebViewHolder
                val state = payload as TextFieldState
                val screenPadding = NetworkDiscoveryScreenKt.screenPadding
                // The holder and the text state go to replaySearch wrapped in helper objects
                // tagged 2 and 3, rather than being passed directly.
                NetworkDiscoveryJsFunctions.replaySearch(
                    WebViewReplayAction(holder, 2),
                    TextFieldStateReader(state, 3)
                )
                return Unit
            }
            2 -> {
                val function = receiver as (Any?) -> Unit
                val item = payload as DrilldownRendererData.RegularItem
                val searchPadding = NetworkSearchScreenKt.searchPadding
                // The callback receives the item's value, not the RegularItem wrapper.
                function.invoke(item.value)
                return Unit
            }
            3 -> {
                val model = receiver as NetworkSwitcherViewModel
                val item = payload as NetworkItemModel
                // The network is first removed by its id, and after that any pending side effect
                // is cleared.
                model.removeNetworkFromList(item.networkId)
                val sideEffects = model._sideEffectFlow
                // This compare-and-set loop retries until it writes null without another thread
                // changing the value between the read and the write, so the clear cannot silently
                // fail under contention.
                while (true) {
                    val value = sideEffects.value
                    if (sideEffects.compareAndSet(value, null)) break
                }
                return Unit
            }
            4 -> {
                val queue = receiver as NextFrameEndCallbackQueue
                val function = payload as Function0<Unit>
                // The function runs only while queue.a.get() returns false; when it returns true
                // the call is dropped and nothing else happens.
                if (!queue.a.get()) function.invoke()
                return Unit
            }
            5 -> {
                val serialName = receiver as String
                val serializer = payload as ObjectSerializer<*>
                // The result is an OBJECT-kind descriptor under the given name, and its builder
                // wraps the serializer in a lambda tagged 13.
                return buildSerialDescriptor(
                    serialName,
                    StructureKind.OBJECT,
                    builder = TaggedInvokeLambda(serializer, 13)
                )
            }
            // The payload is removed as a layout callback from the controller's a, so the callback
            // should no longer be notified.
            6 -> {
                (receiver as OverlayController).a.removeOverlayInfoCallback(payload as LayoutChangeCallback)
                return Unit
            }
            7 -> {
                val pdfDecoder = receiver as PdfDecoder
                val ref = payload as Ref.BooleanRef
                // The decoder and the flag reference are passed straight through, and the call's
                // result becomes invoke's return value.
                return PdfDecoder.a(pdfDecoder, ref)
            }
            8 -> {
                val fragment = receiver as PersonalLinksEditFragment
                val onValid = payload as Function0<Unit>
                // The loading dialog closes before validation starts, so the toast or the next
                // step is not hidden behind it.
                LoadingDialog.close()
                // The flag starts false, and only the consumer passed to iterateOnItems can change
                // it during the walk over the list items.
                val ref = Ref.BooleanRef()
                fragment.listCreator.iterateOnItems(LinkEditValidationConsumer(ref, 1))
                // If any item set the flag, a neutral toast is shown and onValid is skipped;
                // otherwise saving proceeds through onValid.
                if (ref.element) {
                    ToastUtil.showNeutral(R.string.error_fix_before_saving)
                } else {
                    onValid.invoke()
                }
                return Unit
            }
            9 -> {
                val course = receiver as Course
                val data = payload as PostData
                // Only the post's id and prompt type are forwarded to the course's coursework
                // navigation.
                course.handleCourseworkNavigation(data.id, data.promptType)
                return Unit
            }
            10 -> {
                val fragment = receiver as PostFragment
                val scope = payload as SmallDialogScope
                // This toggles comments on or off, calling postModel() once for the read and once
                // for the write.
                fragment.postModel().commentsEnabled = !fragment.postModel().commentsEnabled
                // The dirty state is recomputed right after the toggle so the change counts as
                // unsaved, and then the dialog is dismissed.
                fragment.postModel().refreshDirtyState()
                scope.dismiss()
                return Unit
            }
            11 -> {
                val fragment = receiver as PostFragment
                val state = payload as MutableState<Boolean>
                // The dialog state is set to false before proceeding, so the dialog hides even if
                // proceedAfterDialog navigates away.
                state.value = false
                fragment.proceedAfterDialog()
                return Unit
            }
            12 -> {
                val consumer = receiver as MNConsumer<Any?>
                val data = payload as PresenceData
                // The presence data is delivered through MNCallback.safeInvoke rather than by
                // calling the consumer directly.
                MNCallback.safeInvoke(consumer, data)
                return Unit
            }
            13 -> {
                val state = receiver as MutableIntState
                val values = payload as Array<*>
                // This steps the index cyclically through the array; with three values the index
                // goes 0, 1, 2, 0. An empty array causes an ArithmeticException from the modulo by
                // zero.
                state.intValue = (state.intValue + 1) % values.size
                return Unit
            }
            14 -> {
                val model = receiver as ProfileEditFragmentModel
                val data = payload as SimpleResult.Success<AboutMeQuestions>
                // A suggestion screen is built from the loaded questions and opened for a result,
                // and the handle it returns is stored in pendingFragment.
                model.pendingFragment = FragmentNavigator.showFragmentForResult(AboutMeSuggestionFragment.create(data.data))
                return Unit
            }
            15 -> {
                val model = receiver as ProfileEditFragmentModel
                val state = payload as MutableState<ScrollTargetState>
                // The errors are cleared first because the same errorState object is then placed
                // into the new Success state.
                model.customFieldErrorState.clear()
                val user = User.current()
                val value = state.value as ScrollTargetState
                // All four adapters and references wrap the same model and differ only by tag: 8
                // for the about-me default, 9 and 10 for the primary and secondary adapters, and 7
                // for the callback reference.
                val generatedAboutMe = GeneratedAboutMeState.Default(ModelActionAdapter(model, 8))
                val primaryAdapter = ModelActionAdapter(model, 9)
                val secondaryAdapter = ModelActionAdapter(model, 10)
                val functionReference = ViewModelFunctionReference2(model)
                val callbackReference = CallbackReference(model, 7)
                val errorState = model.customFieldErrorState
                // The Success state combines the current user, the model's callbacks, the cleared
                // error state and the current scroll target.
                model.setUserState(
                    UserState.Success(
                        user,
                        primaryAdapter,
                        secondaryAdapter,
                        functionReference,
                        callbackReference,
                        errorState,
                        value,
                        generatedAboutMe
                    )
                )
                return Unit
            }
            16 -> {
                val scope = receiver as CoroutineScope
                val state = payload as UserState
                val avatarSize = ProfileEditScreenKt.avatarSize
                // The user state is handed to a new coroutine in the given scope, and this call
                // returns without waiting for it.
                scope.launch(block = UserStateCoroutine(state, null))
                return Unit
            }
            17 -> {
                val state = receiver as GeneratedAboutMeState
                val scope = payload as CoroutineScope
                val avatarSize = ProfileEditScreenKt.avatarSize
                // A Default state starts a coroutine, a Success state runs its onClick
                // synchronously, and Loading and Complete ignore the click.
                when (state) {
                    is GeneratedAboutMeState.Default -> scope.launch(block = AboutMeClickSuspendLambda(state, null))
                    is GeneratedAboutMeState.Success -> state.onClick.invoke()
                    is GeneratedAboutMeState.Loading, is GeneratedAboutMeState.Complete -> {}
                }
                return Unit
            }
            18 -> {
                val scope = receiver as CoroutineScope
                val dialog = payload as ProfilePreviewDialog
                // The dialog is handed to a coroutine built with tag 0, and the launch does not
                // block the caller.
                scope.launch(block = ProfilePreviewCoroutine(dialog, null, 0))
                return Unit
            }
            19 -> {
                val scope = receiver as CoroutineScope
                val data = payload as FlexSpaceMicroWithRoleData
                val avatarSize = ProfileScreenKt.avatarSize
                // The flex space data is handed to a coroutine started in the given scope.
                scope.launch(block = FlexSpaceCoroutine(data, null))
                return Unit
            }
            20 -> {
                val scope = receiver as CoroutineScope
                val state = payload as PersonState
                val avatarSize = ProfileScreenKt.avatarSize
                // The person state is handed to a coroutine started in the given scope.
                scope.launch(block = PersonStateCoroutine(state, null))
                return Unit
            }
            21 -> {
                val scope = receiver as MNSpaceScope
                val state = payload as MutableState<PromoCardArgs>
                val promoPadding = PromoCardComponentKt.promoPadding
                // A space counts as restricted only when the user is not a member and the space is
                // not explorable; for example, a member of a non-explorable space takes the
                // accessible path.
                if (!scope.user.isFlexSpaceMember(scope.space.id) && !scope.space.isExplorable) {
                    PromoCardComponentKt.handleRestrictedSpace(scope, state, null, 6)
                } else {
                    PromoCardComponentKt.handleAccessibleSpace(scope, state, PromoCardArgs(null, null, null, 15))
                }
                return Unit
            }
            22 -> {
                val state = receiver as MutableState<PromoCardArgs>
                val args = payload as PromoCardArgs
                // The promo state is updated from args.value with the flag set to false.
                PromoCardComponentKt.updatePromoState(state, args.value, false)
                return Unit
            }
            23 -> {
                val data = receiver as MemberData
                val list = payload as PublicAnswerersList
                // The space id comes from the list's current spaceState, which must hold an
                // OwnableSpace or the cast fails; the member's option callback is tagged 12.
                DialogUtil.showMemberMoreOptions(
                    Person.create(data),
                    (list.spaceState.value as OwnableSpace).id,
                    SwitchingCommandConsumer(12)
                )
                return Unit
            }
            24 -> {
                val callback = receiver as Function1<QuickCreateItemType, Unit>
                val type = payload as QuickCreateItemType
                // The chosen quick-create type is forwarded to the callback unchanged.
                callback.invoke(type)
                return Unit
            }
            25 -> {
                val set = receiver as MutableScatterSet<Any>
                val composition = payload as ControlledComposition
                // A write is recorded on the composition for each element of the set, in the set's
                // iteration order.
                set.forEach { element ->
                    composition.recordWriteOf(element)
                }
                return Unit
            }
            26 -> {
                val callback = receiver as Function1<ClusterRefinementGroup, Unit>
                val group = payload as ClusterRefinementGroup
                // The refinement group is forwarded to the callback unchanged.
                callback.invoke(group)
                return Unit
            }
            27 -> {
                val clazz = receiver as Class<*>
                val method = payload as Method
                val name = method.name
                val parameterTypes = method.parameterTypes
                // This looks up a public method on the class with the same name and parameter
                // types; if none exists, getMethod throws NoSuchMethodException instead of
                // returning false.
                val resolvedMethod = clazz.getMethod(name, *parameterTypes.copyOf())
                val utils = ReflectionUtils
                // The result is true only when the resolved method is public and returns the
                // original method's return type; otherwise it is false.
                if (utils.isPublic(resolvedMethod)) {
                    val returnType = method.returnType
                    if (utils.doesReturn(resolvedMethod, returnType)) {
                        return true
                    }
                }
                return false
            }
            28 -> {
                val holder = receiver as RetainedValueHolder<*>
                val store = payload as RetainedValuesStore
                // The retained value holder is readopted under the given store.
                holder.readoptUnder(store)
                return Unit
            }
            else -> {
                // Like tag 23, but the space id comes directly from the RSVP list's space, and the
                // options callback is tagged 5.
                val data = receiver as MemberData
                val list = payload as RsvpMembersList
                val person = Person.Companion.create(data)
                val space = list.space
                DialogUtil.showMemberMoreOptions(person, space.id, ActionDispatchConsumer(5))
                return Unit
            }
        }
    }
}
