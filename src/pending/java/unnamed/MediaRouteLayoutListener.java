package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.OverlayListView;
import androidx.mediarouter.media.MediaRouter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class MediaRouteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MediaRouteControllerDialog dialog;
    public final boolean animate;

    public MediaRouteLayoutListener(MediaRouteControllerDialog dialog, boolean animate) {
        this.dialog = dialog;
        this.animate = animate;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this body run at most once per registration; another pass
        // needs a new listener.
        dialog.u.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // While h0 is set, nothing is recomputed now; i0 records that a pass was requested.
        if (dialog.h0) {
            dialog.i0 = true;
            return;
        }
        MediaRouter.RouteInfo route = dialog.i;
        // Prepare the group view so that it is measured in its entirety.
        final int oldGroupHeight = dialog.C.getLayoutParams().height;
        MediaRouteControllerDialog.k(ViewGroup.LayoutParams.MATCH_PARENT, dialog.C);
        dialog.q(dialog.e());
        View rootView = dialog.getWindow().getDecorView();
        final int dialogWidth = dialog.getWindow().getAttributes().width;
        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY);
        final int heightMeasureSpec = View.MeasureSpec.UNSPECIFIED;
        // Width is fixed to the window's width attribute and height is unspecified, so the
        // measured heights reflect full content rather than the screen.
        rootView.measure(widthMeasureSpec, heightMeasureSpec);
        MediaRouteControllerDialog.k(oldGroupHeight, dialog.C);
        int artIconHeight = 0;
        // Art height is computed only when n is null and w holds a bitmap. Wide or square art uses
        // FIT_XY, and taller art uses FIT_CENTER.
        if (dialog.n == null && dialog.w.getDrawable() instanceof BitmapDrawable) {
            Bitmap art = ((BitmapDrawable) dialog.w.getDrawable()).getBitmap();
            if (art != null) {
                artIconHeight = dialog.h(art.getWidth(), art.getHeight());
                dialog.w.setScaleType(art.getWidth() >= art.getHeight()
                                ? ImageView.ScaleType.FIT_XY
                                : ImageView.ScaleType.FIT_CENTER);
            }
        }
        int mainControllerHeight = dialog.i(dialog.e());
        int volumeControlHeight = 0;
        final int groupListSize = dialog.I.size();
        if (dialog.j()) {
            volumeControlHeight = dialog.Q * route.getMemberRoutes().size();
        }
        if (groupListSize > 0) {
            volumeControlHeight += dialog.S;
        }
        volumeControlHeight = Math.min(volumeControlHeight, dialog.R_2);
        if (!dialog.g0) {
            volumeControlHeight = 0;
        }
        int desiredGroupHeight = mainControllerHeight + Math.max(artIconHeight, volumeControlHeight);
        Rect screenRect = new Rect();
        rootView.getWindowVisibleDisplayFrame(screenRect);
        // With a 1800 visible frame, t measured at 900 and u at 600, the available height is 1800
        // - 300 = 1500.
        int height = screenRect.height() // Dialog frame area == visible area in screen
                - (dialog.t.getMeasuredHeight() - dialog.u.getMeasuredHeight());
        // Art leaves the height budget when n is set, there is no art, or the full layout would
        // not fit. w is hidden only when C plus G's current height already reaches u's measured
        // height.
        if (dialog.n != null || artIconHeight <= 0 || desiredGroupHeight > height) {
            // Height constraint is more serious, hide the art cover.
            final int currentGroupListHeight = dialog.G.getLayoutParams().height;
            if (dialog.C.getMeasuredHeight() + currentGroupListHeight >= dialog.u.getMeasuredHeight()) {
                dialog.w.setVisibility(View.GONE);
            }
            artIconHeight = 0;
            desiredGroupHeight = mainControllerHeight + volumeControlHeight;
        } else {
            dialog.w.setVisibility(View.VISIBLE);
            MediaRouteControllerDialog.k(artIconHeight, dialog.w);
        }
        // D is shown only when e() is true and the desired group height fits in the available
        // height.
        if (!dialog.e() || desiredGroupHeight > height) {
            dialog.D.setVisibility(View.GONE);
        } else {
            dialog.D.setVisibility(View.VISIBLE);
        }
        // The main controller height is computed again from D's final visibility, because i()
        // takes that visibility as input.
        dialog.q(dialog.D.getVisibility() == View.VISIBLE);
        mainControllerHeight = dialog.i(dialog.D.getVisibility() == View.VISIBLE);
        desiredGroupHeight = mainControllerHeight + Math.max(artIconHeight, volumeControlHeight);
        final int adjustedGroupHeight = Math.min(desiredGroupHeight, height);
        // What the clamp removes comes out of the volume area: desired 1700 against 1500 available
        // takes 200 off volumeControlHeight.
        volumeControlHeight -= desiredGroupHeight - adjustedGroupHeight;
        // Earlier animations on the three views are cleared before new heights are animated or
        // set.
        dialog.C.clearAnimation();
        dialog.G.clearAnimation();
        dialog.u.clearAnimation();
        if (animate) {
            dialog.d(mainControllerHeight, dialog.C);
            dialog.d(volumeControlHeight, dialog.G);
            dialog.d(adjustedGroupHeight, dialog.u);
        } else {
            MediaRouteControllerDialog.k(mainControllerHeight, dialog.C);
            MediaRouteControllerDialog.k(volumeControlHeight, dialog.G);
            MediaRouteControllerDialog.k(adjustedGroupHeight, dialog.u);
        }
        MediaRouteControllerDialog.k(screenRect.height(), dialog.s);

        List<MediaRouter.RouteInfo> routes = route.getMemberRoutes();
        if (routes.isEmpty()) {
            dialog.I.clear();
            dialog.H.notifyDataSetChanged();
        } else if (new HashSet<>(dialog.I).equals(new HashSet<>(routes))) {
            dialog.H.notifyDataSetChanged();
        } else {
            // Record the bounds of the visible group items.
            HashMap<Object, Rect> itemBoundsMap = null;
            if (animate) {
                OverlayListView listView = dialog.G;
                ArrayAdapter adapter = dialog.H;
                itemBoundsMap = new HashMap<>();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                for (int index = 0; index < listView.getChildCount(); index++) {
                    Object item = adapter.getItem(firstVisiblePosition + index);
                    View child = listView.getChildAt(index);
                    itemBoundsMap.put(item, new Rect(child.getLeft(), child.getTop(),
                            child.getRight(), child.getBottom()));
                }
            }
            // Capture snapshots of the visible group items.
            HashMap<Object, BitmapDrawable> oldViewsMap = null;
            if (animate) {
                Context context = dialog.j;
                OverlayListView listView = dialog.G;
                ArrayAdapter adapter = dialog.H;
                oldViewsMap = new HashMap<>();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                for (int index = 0; index < listView.getChildCount(); index++) {
                    Object item = adapter.getItem(firstVisiblePosition + index);
                    View child = listView.getChildAt(index);
                    // Each snapshot is an ARGB_8888 bitmap of the child's current size; a child
                    // with zero width or height makes createBitmap throw.
                    Bitmap snapshot = Bitmap.createBitmap(child.getWidth(), child.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    child.draw(new Canvas(snapshot));
                    oldViewsMap.put(item, new BitmapDrawable(context.getResources(), snapshot));
                }
            }
            dialog.J = new HashSet<>(routes);
            dialog.J.removeAll(dialog.I);
            dialog.K = new HashSet<>(dialog.I);
            dialog.K.removeAll(routes);
            dialog.I.addAll(0, dialog.J);
            dialog.I.removeAll(dialog.K);
            dialog.H.notifyDataSetChanged();
            // Only an animated change with at least one added or removed route disables G, sets h0
            // and returns with J and K still set. Otherwise both sets are cleared below.
            if (animate && dialog.g0
                    && (dialog.J.size() + dialog.K.size()) > 0) {
                dialog.G.setEnabled(false);
                dialog.G.requestLayout();
                dialog.h0 = true;
                dialog.G.getViewTreeObserver().addOnGlobalLayoutListener(
                        new androidx.mediarouter.app.b(dialog, itemBoundsMap, oldViewsMap));
                return;
            }
            dialog.J = null;
            dialog.K = null;
        }
    }
}
