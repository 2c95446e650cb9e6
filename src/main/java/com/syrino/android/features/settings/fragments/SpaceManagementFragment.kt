/*
 * Shows a popup settings screen for one space. The screen has a switch that turns the space's
 * notifications on or off, and a footer that offers either leaving the space or managing its
 * plans. create stores the space in the fragment arguments, and the lazy space property reads it
 * back, so the fragment must be built through create. The switch sends the tapped state to the
 * server and then shows the state the server returns, or goes back to the last known state on
 * failure. Which footer appears depends on the member count, whether access to the space is gated,
 * and whether the user has subscribed to it.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle

import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.constants.TitleCornerStyle
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.components.DividerComponent
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.SwitchComponent
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

import java.io.Serializable
import java.util.LinkedHashMap

class SpaceManagementFragment : FullComponentFragment(), DisableSpaceContext
{
    // Lazy, so the bundle is read only on first use, after create has set the arguments.
    // requireArguments throws if no bundle was set.
    private val space: FlexSpace by lazy { requireArguments().getSerializable("space") as FlexSpace }

    companion object
    {
        @JvmStatic
        fun create(space: FlexSpace): SpaceManagementFragment
        {
            val fragment = SpaceManagementFragment()
            // Reuses any bundle the fragment already has and adds to it, so entries already
            // present are kept unless their key is "space".
            val arguments = fragment.arguments ?: Bundle()
            val map = LinkedHashMap<String, Any>()
            map["space"] = space
            for ((key, value) in map) {
                // Every value must be Serializable, otherwise the cast throws ClassCastException.
                // The stored FlexSpace is what the lazy space property reads back under the
                // "space" key.
                arguments.putSerializable(key, value as Serializable)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun isPopupNavigation(): Boolean = true

    private fun addLeaveSpaceButton()
    {
        // A limited member with one or no joined spaces gets no leave button. For example,
        // joinedFlexSpacesCount 1 returns here, while 2 adds the button. A member who is not
        // limited always gets it.
        if (User.current().isLimitedMember && User.current().joinedFlexSpacesCount <= 1) return

        addFooterComponent(DividerComponent.lineDividerDefaultBg())
        addFooterComponent(LegacyButtonComponent(LegacyButtonModel()).also {
            it.model.apply {
                // The button label is built from the space's siloName, not its name.
                setTitle(MNString.fromStringRes(R.string.leave_space_template, space.siloName))
                setOnClickHandler { leaveSpace() }
            }
            it.withDefaultHorizontalMargins()
            it.setStyle(LegacyButtonStyle.WARNING)
        })
        addFooterComponent(DividerComponent.spaceDivider20dp())
    }

    override fun onSetupComponents()
    {
        setBackgroundColorRes(R.color.surface)

        TitleComponent(TitleModel.createFor(this).apply {
            setTitle(R.string.personal_settings)
            setCornerStyle(TitleCornerStyle.ROUNDED_TOP)
            setColorStyle(TitleColorStyle.DEFAULT)
        }).attachToFragment(this)

        addBodyComponent(DividerComponent.spaceDivider40dp())
        addBodyComponent(TextComponent(
            TextModel().apply {
                setText(MNString.fromStringRes(R.string.receive_notifications))
                setColor(MNColor.textPrimaryColor)
                setStyleResourceId(R.style.TextStyle_Heading4)
            }
        ))
        // The switch label is built from the space's name, and the switch starts from the stored
        // receiveNotifications value.
        addBodyComponent(SwitchComponent(SwitchModel().also { model ->
            model.setTitle(resolveString(
                R.string.space_notification_settings_label_template,
                space.name
            ))
            model.setToggled(space.receiveNotifications)
            model.setOnClickHandler {
                // Sends the tapped state; the switch then shows what the server holds, the old state when refused.
                NetworkPresenter.updateSpaceNotificationSetting(this, space.id, model.isToggled, {
                    // Saving the server's value on the space means a later failed request falls
                    // back to this confirmed state.
                    space.receiveNotifications = it.receiveNotifications
                    model.setToggled(it.receiveNotifications).updateView()
                }, { model.setToggled(space.receiveNotifications).updateView(); DialogUtil.showError(it) })
            }
        }))

        // Footer choice: with one member or fewer there is no footer. If the space is not gated,
        // or is gated but the user has not subscribed, the footer offers leaving. If the space is
        // gated and the user has subscribed, the footer offers managing plans instead of leaving.
        val hasMemberPlans = space.isAccessGated
        if (space.memberCount > 1) {
            if (!hasMemberPlans) {
                addLeaveSpaceButton()
            } else if (!User.current().hasSubscribedSpace(space.id)) {
                addLeaveSpaceButton()
            } else {
                addFooterComponent(DividerComponent.lineDividerDefaultBg())
                addFooterComponent(LegacyButtonComponent(LegacyButtonModel()).also {
                    it.model.apply {
                        setTitle(R.string.manage_plans_and_access)
                        setOnClickHandler { replaceFragment(MemberPlansAndPaymentsFragment.create(space, false)) }
                    }
                    it.setStyle(LegacyButtonStyle.TERTIARY)
                })
                addFooterComponent(DividerComponent.spaceDivider20dp())
            }
        }

        // Sets two of the body margins to 20dp and passes null for the other two.
        withBodyMarginsRes(R.dimen.pixel_20dp, R.dimen.pixel_20dp, null, null)
    }
}
