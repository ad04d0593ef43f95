/*
 * Binds the QR scanner layout: a SurfaceView, three image views and a plain view are each found
 * once by id and stored in final fields with the RelativeLayout root. Instances come from inflate,
 * which builds the layout and calls bind, or from bind on an existing view. bind throws a
 * NullPointerException naming the first id it cannot find, so no field is ever null.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;

/**
 * A view binding for R.layout.fragment_qr_scaner.
 */
public final class FragmentQrScanerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View rather than a subclass, so only View methods are available on it.
   */
  @NonNull
  public final View barcodeLine;

  @NonNull
  public final ImageView qrArrowBackIv;

  @NonNull
  public final ImageView qrFromGalleryIv;

  @NonNull
  public final ImageView qrRectangleIv;

  @NonNull
  public final SurfaceView surfaceView;

  private FragmentQrScanerBinding(@NonNull RelativeLayout rootView, @NonNull View barcodeLine,
      @NonNull ImageView qrArrowBackIv, @NonNull ImageView qrFromGalleryIv,
      @NonNull ImageView qrRectangleIv, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.barcodeLine = barcodeLine;
    this.qrArrowBackIv = qrArrowBackIv;
    this.qrFromGalleryIv = qrFromGalleryIv;
    this.qrRectangleIv = qrRectangleIv;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrScanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrScanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout parameters; attaching happens in the next step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_qr_scaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrScanerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run barcode_line, qr_arrow_back_iv, qr_from_gallery_iv, qr_rectangle_iv,
    // surface_view. If only surface_view is absent, the four earlier lookups succeed, id is left
    // at R.id.surface_view, and the exception names it.
    missingId: {
      id = R.id.barcode_line;
      View barcodeLine = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLine == null) {
        break missingId;
      }

      id = R.id.qr_arrow_back_iv;
      ImageView qrArrowBackIv = ViewBindings.findChildViewById(rootView, id);
      if (qrArrowBackIv == null) {
        break missingId;
      }

      id = R.id.qr_from_gallery_iv;
      ImageView qrFromGalleryIv = ViewBindings.findChildViewById(rootView, id);
      if (qrFromGalleryIv == null) {
        break missingId;
      }

      id = R.id.qr_rectangle_iv;
      ImageView qrRectangleIv = ViewBindings.findChildViewById(rootView, id);
      if (qrRectangleIv == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new FragmentQrScanerBinding((RelativeLayout) rootView, barcodeLine, qrArrowBackIv,
          qrFromGalleryIv, qrRectangleIv, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
