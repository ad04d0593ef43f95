/*
 * Inflates the dialog_show_qr layout and holds its RelativeLayout root with two ImageViews and a
 * CardView as final fields. bind finds the three children by id and either builds the binding or
 * throws a NullPointerException naming the first id not found; both inflate overloads end in bind.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;

public final class DialogShowQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeShowQrIv;

  @NonNull
  public final CardView showQrCv;

  @NonNull
  public final ImageView showQrIv;

  private DialogShowQrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeShowQrIv, @NonNull CardView showQrCv, @NonNull ImageView showQrIv) {
    this.rootView = rootView;
    this.closeShowQrIv = closeShowQrIv;
    this.showQrCv = showQrCv;
    this.showQrIv = showQrIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params during inflation; when attachToParent is true the root is
    // added by addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_show_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order close_show_qr_iv, show_qr_cv, show_qr_iv; if both image
    // views were missing, only close_show_qr_iv would be reported.
    missingId: {
      id = R.id.close_show_qr_iv;
      ImageView closeShowQrIv = ViewBindings.findChildViewById(rootView, id);
      if (closeShowQrIv == null) {
        break missingId;
      }

      id = R.id.show_qr_cv;
      CardView showQrCv = ViewBindings.findChildViewById(rootView, id);
      if (showQrCv == null) {
        break missingId;
      }

      id = R.id.show_qr_iv;
      ImageView showQrIv = ViewBindings.findChildViewById(rootView, id);
      if (showQrIv == null) {
        break missingId;
      }

      return new DialogShowQrBinding((RelativeLayout) rootView, closeShowQrIv, showQrCv, showQrIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
