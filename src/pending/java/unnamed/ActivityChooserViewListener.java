/*
 * One listener serving an ActivityChooserView's popup list, its g and e views and the popup's
 * dismissal. A list click of view type 0 either adds a history record for the chosen activity,
 * when the view's o flag is true, or asks the data model for that activity's intent and starts it;
 * type 1 calls the view's a with Integer.MAX_VALUE. Clicking g starts the data model's default
 * activity, clicking e clears o and calls a with p, and long-clicking g sets o and calls a with p.
 * Reads of the model's activity list happen under its lock after ensureConsistentState.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActivityChooserModel$ActivityResolveInfo;
import androidx.appcompat.widget.ActivityChooserModel$HistoricalRecord;
import androidx.appcompat.widget.ActivityChooserView;
import androidx.core.view.ActionProvider;

import java.util.ArrayList;

public final class ActivityChooserViewListener implements AdapterView.OnItemClickListener, View.OnClickListener, View.OnLongClickListener, PopupWindow.OnDismissListener {
    public final ActivityChooserView chooserView;

    public ActivityChooserViewListener(ActivityChooserView activityChooserView) {
        this.chooserView = activityChooserView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // The adapter's view type for the clicked position selects the branch; unknown types are
        // reported rather than thrown.
        int itemViewType = ((ActivityChooserAdapter) adapterView.getAdapter()).getItemViewType(position);
        if (itemViewType == 0) {
            // The popup is dismissed before either sub-branch of view type 0 runs.
            this.chooserView.dismissPopup();
            ActivityChooserView activityChooserView = this.chooserView;
            if (activityChooserView.o) {
                // A click on position 0 adds no record and starts nothing.
                if (position > 0) {
                    ActivityChooserDataModel activityChooserDataModel = activityChooserView.a.dataModel;
                    // Holding the model's lock keeps the list unchanged between
                    // ensureConsistentState and the two get calls.
                    synchronized (activityChooserDataModel.lock) {
                        activityChooserDataModel.ensureConsistentState();
                        ActivityChooserModel$ActivityResolveInfo selected = (ActivityChooserModel$ActivityResolveInfo) activityChooserDataModel.activities.get(position);
                        ActivityChooserModel$ActivityResolveInfo first = (ActivityChooserModel$ActivityResolveInfo) activityChooserDataModel.activities.get(0);
                        // The record's weight is 5 plus the first activity's weight minus the
                        // selected one's; e.g. first weight 3.0 and selected 1.0 give 7.0. The 1.0
                        // value is used only when the first entry is null.
                        activityChooserDataModel.addHistoricalRecord(new ActivityChooserModel$HistoricalRecord(new ComponentName(selected.resolveInfo.activityInfo.packageName, selected.resolveInfo.activityInfo.name), System.currentTimeMillis(), first != null ? 5.0f + (first.weight - selected.weight) : 1.0f));
                    }
                    return;
                }
                return;
            }
            ActivityChooserAdapter activityChooserAdapter = activityChooserView.a;
            // When the adapter is not showing the default activity, a row maps to the next model
            // index; e.g. row 0 picks model index 1.
            if (!activityChooserAdapter.showDefaultActivity) {
                position++;
            }
            Intent intent = activityChooserAdapter.dataModel.chooseActivity(position);
            // A null intent from chooseActivity means nothing is started.
            if (intent != null) {
                intent.addFlags(524288);
                this.chooserView.getContext().startActivity(intent);
                return;
            }
            return;
        } else if (itemViewType == 1) {
            // View type 1 calls a with the largest int value.
            this.chooserView.a(Integer.MAX_VALUE);
        } else {
            ErrorLogger2.reportUnexpected();
        }
    }

    @Override
    public final void onClick(View view) {
        ActivityChooserView activityChooserView = this.chooserView;
        FrameLayout frameLayout = activityChooserView.g;
        // Only g and e are expected click sources; any other view is reported.
        if (view == frameLayout) {
            activityChooserView.dismissPopup();
            // The default activity is read first; the loop below then finds its index in the list
            // as it stands under the lock.
            ResolveInfo defaultActivity = this.chooserView.a.dataModel.getDefaultActivity();
            ActivityChooserDataModel dataModel = this.chooserView.a.dataModel;
            int index = 0;
            synchronized (dataModel.lock) {
                dataModel.ensureConsistentState();
                ArrayList activities = dataModel.activities;
                int size = activities.size();
                // Position of the default activity in the list, or -1 when it is missing
                while (true) {
                    if (index >= size) {
                        index = -1;
                        break;
                    }
                    if (((ActivityChooserModel$ActivityResolveInfo) activities.get(index)).resolveInfo == defaultActivity) {
                        break;
                    }
                    index++;
                }
            }
            Intent intent = this.chooserView.a.dataModel.chooseActivity(index);
            if (intent != null) {
                intent.addFlags(524288);
                this.chooserView.getContext().startActivity(intent);
            }
        } else if (view == activityChooserView.e) {
            // o is set false here before calling a with p; the long-click path sets it true before
            // the same call.
            activityChooserView.o = false;
            activityChooserView.a(activityChooserView.p);
        } else {
            ErrorLogger2.reportUnexpected();
        }
    }

    @Override
    public final void onDismiss() {
        // Passes the dismissal on to the stored PopupWindow dismiss listener, then tells the
        // ActionProvider its sub-UI is no longer visible; each step is skipped when its field is
        // null.
        ActivityChooserView activityChooserView = this.chooserView;
        PopupWindow.OnDismissListener onDismissListener = activityChooserView.n;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        ActionProvider actionProvider = activityChooserView.j;
        if (actionProvider != null) {
            actionProvider.subUiVisibilityChanged(false);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        ActivityChooserView activityChooserView = this.chooserView;
        if (view == activityChooserView.g) {
            // The long click is consumed even when the adapter has no items and nothing else
            // happens.
            if (activityChooserView.a.getCount() > 0) {
                activityChooserView.o = true;
                activityChooserView.a(activityChooserView.p);
            }
            return true;
        }
        // A long click on any other view is reported and left unconsumed.
        ErrorLogger2.reportUnexpected();
        return false;
    }
}
