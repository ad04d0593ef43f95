/*
 * Binds the item_upload_data layout, whose root MaterialCardView holds a separator and three text
 * views. inflate builds the tree and passes it to bind. bind takes the card from the root itself
 * and then looks up the four children in order. A missing child ends in a NullPointerException
 * naming its id; otherwise the private constructor stores the views, with the root kept in both
 * rootView and cardViewItemBsOrSi.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemUploadDataBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final MaterialCardView cardViewItemBsOrSi;

  @NonNull
  public final View separatorUploadData;

  @NonNull
  public final TextView uploadDataDateTv;

  @NonNull
  public final TextView uploadDataInfoTv;

  @NonNull
  public final TextView uploadDataTextTv;

  private ItemUploadDataBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewItemBsOrSi, @NonNull View separatorUploadData,
      @NonNull TextView uploadDataDateTv, @NonNull TextView uploadDataInfoTv,
      @NonNull TextView uploadDataTextTv) {
    this.rootView = rootView;
    this.cardViewItemBsOrSi = cardViewItemBsOrSi;
    this.separatorUploadData = separatorUploadData;
    this.uploadDataDateTv = uploadDataDateTv;
    this.uploadDataInfoTv = uploadDataInfoTv;
    this.uploadDataTextTv = uploadDataTextTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching waits for addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_upload_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id search for this view: the root is cast directly, and a root of any other type throws
      // ClassCastException before any child is looked up.
      MaterialCardView cardViewItemBsOrSi = (MaterialCardView) rootView;

      // Each id is stored before its lookup so that a break leaves the failed id in place for the
      // error message.
      id = R.id.separator_upload_data;
      View separatorUploadData = ViewBindings.findChildViewById(rootView, id);
      if (separatorUploadData == null) {
        break missingId;
      }

      id = R.id.upload_data_date_tv;
      TextView uploadDataDateTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataDateTv == null) {
        break missingId;
      }

      id = R.id.upload_data_info_tv;
      TextView uploadDataInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataInfoTv == null) {
        break missingId;
      }

      id = R.id.upload_data_text_tv;
      TextView uploadDataTextTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataTextTv == null) {
        break missingId;
      }

      // Reached only after all four child lookups returned non-null views.
      return new ItemUploadDataBinding((MaterialCardView) rootView, cardViewItemBsOrSi,
          separatorUploadData, uploadDataDateTv, uploadDataInfoTv, uploadDataTextTv);
    }
    // For example, with separator_upload_data and upload_data_date_tv found but
    // upload_data_info_tv missing, the message names upload_data_info_tv, and upload_data_text_tv
    // is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
