/*
 * Inflates the dialog_moder layout and exposes its RelativeLayout root with one EditText and one
 * TextView as final fields. Both inflate overloads end in bind, which looks up the two children by
 * id and throws if either is absent, so a returned binding always has both references set.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;

public final class DialogModerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dialogModerEt;

  @NonNull
  public final TextView dialogModerOkTv;

  private DialogModerBinding(@NonNull RelativeLayout rootView, @NonNull EditText dialogModerEt,
      @NonNull TextView dialogModerOkTv) {
    this.rootView = rootView;
    this.dialogModerEt = dialogModerEt;
    this.dialogModerOkTv = dialogModerOkTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_moder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // dialog_moder_et is looked up before dialog_moder_ok_tv; because id is set just before each
    // lookup, the first missing one is the id named by the exception below.
    missingId: {
      id = R.id.dialog_moder_et;
      EditText dialogModerEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogModerEt == null) {
        break missingId;
      }

      id = R.id.dialog_moder_ok_tv;
      TextView dialogModerOkTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogModerOkTv == null) {
        break missingId;
      }

      return new DialogModerBinding((RelativeLayout) rootView, dialogModerEt, dialogModerOkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
