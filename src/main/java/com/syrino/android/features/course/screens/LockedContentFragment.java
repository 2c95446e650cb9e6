/*
 * Shows a locked-lesson notice for a course space as a popup: a header built from the space's
 * image, avatar and name, a line telling the user where they left off in the course or that they
 * have not started it, and a button that closes the popup and opens the course's table of
 * contents. newInstance stores the space as a Serializable argument, onCreateView reads it back
 * before the base view is built, and onSetupComponents reads that space to fill every component.
 */
package com.syrino.android.features.course.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrino.android.R;
import com.syrino.android.app.models.colors.MNColor;
import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.app.models.spaces.features.api.Course;
import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.app.navigation.DisableSpaceContext;
import com.syrino.android.app.navigation.commands.NavigateToTableOfContents;
import com.syrino.android.data.constants.LegacyButtonStyle;
import com.syrino.android.data.json.SiloData;
import com.syrino.android.ui.components.DividerComponent;
import com.syrino.android.ui.components.LegacyButtonComponent;
import com.syrino.android.ui.components.LegacyButtonModel;
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent;
import com.syrino.android.ui.components.headers.DynamicTitleHeaderModel;
import com.syrino.android.ui.components.text.TextComponent;
import com.syrino.android.ui.components.text.TextModel;
import com.syrino.android.ui.dialogs.FullScreenContainerDialog;
import com.syrino.android.ui.fragments.component.DynamicComponentFragment;

import static com.syrino.android.utils.NavigationKt.sendNavigationCommand;

public class LockedContentFragment extends DynamicComponentFragment implements DisableSpaceContext
{
    public static final String ARGUMENT_SPACE_INFO = "space_info";

    /**
     * Null until onCreateView restores it from the arguments; onSetupComponents dereferences it
     * without a check.
     */
    public FlexSpace space;

    public static LockedContentFragment newInstance(FlexSpace space)
    {
        LockedContentFragment fragment = new LockedContentFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_SPACE_INFO, space);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean isPopupNavigation()
    {
        return true;
    }

    /**
     * After the base view exists it sets the surface background, and when this popup fragment
     * finds the full-screen container dialog showing it removes that dialog's title component.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getArguments() != null && getArguments().containsKey(ARGUMENT_SPACE_INFO))
        {
            this.space = (FlexSpace) getArguments().getSerializable(ARGUMENT_SPACE_INFO);
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);
        setBackgroundColorRes(R.color.surface);

        if (isPopupNavigation() && FullScreenContainerDialog.isShowing())
        {
            FullScreenContainerDialog.getInstance().removeTitleComponent();
        }

        return view;
    }

    @Override
    public void onSetupComponents()
    {
        //region TitleComponent
        DynamicTitleHeaderModel headerModel = DynamicTitleHeaderModel.newInstance(this)
            .setTitle(resolveString(R.string.locked_lesson_title_template,
                space.getCourseFeature().getLessonSiloPart(SiloData.SiloPart.SINGULAR),
                space.getName()))
            .setThemeContext(space)
            .setImageUrl(getViewContext(), space.getHeaderImage())
            .showPlayIcon(space.hasHeaderVideo())
            .setAvatarImageUrl(space.getAvatarUrl(getViewContext()));

        DynamicTitleHeaderComponent headerComponent = new DynamicTitleHeaderComponent(headerModel);

        // A click listener is attached only when the header shows a play icon, which follows
        // whether the space has a header video.
        if (headerModel.hasPlayIcon())
        {
            headerComponent.setImageClickListener(v -> {});
        }

        setSpecialHeaderComponent(headerComponent);
        //endregion

        //region Left Off String
        Course<?> course = space.getCourseFeature();
        String lastLeftOff = resolveString(R.string.last_left_off_template,
            course.getCurrentPostTitle(),
            course.getName());

        // A progress of zero on the course overview replaces the left-off text with the
        // not-started template, which names the course and the singular lesson label instead of
        // the current post.
        if (course.getProgress(course.getOverviewId()) == 0)
        {
            lastLeftOff = resolveString(R.string.havent_started_locked_template,
                course.getName(),
                space.getCourseFeature().getLessonSiloPart(SiloData.SiloPart.SINGULAR));
        }
        //endregion

        //region TextComponent
        TextModel leftOffTextModel = new TextModel();

        leftOffTextModel.setText(MNString.fromString(lastLeftOff));
        leftOffTextModel.setHtmlText(true);
        leftOffTextModel.setStyleResourceId(R.style.TextStyle_Body);
        leftOffTextModel.setColor(MNColor.textPrimaryColor);

        addBodyComponent(new TextComponent(leftOffTextModel));
        //endregion

        addBodyComponent(DividerComponent.spaceDivider20dp());

        //region LegacyButton
        LegacyButtonModel legacyButtonModel = new LegacyButtonModel()
                .setTitle(resolveString(R.string.go_to_table_of_contents_template,
                        space.getCourseFeature().getCourseContentSiloPart(SiloData.SiloPart.SINGULAR)))
                .setThemeContext(space);

        // Dismisses this popup before sending the navigation command for the space's table of
        // contents.
        legacyButtonModel.setOnClickHandler(v -> { dismiss(); sendNavigationCommand(new NavigateToTableOfContents(space.getId())); });

        addBodyComponent(new LegacyButtonComponent(legacyButtonModel).setStyle(LegacyButtonStyle.FILL_SPACE));
        //endregion

        withBodyMarginsRes(R.dimen.pixel_20dp, R.dimen.pixel_20dp, null, null);
    }
}
