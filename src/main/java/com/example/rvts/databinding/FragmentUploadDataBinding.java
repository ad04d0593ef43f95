/*
 * Binds the upload data layout: a RecyclerView, four text views, a material card and a linear
 * container are looked up once and kept in final fields with the RelativeLayout root. inflate
 * creates the layout and passes it to bind, and bind can also be called on a view inflated
 * elsewhere. Any id that cannot be found stops bind with a NullPointerException naming it, so a
 * returned instance has all seven fields non-null.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding for R.layout.fragment_upload_data.
 */
public final class FragmentUploadDataBinding implements ViewBinding {
  /**
   * The same object getRoot returns; only a RelativeLayout root passes the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final MaterialCardView startDataUploadCv;

  @NonNull
  public final TextView uploadDataEmpty;

  @NonNull
  public final RecyclerView uploadDataRv;

  @NonNull
  public final TextView uploadTitlesBluetooth;

  @NonNull
  public final LinearLayout uploadTitlesContainer;

  @NonNull
  public final TextView uploadTitlesNfc;

  /**
   * Private; bind calls it only after all seven lookups have found their views.
   */
  private FragmentUploadDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView filterTv,
      @NonNull MaterialCardView startDataUploadCv, @NonNull TextView uploadDataEmpty,
      @NonNull RecyclerView uploadDataRv, @NonNull TextView uploadTitlesBluetooth,
      @NonNull LinearLayout uploadTitlesContainer, @NonNull TextView uploadTitlesNfc) {
    this.rootView = rootView;
    this.filterTv = filterTv;
    this.startDataUploadCv = startDataUploadCv;
    this.uploadDataEmpty = uploadDataEmpty;
    this.uploadDataRv = uploadDataRv;
    this.uploadTitlesBluetooth = uploadTitlesBluetooth;
    this.uploadTitlesContainer = uploadTitlesContainer;
    this.uploadTitlesNfc = uploadTitlesNfc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent to attach it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, and parent only gives layout parameters. The addView
    // below runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_upload_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order from filter_tv to upload_titles_nfc. If the first three resolve
    // but upload_data_rv does not, id is left at R.id.upload_data_rv, the last three are skipped,
    // and the message ends with the resource name of upload_data_rv.
    missingId: {
      id = R.id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      id = R.id.start_data_upload_cv;
      MaterialCardView startDataUploadCv = ViewBindings.findChildViewById(rootView, id);
      if (startDataUploadCv == null) {
        break missingId;
      }

      id = R.id.upload_data_empty;
      TextView uploadDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataEmpty == null) {
        break missingId;
      }

      id = R.id.upload_data_rv;
      RecyclerView uploadDataRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataRv == null) {
        break missingId;
      }

      id = R.id.upload_titles_bluetooth;
      TextView uploadTitlesBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitlesBluetooth == null) {
        break missingId;
      }

      id = R.id.upload_titles_container;
      LinearLayout uploadTitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitlesContainer == null) {
        break missingId;
      }

      id = R.id.upload_titles_nfc;
      TextView uploadTitlesNfc = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitlesNfc == null) {
        break missingId;
      }

      return new FragmentUploadDataBinding((RelativeLayout) rootView, filterTv, startDataUploadCv,
          uploadDataEmpty, uploadDataRv, uploadTitlesBluetooth, uploadTitlesContainer,
          uploadTitlesNfc);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is appended to the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
