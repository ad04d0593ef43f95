/*
 * Binds the item_notification layout: a RelativeLayout root holding an image, a LinearLayout
 * container, two text views and a separator. inflate builds the tree and hands it to bind. bind
 * finds the five children in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException with that id's resource name. Otherwise it builds the binding through the
 * private constructor.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circleNotiIv;

  @NonNull
  public final LinearLayout containerNoti;

  @NonNull
  public final TextView dateNotiTv;

  @NonNull
  public final TextView itemNotiTv;

  @NonNull
  public final View separatorNoti;

  /**
   * Private, so instances exist only after bind has found all five children.
   */
  private ItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView circleNotiIv, @NonNull LinearLayout containerNoti,
      @NonNull TextView dateNotiTv, @NonNull TextView itemNotiTv, @NonNull View separatorNoti) {
    this.rootView = rootView;
    this.circleNotiIv = circleNotiIv;
    this.containerNoti = containerNoti;
    this.dateNotiTv = dateNotiTv;
    this.itemNotiTv = itemNotiTv;
    this.separatorNoti = separatorNoti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the next step. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Records the id under search so the error path can name whichever lookup failed.
    int id;
    missingId: {
      id = R.id.circle_noti_iv;
      ImageView circleNotiIv = ViewBindings.findChildViewById(rootView, id);
      if (circleNotiIv == null) {
        break missingId;
      }

      id = R.id.container_noti;
      LinearLayout containerNoti = ViewBindings.findChildViewById(rootView, id);
      if (containerNoti == null) {
        break missingId;
      }

      id = R.id.date_noti_tv;
      TextView dateNotiTv = ViewBindings.findChildViewById(rootView, id);
      if (dateNotiTv == null) {
        break missingId;
      }

      id = R.id.item_noti_tv;
      TextView itemNotiTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNotiTv == null) {
        break missingId;
      }

      id = R.id.separator_noti;
      View separatorNoti = ViewBindings.findChildViewById(rootView, id);
      if (separatorNoti == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout raises
      // ClassCastException here, after all five children were found.
      return new ItemNotificationBinding((RelativeLayout) rootView, circleNotiIv, containerNoti,
          dateNotiTv, itemNotiTv, separatorNoti);
    }
    // For example, if circle_noti_iv and container_noti are found but date_noti_tv is not, id is
    // R.id.date_noti_tv here, and item_noti_tv and separator_noti are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
