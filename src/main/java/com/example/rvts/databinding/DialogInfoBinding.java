/*
 * Wraps the dialog_info layout, exposing its RelativeLayout root and three TextViews. inflate
 * inflates the layout unattached, optionally adds the view to a parent, and calls bind. bind
 * requires every TextView to be present and throws otherwise, so a returned binding has no null
 * fields.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogErrorErrorTv;

  @NonNull
  public final TextView dialogErrorInfoTv;

  @NonNull
  public final TextView dialogErrorOkTv;

  private DialogInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogErrorErrorTv, @NonNull TextView dialogErrorInfoTv,
      @NonNull TextView dialogErrorOkTv) {
    this.rootView = rootView;
    this.dialogErrorErrorTv = dialogErrorErrorTv;
    this.dialogErrorInfoTv = dialogErrorInfoTv;
    this.dialogErrorOkTv = dialogErrorOkTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the value passed to bind is the dialog
    // layout's root.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path reports the first TextView that could not be
    // found.
    int id;
    // Lookups run in field order; a missing dialog_error_error_tv stops the search before the
    // other two are tried.
    missingId: {
      id = R.id.dialog_error_error_tv;
      TextView dialogErrorErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrorErrorTv == null) {
        break missingId;
      }

      id = R.id.dialog_error_info_tv;
      TextView dialogErrorInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrorInfoTv == null) {
        break missingId;
      }

      id = R.id.dialog_error_ok_tv;
      TextView dialogErrorOkTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrorOkTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new DialogInfoBinding((RelativeLayout) rootView, dialogErrorErrorTv, dialogErrorInfoTv,
          dialogErrorOkTv);
    }
    // getResourceName gives the ID's full resource name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
