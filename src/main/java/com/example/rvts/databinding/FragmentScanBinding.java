/*
 * Binds the scan layout: three material cards, an image, a linear container and three text views
 * are resolved once by id and kept in final public fields next to the RelativeLayout root. inflate
 * builds the layout and hands the root to bind, and bind can also wrap a view inflated elsewhere.
 * bind stops at the first id it cannot find and throws a NullPointerException naming it, so all
 * eight fields of a returned instance are non-null.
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
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding for R.layout.fragment_scan.
 */
public final class FragmentScanBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind gets it by casting the given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView configureCv;

  @NonNull
  public final ImageView iconNfcIv;

  @NonNull
  public final MaterialCardView linkSensorToAccCv;

  @NonNull
  public final LinearLayout scanTitlesContainer;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final TextView siTitlesBluetooth;

  @NonNull
  public final TextView siTitlesNfc;

  @NonNull
  public final MaterialCardView turnSensorOffCv;

  /**
   * Private; only bind calls it, after every lookup has passed.
   */
  private FragmentScanBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView configureCv, @NonNull ImageView iconNfcIv,
      @NonNull MaterialCardView linkSensorToAccCv, @NonNull LinearLayout scanTitlesContainer,
      @NonNull TextView scanTv, @NonNull TextView siTitlesBluetooth, @NonNull TextView siTitlesNfc,
      @NonNull MaterialCardView turnSensorOffCv) {
    this.rootView = rootView;
    this.configureCv = configureCv;
    this.iconNfcIv = iconNfcIv;
    this.linkSensorToAccCv = linkSensorToAccCv;
    this.scanTitlesContainer = scanTitlesContainer;
    this.scanTv = scanTv;
    this.siTitlesBluetooth = siTitlesBluetooth;
    this.siTitlesNfc = siTitlesNfc;
    this.turnSensorOffCv = turnSensorOffCv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the returned root detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and parent only supplies layout parameters. addView
    // below attaches on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The eight lookups run in field order. If configure_cv, icon_nfc_iv and link_sensor_to_acc_cv
    // resolve but scan_titles_container does not, the block is left with id equal to
    // R.id.scan_titles_container, and scan_tv through turn_sensor_off_cv are never looked up.
    missingId: {
      id = R.id.configure_cv;
      MaterialCardView configureCv = ViewBindings.findChildViewById(rootView, id);
      if (configureCv == null) {
        break missingId;
      }

      id = R.id.icon_nfc_iv;
      ImageView iconNfcIv = ViewBindings.findChildViewById(rootView, id);
      if (iconNfcIv == null) {
        break missingId;
      }

      id = R.id.link_sensor_to_acc_cv;
      MaterialCardView linkSensorToAccCv = ViewBindings.findChildViewById(rootView, id);
      if (linkSensorToAccCv == null) {
        break missingId;
      }

      id = R.id.scan_titles_container;
      LinearLayout scanTitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanTitlesContainer == null) {
        break missingId;
      }

      id = R.id.scan_tv;
      TextView scanTv = ViewBindings.findChildViewById(rootView, id);
      if (scanTv == null) {
        break missingId;
      }

      id = R.id.si_titles_bluetooth;
      TextView siTitlesBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (siTitlesBluetooth == null) {
        break missingId;
      }

      id = R.id.si_titles_nfc;
      TextView siTitlesNfc = ViewBindings.findChildViewById(rootView, id);
      if (siTitlesNfc == null) {
        break missingId;
      }

      id = R.id.turn_sensor_off_cv;
      MaterialCardView turnSensorOffCv = ViewBindings.findChildViewById(rootView, id);
      if (turnSensorOffCv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentScanBinding((RelativeLayout) rootView, configureCv, iconNfcIv,
          linkSensorToAccCv, scanTitlesContainer, scanTv, siTitlesBluetooth, siTitlesNfc,
          turnSensorOffCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
