/*
 * Inflates the dialog_select_bs layout and holds typed references to its RelativeLayout root, a
 * circular progress indicator, two TextViews and a RecyclerView. Callers obtain an instance only
 * through inflate or bind; bind checks each of the four children in turn and throws as soon as one
 * is missing, so no partly filled binding is returned.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogSelectBsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator dialogSelectCpi;

  @NonNull
  public final TextView dialogSelectMissTv;

  @NonNull
  public final RecyclerView dialogSelectRv;

  @NonNull
  public final TextView dialogSelectTv;

  private DialogSelectBsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator dialogSelectCpi, @NonNull TextView dialogSelectMissTv,
      @NonNull RecyclerView dialogSelectRv, @NonNull TextView dialogSelectTv) {
    this.rootView = rootView;
    this.dialogSelectCpi = dialogSelectCpi;
    this.dialogSelectMissTv = dialogSelectMissTv;
    this.dialogSelectRv = dialogSelectRv;
    this.dialogSelectTv = dialogSelectTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches; attaching is done once
    // below with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is cpi, miss_tv, rv, tv; id is overwritten just before each, so on a break it
    // identifies the first child in that order that findChildViewById could not find among
    // rootView's descendants.
    missingId: {
      id = R.id.dialog_select_cpi;
      CircularProgressIndicator dialogSelectCpi = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectCpi == null) {
        break missingId;
      }

      id = R.id.dialog_select_miss_tv;
      TextView dialogSelectMissTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectMissTv == null) {
        break missingId;
      }

      id = R.id.dialog_select_rv;
      RecyclerView dialogSelectRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectRv == null) {
        break missingId;
      }

      id = R.id.dialog_select_tv;
      TextView dialogSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectTv == null) {
        break missingId;
      }

      return new DialogSelectBsBinding((RelativeLayout) rootView, dialogSelectCpi,
          dialogSelectMissTv, dialogSelectRv, dialogSelectTv);
    }
    // The message joins the fixed prefix with the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
