/*
 * Wraps an inflated activity_main layout, holding typed references to its LinearLayout root,
 * toolbar, app-bar icons and fragment container. Callers get an instance either from inflate,
 * which inflates the layout and hands it to bind, or by calling bind on a view that was already
 * inflated. bind resolves all eight required children by ID and constructs the binding only when
 * every one is found, so a constructed instance never holds a null view.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appBarChartUploadData;

  @NonNull
  public final ImageView appBarDelete;

  @NonNull
  public final ImageView appBarFilterUploadData;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView appBarScanThreeDots;

  @NonNull
  public final ImageView appBarThreeDots;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appBarChartUploadData, @NonNull ImageView appBarDelete,
      @NonNull ImageView appBarFilterUploadData, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView appBarScanThreeDots, @NonNull ImageView appBarThreeDots,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarChartUploadData = appBarChartUploadData;
    this.appBarDelete = appBarDelete;
    this.appBarFilterUploadData = appBarFilterUploadData;
    this.appBarLayout = appBarLayout;
    this.appBarScanThreeDots = appBarScanThreeDots;
    this.appBarThreeDots = appBarThreeDots;
    this.fragmentContainerView = fragmentContainerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so bind receives the
    // inflated layout root rather than the parent, which the inflater would return if it attached
    // the view itself.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, the parent must be non-null; a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a failed lookup it names exactly the view
    // that was missing.
    int id;
    // Breaking out of this labeled block on the first null skips the constructor and falls through
    // to the error path, so lookups after the missing one are never attempted.
    missingId: {
      id = R.id.app_bar_chart_upload_data;
      ImageView appBarChartUploadData = ViewBindings.findChildViewById(rootView, id);
      if (appBarChartUploadData == null) {
        break missingId;
      }

      id = R.id.app_bar_delete;
      ImageView appBarDelete = ViewBindings.findChildViewById(rootView, id);
      if (appBarDelete == null) {
        break missingId;
      }

      id = R.id.app_bar_filter_upload_data;
      ImageView appBarFilterUploadData = ViewBindings.findChildViewById(rootView, id);
      if (appBarFilterUploadData == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_scan_three_dots;
      ImageView appBarScanThreeDots = ViewBindings.findChildViewById(rootView, id);
      if (appBarScanThreeDots == null) {
        break missingId;
      }

      id = R.id.app_bar_three_dots;
      ImageView appBarThreeDots = ViewBindings.findChildViewById(rootView, id);
      if (appBarThreeDots == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, appBarChartUploadData, appBarDelete,
          appBarFilterUploadData, appBarLayout, appBarScanThreeDots, appBarThreeDots,
          fragmentContainerView, toolbar);
    }
    // Turns the numeric ID into its full resource name for the message; for example, a missing
    // toolbar yields a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
