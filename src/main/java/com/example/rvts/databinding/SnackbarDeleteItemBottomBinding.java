/*
 * Binds the snackbar_delete_item_bottom layout, a RelativeLayout root holding three TextViews.
 * inflate builds the tree and hands it to bind. bind finds snackbar_delete_delete_tv,
 * snackbar_delete_text_tv and snackbar_delete_undo_tv in that order and stops at the first one
 * that is missing with a NullPointerException naming it. If all three are found, the private
 * constructor stores them with the cast root.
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

public final class SnackbarDeleteItemBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView snackbarDeleteDeleteTv;

  @NonNull
  public final TextView snackbarDeleteTextTv;

  @NonNull
  public final TextView snackbarDeleteUndoTv;

  /**
   * Private, so every instance holds three non-null TextViews that bind has already found.
   */
  private SnackbarDeleteItemBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView snackbarDeleteDeleteTv, @NonNull TextView snackbarDeleteTextTv,
      @NonNull TextView snackbarDeleteUndoTv) {
    this.rootView = rootView;
    this.snackbarDeleteDeleteTv = snackbarDeleteDeleteTv;
    this.snackbarDeleteTextTv = snackbarDeleteTextTv;
    this.snackbarDeleteUndoTv = snackbarDeleteUndoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarDeleteItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarDeleteItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives layout params without attaching. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.snackbar_delete_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarDeleteItemBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup. If this view and the others are all absent, only
      // R.id.snackbar_delete_delete_tv is reported.
      id = R.id.snackbar_delete_delete_tv;
      TextView snackbarDeleteDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (snackbarDeleteDeleteTv == null) {
        break missingId;
      }

      id = R.id.snackbar_delete_text_tv;
      TextView snackbarDeleteTextTv = ViewBindings.findChildViewById(rootView, id);
      if (snackbarDeleteTextTv == null) {
        break missingId;
      }

      id = R.id.snackbar_delete_undo_tv;
      TextView snackbarDeleteUndoTv = ViewBindings.findChildViewById(rootView, id);
      if (snackbarDeleteUndoTv == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a non-RelativeLayout root throws
      // ClassCastException only once all three children were found.
      return new SnackbarDeleteItemBottomBinding((RelativeLayout) rootView, snackbarDeleteDeleteTv,
          snackbarDeleteTextTv, snackbarDeleteUndoTv);
    }
    // For example, if snackbar_delete_text_tv is the first missing id, id holds it here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
