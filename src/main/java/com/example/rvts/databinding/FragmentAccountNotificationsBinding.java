/*
 * Keeps typed references to the five required child views of the fragment_account_notifications
 * layout, whose root must be a RelativeLayout. inflate builds the view tree and passes it to bind.
 * bind resolves each child by id in a fixed order, then either constructs the binding or throws,
 * naming the first id it could not find. The instance does not change after construction, and
 * getRoot returns the same root that was bound.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentAccountNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView backArrowAccountNotifications;

  @NonNull
  public final TextView emptyNotificationsTv;

  @NonNull
  public final CircularProgressIndicator notificationsCpi;

  @NonNull
  public final RecyclerView notificationsRv;

  @NonNull
  public final TextView titleAccountNotifications;

  private FragmentAccountNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView backArrowAccountNotifications,
      @NonNull TextView emptyNotificationsTv,
      @NonNull CircularProgressIndicator notificationsCpi, @NonNull RecyclerView notificationsRv,
      @NonNull TextView titleAccountNotifications) {
    this.rootView = rootView;
    this.backArrowAccountNotifications = backArrowAccountNotifications;
    this.emptyNotificationsTv = emptyNotificationsTv;
    this.notificationsCpi = notificationsCpi;
    this.notificationsRv = notificationsRv;
    this.titleAccountNotifications = titleAccountNotifications;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, since the parent only informs the layout params. A
    // separate addView attaches the root when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still naming the missing view. Lookups after the first failure are skipped.
    missingId: {
      id = R.id.back_arrow_account_notifications;
      MaterialCardView backArrowAccountNotifications = ViewBindings.findChildViewById(rootView, id);
      if (backArrowAccountNotifications == null) {
        break missingId;
      }

      id = R.id.empty_notifications_tv;
      TextView emptyNotificationsTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotificationsTv == null) {
        break missingId;
      }

      id = R.id.notifications_cpi;
      CircularProgressIndicator notificationsCpi = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCpi == null) {
        break missingId;
      }

      id = R.id.notifications_rv;
      RecyclerView notificationsRv = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRv == null) {
        break missingId;
      }

      id = R.id.title_account_notifications;
      TextView titleAccountNotifications = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountNotifications == null) {
        break missingId;
      }

      // The root is cast here, after all children are found. A root that is not a RelativeLayout
      // therefore shows up as a ClassCastException only when every child id was present.
      return new FragmentAccountNotificationsBinding((RelativeLayout) rootView,
          backArrowAccountNotifications, emptyNotificationsTv, notificationsCpi, notificationsRv,
          titleAccountNotifications);
    }
    // The failure is thrown as a NullPointerException, so callers that want to catch a lookup
    // failure must catch that type. getResourceName converts the numeric id into its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
