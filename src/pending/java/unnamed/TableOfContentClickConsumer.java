/*
 * Handles a table-of-contents click for one content item against a shared TableOfContentsDriver.
 * Case 0 toggles the item's expansion and sends the result to the driver's changeNotifier. Any
 * other case opens the item, choosing navigation, a post load, a popup or coursework handling by
 * membership and viewing mode. driver.isBusy is the shared flag: case 0 checks and clears it,
 * while the open paths set it without checking it and leave clearing to later code.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.app.navigation.commands.NavigateToTableOfContents;
import com.syrino.android.data.constants.TableOfContentsViewingMode;
import com.syrino.android.data.json.CourseContentTinyData;
import com.syrino.android.data.models.User;
import com.syrino.android.features.about.screens.FullTableOfContentsPopup;
import com.syrino.android.features.content.posts.ContentController;
import com.syrino.android.features.course.components.TableOfContentsDriver;
import com.syrino.android.features.course.data.CourseContent;
import com.syrino.android.features.feed.navigation.PostNavigationBuilder;
import com.syrino.android.ui.dialogs.LoadingDialog;
import com.syrino.android.ui.utils.DialogUtil;
import com.syrino.android.utils.NavigationUtilsKt;

import java.io.Serializable;

public final class TableOfContentClickConsumer implements MNConsumer, Serializable {
   /**
    * 0 selects expansion toggling; any other value selects opening the item.
    */
   public final byte caseId;
   public final TableOfContentsDriver driver;
   public final CourseContentTinyData content;

   public TableOfContentClickConsumer(TableOfContentsDriver driver, CourseContentTinyData content, byte caseId) {
      this.caseId = caseId;
      this.driver = driver;
      this.content = content;
   }

   @Override
   public final void acceptThrows(Object obj) {

      byte caseId = this.caseId;
      CourseContentTinyData content = this.content;
      TableOfContentsDriver driver = this.driver;
      switch(caseId) {
         case 0:
            // A click that arrives while isBusy is set is dropped. The flag is cleared only if
            // toggleExpansion and notifyChanges return normally, so an exception from either call
            // leaves it set.
            if (!driver.isBusy) {
               driver.isBusy = true;
               CourseContent.AnimationResult result = driver.getContent().toggleExpansion(content);
               driver.changeNotifier.notifyChanges(result);
               driver.isBusy = false;
            }
            break;
         default:
            // Nothing happens unless the current network reports membership or the current user is
            // a limited member.
            if (Network.Companion.current().isMember() || User.Companion.current().isLimitedMember()) {
               // Partial mode sends a command to open the full table of contents for the course
               // space, with callbacks built on the driver.
               if (TableOfContentsViewingMode.Companion.isPartial(driver.viewingMode)) {
                  driver.isBusy = true;
                  NavigationUtilsKt.sendNavigationCommand(new NavigateToTableOfContents(driver.getCourseSpace().getId(), null, null, new DispatchingThunk(driver, (byte)26), new TableOfContentsCallback(driver, (byte)2), 6, null));
               } else if (TableOfContentsViewingMode.Companion.isAnyPreview(driver.viewingMode)) {
                  // In a preview mode, a preview-enabled item loads its post with a spinner.
                  // Otherwise a partial preview that shows see-more opens the full contents popup,
                  // and every other case shows the course join popup.
                  if (driver.getCourse().isPreviewEnabled(content.getId())) {
                     driver.isBusy = true;
                     ((PostNavigationBuilder)(ContentController.selectPostId(content.getId()).withSpinner(true).withSuccessHandler(new DriverSuccessCallback(driver, (byte)2)))).withErrorHandler(new TableOfContentsCallback(driver, (byte)3)).go();
                  } else if (TableOfContentsViewingMode.Companion.isPartialPreview(driver.viewingMode) && driver.getContent().shouldDisplaySeeMoreInPartialView()) {
                     FullTableOfContentsPopup popup = FullTableOfContentsPopup.Companion.createForCourse(driver.getCourse());
                     popup.show();
                  } else {
                     DialogUtil.showCourseJoinPopup(driver.getCourseSpace());
                  }
               } else {
                  // In the remaining modes a dark loading dialog is shown, and the item id and
                  // prompt type go to the space's course feature with success and error callbacks
                  // that wrap the driver.
                  driver.isBusy = true;
                  LoadingDialog.showDark();
                  FlexSpace.Companion.get(driver.spaceId).getCourseFeature().handleCourseworkNavigation(content.getId(), content.getPromptType(), new DriverSuccessCallback(driver, (byte)0), new TableOfContentsCallback(driver, (byte)0));
               }
            }
      }
   }
}
