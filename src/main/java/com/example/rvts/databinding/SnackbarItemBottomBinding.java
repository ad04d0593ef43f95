/*
 * Binds the snackbar_item_bottom layout, whose RelativeLayout root holds one TextView. bind takes
 * the root as snackbarItemBottomRl and then looks up snackbar_text_tv. It throws a
 * NullPointerException naming that id if it is missing, and otherwise builds the binding with the
 * root stored twice.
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

public final class SnackbarItemBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout snackbarItemBottomRl;

  @NonNull
  public final TextView snackbarTextTv;

  private SnackbarItemBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout snackbarItemBottomRl, @NonNull TextView snackbarTextTv) {
    this.rootView = rootView;
    this.snackbarItemBottomRl = snackbarItemBottomRl;
    this.snackbarTextTv = snackbarTextTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.snackbar_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarItemBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast instead of an id search, so a root that is not a RelativeLayout throws
      // ClassCastException before the text view is looked up.
      RelativeLayout snackbarItemBottomRl = (RelativeLayout) rootView;

      id = R.id.snackbar_text_tv;
      TextView snackbarTextTv = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTextTv == null) {
        break missingId;
      }

      return new SnackbarItemBottomBinding((RelativeLayout) rootView, snackbarItemBottomRl,
          snackbarTextTv);
    }
    // The only id that can reach this path is R.id.snackbar_text_tv, whose resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
