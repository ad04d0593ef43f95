/*
 * Binds the item_qr layout, a RelativeLayout root holding an ImageView and a TextView. inflate
 * builds the tree, optionally attaches it to a parent, and hands it to bind. bind finds qr_iv and
 * then qr_tv, and throws a NullPointerException naming the first missing id.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;

public final class ItemQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final TextView qrTv;

  private ItemQrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qrIv,
      @NonNull TextView qrTv) {
    this.rootView = rootView;
    this.qrIv = qrIv;
    this.qrTv = qrTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params without attaching; addView below does the attaching and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: with qr_iv present and qr_tv missing, id ends as
      // R.id.qr_tv.
      id = R.id.qr_iv;
      ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.qr_tv;
      TextView qrTv = ViewBindings.findChildViewById(rootView, id);
      if (qrTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new ItemQrBinding((RelativeLayout) rootView, qrIv, qrTv);
    }
    // The resource name of the failed id makes up the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
