/*
 * Binds a live item's collapsed and expanded views from the component's model, and each instance
 * does one job chosen by its kind byte. The caller invokes an instance with the layout or avatar
 * view being bound. Kinds 0, 1 and 2 fill in text, icons, a badge and the creator avatar. Kind 0
 * also builds two more instances, of kinds 3 and 4, and hands them to toggleVisibilityWithAction
 * on the collapsed stacked avatar. Every branch reads the shared component and returns Unit.
 */
package unnamed

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.data.constants.AvatarSize
import com.syrino.android.data.constants.IconSize
import com.syrino.android.data.constants.StackedAvatarSize
import com.syrino.android.data.constants.StackedAvatarSpacing
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.models.avatar.AvatarUrlItem
import com.syrino.android.extensions.setMarginsRes
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.views.StackedAvatarView

/**
 * An instance holds only the component and the kind, so every kind 0 bind creates fresh kind 3 and
 * kind 4 instances.
 */
class LiveItemViewUpdater(
    val component: GlobalLiveItemComponent,
    val kind: Byte,
) : (Any) -> Any {
    /**
     * p1 must match the kind's cast, or a ClassCastException is thrown before any view is touched:
     * ConstraintLayout for kinds 0 and 1, LinearLayout for kind 2, and StackedAvatarView
     * otherwise.
     */
    override fun invoke(p1: Any): Any {
        // 0-2 bind the collapsed and expanded layouts; 3 and 4 are the shown/hidden actions of the collapsed avatars
        when (this.kind.toInt()) {
            0 -> {
                val bind: ConstraintLayout = p1 as ConstraintLayout
                this.component.b().collapsedLiveTitle.apply {
                    this.setText(this@LiveItemViewUpdater.component.model.liveSpace.name)
                    this.setTextAppearance(R.style.TextStyle5_Bold)
                    this.setTextColor(MNColor.textPrimaryColor)
                }
                // The collapsed presence shows the abbreviated count with a size 10 participants
                // icon, a 4dp gap between text and icon, and primary text color.
                this.component.b().collapsedLivePresence.apply {
                    this.setIcon(R.drawable.participants_icon_16)
                    this.setIconSize(IconSize.SIZE_10)
                    this.setIconColor(MNColor.iconColor)
                    this.setText(this@LiveItemViewUpdater.component.model.liveSpace.getAbbreviatedCount())
                    this.setTextIconMarginRes(R.dimen.pixel_4dp)
                    this.setTextPosition(1)
                    this.setTextStyle(R.style.TextStyle5_Regular)
                    this.setOverrideTextColor(MNColor.textPrimaryColor)
                }

                // Visibility follows model.hasAvatars, and both actions work on the same
                // component, so their margin changes land on the collapsedLivePresence view bound
                // above.
                this.component.b().collapsedStackedAvatar.toggleVisibilityWithAction(
                    this.component.model.hasAvatars,
                    LiveItemViewUpdater(this.component, 3),
                    LiveItemViewUpdater(this.component, 4)
                )
                return Unit
            }

            1 -> {
                val bind: ConstraintLayout = p1 as ConstraintLayout
                this.component.b().expandedLiveIndicator.setBadgeModel(
                    BadgeModel.createLiveBadge(isSmall = false)
                )
                // Unlike the collapsed presence, this one sets no icon size, uses a 6dp gap and
                // takes the on-image colors.
                this.component.b().expandedLivePresence.apply {
                    this.setIcon(R.drawable.participants_icon_16)
                    this.setIconColor(MNColor.iconOnImageColor)
                    this.setText(this@LiveItemViewUpdater.component.model.liveSpace.getAbbreviatedCount())
                    this.setTextIconMarginRes(R.dimen.pixel_6dp)
                    this.setTextPosition(1)
                    this.setTextStyle(R.style.TextStyle5_Bold)
                    this.setOverrideTextColor(MNColor.textOnImageColor)
                }
                return Unit
            }

            2 -> {
                val bind: LinearLayout = p1 as LinearLayout
                this.component.b().expandedLiveTitle.apply {
                    this.setText(this@LiveItemViewUpdater.component.model.liveSpace.name)
                    this.setTextAppearance(R.style.TextStyle3_Bold)
                    this.setTextColor(MNColor.textOnImageColor)
                }
                this.component.b().expandedLiveCreatorAvatar.apply {
                    this.setAvatarUrl(this@LiveItemViewUpdater.component.model.liveSpace.creator.avatarUrl)
                    this.setSize(AvatarSize.SIZE_16)
                }
                this.component.b().expandedLiveCreatorName.apply {
                    this.setText(this@LiveItemViewUpdater.component.model.liveSpace.creator.fullName)
                    this.setTextAppearance(R.style.TextStyle5_Medium)
                    this.setTextColor(MNColor.textOnImageColor)
                }
                return Unit
            }

            3 -> {
                val bind: StackedAvatarView = p1 as StackedAvatarView
                // Each viewer becomes one AvatarUrlItem, in viewer order; with no viewers the
                // avatar list is empty.
                bind.setAvatars(this.component.model.liveSpace.getViewers().asSequence()
                    .map { it: PersonThinData -> AvatarUrlItem(it.avatarUrl) }
                    .toList())
                bind.setSize(StackedAvatarSize.EXTRA_TINY)
                bind.setSpacing(StackedAvatarSpacing.LOOSE)
                // The end margin is 0dp in this branch and 12dp in the else branch, so the
                // presence spacing changes with the action that runs.
                this.component.b().collapsedLivePresence.setMarginsRes(
                    endRes = R.dimen.pixel_0dp
                )
                return Unit
            }

            else -> {
                // Reached for kind 4 and for every other byte value, negatives included, because
                // toInt keeps the sign.
                val bind: StackedAvatarView = p1 as StackedAvatarView
                this.component.b().collapsedLivePresence.setMarginsRes(
                    endRes = R.dimen.pixel_12dp
                )
                return Unit
            }
        }
    }
}
