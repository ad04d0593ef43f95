/*
 * Gives typed access to the QR display layout's two image views and one card, held in final fields
 * with its RelativeLayout root. inflate builds the layout and passes the root to bind, and bind
 * can also be called on a view inflated elsewhere. Either way, bind throws a NullPointerException
 * naming the first id it cannot find, so a returned instance never holds a null field.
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

/**
 * A view binding for R.layout.fragment_account_show_qr.
 */
public final class FragmentAccountShowQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeShowQrIv;

  @NonNull
  public final CardView saveShowQrCv;

  @NonNull
  public final ImageView showQrIv;

  private FragmentAccountShowQrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeShowQrIv, @NonNull CardView saveShowQrCv,
      @NonNull ImageView showQrIv) {
    this.rootView = rootView;
    this.closeShowQrIv = closeShowQrIv;
    this.saveShowQrCv = saveShowQrCv;
    this.showQrIv = showQrIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountShowQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountShowQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout parameters here. The view is added to it below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_account_show_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountShowQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go close_show_qr_iv, save_show_qr_cv, show_qr_iv. If, say, the first two resolve and
    // show_qr_iv does not, id is left at R.id.show_qr_iv and the message names it.
    missingId: {
      id = R.id.close_show_qr_iv;
      ImageView closeShowQrIv = ViewBindings.findChildViewById(rootView, id);
      if (closeShowQrIv == null) {
        break missingId;
      }

      id = R.id.save_show_qr_cv;
      CardView saveShowQrCv = ViewBindings.findChildViewById(rootView, id);
      if (saveShowQrCv == null) {
        break missingId;
      }

      id = R.id.show_qr_iv;
      ImageView showQrIv = ViewBindings.findChildViewById(rootView, id);
      if (showQrIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentAccountShowQrBinding((RelativeLayout) rootView, closeShowQrIv,
          saveShowQrCv, showQrIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
