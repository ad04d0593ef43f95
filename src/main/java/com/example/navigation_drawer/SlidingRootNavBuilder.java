/*
 * Collects menu options, listeners and saved state through chained setters, then in inject moves
 * the activity's single content view and an inflated menu layout into a new SlidingRootNavLayout,
 * which takes their place inside android.R.id.content. The content view is shifted right by up to
 * a density-scaled drag distance as the menu opens. When a toolbar is given, its navigation icon
 * becomes an arrow drawable that toggles the menu and follows drag progress. The setters only
 * store values and nothing touches the activity until inject, so inject needs the content view
 * already set, with exactly one child.
 */
package com.example.navigation_drawer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.example.navigation_drawer.callback.DragStateListener;
import com.example.navigation_drawer.util.SideNavUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the activity's content view and a menu layout into a {@link SlidingRootNavLayout}.
 */
public class SlidingRootNavBuilder {

   /**
    * Maximum slide distance in dp; inject converts it to pixels, e.g. 180 × density 2.0 = 360 px.
    */
   private static final int DEFAULT_DRAG_DIST_DP = 180;

   private final Activity activity;
   /**
    * Collected before the layout exists and copied into it by inject; listeners added here after
    * inject never reach the layout.
    */
   private final List<DragStateListener> dragStateListeners = new ArrayList<>();
   private Toolbar toolbar;
   private int menuLayoutRes;
   private boolean isMenuOpened;
   /**
    * Defaults to true, so taps on the shifted content reach its own views unless this is turned
    * off.
    */
   private boolean isContentClickableWhenMenuOpened = true;
   /**
    * Activity saved-instance bundle; null means there is no state to restore.
    */
   private Bundle savedState;

   public SlidingRootNavBuilder(Activity activity) {
      this.activity = activity;
   }

   public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
      this.toolbar = toolbar;
      return this;
   }

   public SlidingRootNavBuilder withMenuOpened(boolean opened) {
      isMenuOpened = opened;
      return this;
   }

   public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
      isContentClickableWhenMenuOpened = clickable;
      return this;
   }

   public SlidingRootNavBuilder withSavedState(Bundle state) {
      savedState = state;
      return this;
   }

   public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
      dragStateListeners.add(listener);
      return this;
   }

   public SlidingRootNavBuilder withMenuLayout(int layout) {
      menuLayoutRes = layout;
      return this;
   }

   public SlidingRootNav inject() {
      ViewGroup contentView = activity.findViewById(android.R.id.content);
      // The layout takes over the sole child, so zero or several children cannot be wrapped and
      // inject fails instead.
      if (contentView.getChildCount() != 1) {
         throw new IllegalStateException(activity.getString(R.string.srn_ex_bad_content_view));
      }
      // Zero is the unset default, meaning no menu layout was supplied.
      if (menuLayoutRes == 0) {
         throw new IllegalStateException(activity.getString(R.string.srn_ex_no_menu_view));
      }
      // Inflated with the content view as parent only to resolve layout params; it is attached
      // later as a child of the new layout.
      View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, contentView, false);
      View root = contentView.getChildAt(0);
      // The content view must be detached first so the layout can adopt it, since a view cannot
      // have two parents.
      contentView.removeAllViews();
      int dragDistance = (int) (DEFAULT_DRAG_DIST_DP * activity.getResources().getDisplayMetrics().density);
      // For each progress value, the transformation sets the root's X translation to what
      // SideNavUtils.evaluate returns over the range 0 to dragDistance.
      SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, menu, root, dragDistance,
            (ratio, view) -> view.setTranslationX(SideNavUtils.evaluate(ratio, 0, dragDistance)),
            isContentClickableWhenMenuOpened);
      // This id is the key savedLayoutState looks up in the saved view hierarchy, so both must
      // match.
      layout.setId(R.id.srn_root_layout);
      layout.dragStateListeners.addAll(dragStateListeners);
      if (toolbar != null) addToolbarToggle(layout);
      contentView.addView(layout);
      Parcelable state = savedLayoutState();
      // Restores after the layout is attached; a saved open flag opens the menu without animation.
      if (state != null) layout.onRestoreInstanceState(state);
      // Applied after restore, so a requested open state overrides a restored closed one, but
      // false does not close a restored open menu.
      if (isMenuOpened) layout.openMenu(false);
      return layout;
   }

   /**
    * Ties the toolbar to the layout: clicks toggle the menu unless it is locked, and every
    * progress change drives the arrow icon and its accessibility description.
    */
   private void addToolbarToggle(SlidingRootNavLayout layout) {
      DrawerArrowDrawable arrow = new DrawerArrowDrawable(toolbar.getContext());
      toolbar.setNavigationIcon(arrow);
      toolbar.setNavigationContentDescription(R.string.srn_drawer_open);
      toolbar.setNavigationOnClickListener(v -> {
         if (layout.isMenuLocked()) return;
         // A partly open menu does not count as closed, so a click during a drag or animation
         // closes it.
         if (layout.isMenuClosed()) layout.openMenu();
         else layout.closeMenu();
      });
      layout.dragListeners.add(progress -> {
         arrow.setProgress(progress);
         // Only exact full progress counts as open; any partial value announces the open action.
         toolbar.setNavigationContentDescription(progress == 1f ? R.string.srn_drawer_close : R.string.srn_drawer_open);
      });
   }

   /**
    * Walks the activity bundle down to the view-state array keyed by view id; a missing level at
    * any step yields null and nothing is restored.
    */
   private Parcelable savedLayoutState() {
      Bundle hierarchy = savedState == null ? null : savedState.getBundle("android:viewHierarchyState");
      SparseArray<Parcelable> views = hierarchy == null ? null : hierarchy.getSparseParcelableArray("android:views");
      return views == null ? null : views.get(R.id.srn_root_layout);
   }
}
