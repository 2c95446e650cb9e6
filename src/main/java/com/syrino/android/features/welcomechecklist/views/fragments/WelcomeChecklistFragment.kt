/*
 * Shows the current network's welcome checklist as a refreshable list under a title bar. Each
 * checklist item is bound to one of four card components by its kind and, for posts, its type
 * string. On attach it clears the checklist, records whether it was still incomplete, and
 * subscribes to its property changes, so any later change redraws the view on the UI thread;
 * detach unsubscribes that same instance. The adapter is created in onSetupComponents, and onPause
 * and onResume rely on that having run first. The completion dialog is shown at most once per
 * attach, checked both on resume and on fragment view updates.
 */
package com.syrino.android.features.welcomechecklist.views.fragments

import android.content.Context
import android.content.Intent
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.EventData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.Post
import com.syrino.android.data.models.User
import com.syrino.android.extensions.isEqualAny
import com.syrino.android.features.bottomtabs.api.FeedNavigation
import com.syrino.android.features.content.shared.ItemPreviewCardComponent
import com.syrino.android.features.content.shared.ItemPreviewCardModel
import com.syrino.android.features.content.shared.MiniEventCardComponent
import com.syrino.android.features.content.shared.MiniEventCardModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistComponent
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklist
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklistItem
import com.syrino.android.features.welcomechecklist.views.dialogs.showWelcomeChecklistCompleteDialog
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.ComponentBinder
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.decorations.SpaceDecoration
import com.syrino.android.ui.fragments.component.FullComponentFragment
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

@FeedNavigation
class WelcomeChecklistFragment : FullComponentFragment(),
    DisableSpaceContext {

    companion object {
        @JvmStatic
        fun create() = WelcomeChecklistFragment()
    }

    /**
     * Re-reads Network.current() on every access, so after a network switch it can return a
     * different checklist than the one being observed.
     */
    private val welcomeChecklist get() = Network.current().welcomeChecklist

    private lateinit var adapter: LegacyComponentAdapter
    /**
     * True only while a completion dialog is still due for this attach; it is set in onAttach and
     * cleared once the dialog is shown.
     */
    private var showCompleteDialog = false
    /** The checklist observed since attach, which may no longer be the current network's at detach. */
    private var observedChecklist: WelcomeChecklist? = null

    /**
     * Any property change on the observed checklist triggers a full redraw, which is posted so
     * updateView runs on the UI thread whatever thread raised the change.
     */
    private val checklistObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            AppUtil.runOnUiThread { updateView() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The checklist is cleared before isComplete is read below, so the dialog flag comes from
        // the cleared state.
        welcomeChecklist.clear()
        // The dialog is due once, if the checklist becomes complete while this screen is open.
        showCompleteDialog = !welcomeChecklist.isComplete
        // Keeps the exact instance subscribed to, so onDetach can remove the callback from it even
        // if the current network has changed since.
        observedChecklist = welcomeChecklist.also { it.addOnPropertyChangedCallback(checklistObserver) }
    }

    override fun onDetach() {
        // Unsubscribes the stored instance rather than re-reading welcomeChecklist; nulling it
        // makes a repeated detach do nothing.
        observedChecklist?.removeOnPropertyChangedCallback(checklistObserver)
        observedChecklist = null

        super.onDetach()
    }

    override fun onPause() {
        // Launched on the application scope without waiting, so the pause may complete after
        // super.onPause has returned.
        MBApplication.scope.launch {
            adapter.pauseAllCoroutinesGlobal()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Example: the checklist is incomplete at attach, so the flag is true; the user finishes
        // the last item and comes back, isComplete is now true, and the dialog shows once. Because
        // the flag is cleared, later resumes skip it. If the checklist was already complete at
        // attach, it never shows.
        if (welcomeChecklist.isComplete && showCompleteDialog) {
            showCompleteDialog = false
            showWelcomeChecklistCompleteDialog { }
        }

        MBApplication.scope.launch {
            adapter.resumeAllCoroutinesGlobal()
        }
    }

    override fun onSetupComponents() {
        //toolbar
        val model = TitleModel()
        model.setPrimaryLeftAsBack()
        // The settings icon is added only for hosts and moderators.
        if (User.current().isHostOrModerator) {
            model.setPrimaryRightIcon(R.drawable.settings_24) {
                val settingsFragment = SpaceSettingsFragment().setEpoxyBaseContext()
                settingsFragment.navigate()
            }
        }
        // The title depends on whether the current network has the welcome checklist feature flag
        // enabled.
        model.setTitle(
            if (Network.current().isFeatureFlagEnabled(FeatureFlag.WELCOME_CHECKLIST)) {
                R.string.welcome_checklist
            } else {
                R.string.welcome
            }
        )
        TitleComponent(model).attachToFragment(this)

        //feed
        adapter = LegacyComponentAdapter.create(this, welcomeChecklist, requireContext()).apply {
            registerComponentBinder(object : ComponentBinder<WelcomeChecklistItem,
                ItemPreviewCardComponent> {

                override fun canBind(data: WelcomeChecklistItem) = data.data.isFlexSpace

                override fun createComponent() = ItemPreviewCardComponent(ItemPreviewCardModel())

                override fun populateComponent(
                    component: ItemPreviewCardComponent,
                    data: WelcomeChecklistItem
                ) {
                    component.model.setChecklistItem(data,
                        Network.current().shouldShowWelcomeChecklist)
                    // Falls back to FlexSpace.EMPTY when the item does not convert to a FlexSpace.
                    component.populateFromSpace(data.data.toSpace() as? FlexSpace ?:
                    FlexSpace.EMPTY)
                }

                override fun toString() = "Welcome Checklist: FlexSpace"

            })
            registerComponentBinder(object : ComponentBinder<WelcomeChecklistItem,
                PostChecklistComponent> {

                // Example: a post of type "poll" passes here and gets a PostChecklistComponent,
                // while a post of type "event" fails here and is taken by the event binder below.
                override fun canBind(data: WelcomeChecklistItem) = data.data.isPost &&
                        data.data.post.type.isEqualAny("tip",
                            "article",
                            "poll",
                            "space_page")

                override fun createComponent() = PostChecklistComponent.create()

                override fun populateComponent(
                    component: PostChecklistComponent,
                    data: WelcomeChecklistItem
                ) {
                    component.model.apply {
                        setChecklistItem(data,
                            Network.current().shouldShowWelcomeChecklist)
                        setPost(Post(data.data.post))
                        markDirty()
                    }
                }

                override fun toString() = "Welcome Checklist: Post/Article/Polls/Space Page"

            })
            registerComponentBinder(object : ComponentBinder<WelcomeChecklistItem, MiniEventCardComponent> {

                override fun canBind(data: WelcomeChecklistItem): Boolean {
                    return data.data.isPost && data.data.post.type.isEqualAny(
                        "event",
                        "event_page"
                    )
                }

                override fun createComponent() = MiniEventCardComponent(MiniEventCardModel())

                override fun populateComponent(
                    component: MiniEventCardComponent,
                    data: WelcomeChecklistItem
                ) {
                    component.model.apply {
                        setChecklistItem(data,
                            Network.current().shouldShowWelcomeChecklist)
                        // Tapping the card opens the event for this checklist item.
                        setOnClickHandler {
                            component.openEvent(data)
                        }
                        // Reached only for posts whose type is "event" or "event_page", as checked
                        // in canBind.
                        setEvent(Event(data.data.post as EventData))
                        markDirty()
                    }
                }

                override fun toString() = "Welcome Checklist: Event/Event Page"

            })
            registerComponentBinder(object : ComponentBinder<WelcomeChecklistItem,
                SuggestionChecklistComponent> {

                override fun canBind(data: WelcomeChecklistItem) = data.data.isSuggestion

                override fun createComponent() = SuggestionChecklistComponent.create()

                override fun populateComponent(
                    component: SuggestionChecklistComponent,
                    data: WelcomeChecklistItem
                ) {
                    component.model.apply {
                        setChecklistItem(data,
                            Network.current().shouldShowWelcomeChecklist)
                        setSuggestion(data.data.suggestion)
                        markDirty()
                    }
                }

                override fun toString() = "Welcome Checklist: Suggestions"

            })
        }

        val recyclerComponent = RecyclerComponent(RecyclerModel())
        recyclerComponent.model.apply {
            setLayoutManager(LinearLayoutManager(this@WelcomeChecklistFragment.context))
            setItemDecorator(SpaceDecoration(R.dimen.pixel_2dp, false))
            setAdapter(this@WelcomeChecklistFragment.adapter)
            setEnableNestedScrolling(true)
            setMatchParentHeight()
            // Pull to refresh redraws and then turns the refreshing indicator off straight after
            // updateView is called.
            setOnRefreshListener {
                this@WelcomeChecklistFragment.updateView()
                recyclerComponent.model.setRefreshing(false)
            }
        }

        addBodyComponent(recyclerComponent)
    }

    override fun onUpdateFragmentView(intent: Intent) {
        super.onUpdateFragmentView(intent)

        // Applies the same once-only completion check as onResume, for when the view is updated
        // through an intent.
        if (welcomeChecklist.isComplete && showCompleteDialog) {
            showCompleteDialog = false
            showWelcomeChecklistCompleteDialog { }
        }
    }
}
