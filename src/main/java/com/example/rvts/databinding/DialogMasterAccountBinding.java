/*
 * Inflates the dialog_master_account layout and holds typed references to its RelativeLayout root
 * and five descendant views in final fields set once by the private constructor. Both inflate
 * overloads end in bind, which resolves every child by id and either builds the binding or throws
 * naming the first id it could not find, so a binding is never returned half filled.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;

public final class DialogMasterAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogMasterContainer;

  @NonNull
  public final EditText dialogMasterEt;

  @NonNull
  public final TextView dialogMasterOkTv;

  @NonNull
  public final TextView dialogMasterTitle;

  @NonNull
  public final TextView dialogMasterTv;

  private DialogMasterAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogMasterContainer, @NonNull EditText dialogMasterEt,
      @NonNull TextView dialogMasterOkTv, @NonNull TextView dialogMasterTitle,
      @NonNull TextView dialogMasterTv) {
    this.rootView = rootView;
    this.dialogMasterContainer = dialogMasterContainer;
    this.dialogMasterEt = dialogMasterEt;
    this.dialogMasterOkTv = dialogMasterOkTv;
    this.dialogMasterTitle = dialogMasterTitle;
    this.dialogMasterTv = dialogMasterTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMasterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMasterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachment is
    // kept false here and done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_master_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMasterAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup, so when a lookup returns null and breaks out of
    // this block, id still holds that view's id for the message below; lookups run in field order
    // and only the first missing view is reported.
    missingId: {
      id = R.id.dialog_master_container;
      LinearLayout dialogMasterContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogMasterContainer == null) {
        break missingId;
      }

      id = R.id.dialog_master_et;
      EditText dialogMasterEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogMasterEt == null) {
        break missingId;
      }

      id = R.id.dialog_master_ok_tv;
      TextView dialogMasterOkTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMasterOkTv == null) {
        break missingId;
      }

      id = R.id.dialog_master_title;
      TextView dialogMasterTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMasterTitle == null) {
        break missingId;
      }

      id = R.id.dialog_master_tv;
      TextView dialogMasterTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMasterTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type throws
      // ClassCastException here, not the missing-view error.
      return new DialogMasterAccountBinding((RelativeLayout) rootView, dialogMasterContainer,
          dialogMasterEt, dialogMasterOkTv, dialogMasterTitle, dialogMasterTv);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/dialog_master_et when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
