/*
 * Binds the fragment_moder layout: its seven required child views (three cards, a text field with
 * its layout, and two plain views) are looked up once and kept in final fields beside the
 * RelativeLayout root. inflate creates the layout and then calls bind, and bind may also be used
 * on an existing view. A NullPointerException naming the first id not found stops construction, so
 * every field of a returned instance is non-null.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding for R.layout.fragment_moder.
 */
public final class FragmentModerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView changeSnCv;

  @NonNull
  public final TextInputEditText changeSnTiet;

  @NonNull
  public final TextInputLayout changeSnTil;

  @NonNull
  public final CardView eraseFlashCv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; the same holds
   * for moderView2.
   */
  @NonNull
  public final View moderView1;

  @NonNull
  public final View moderView2;

  @NonNull
  public final CardView resetCv;

  /**
   * Private; reached only from bind after all seven lookups have succeeded.
   */
  private FragmentModerBinding(@NonNull RelativeLayout rootView, @NonNull CardView changeSnCv,
      @NonNull TextInputEditText changeSnTiet, @NonNull TextInputLayout changeSnTil,
      @NonNull CardView eraseFlashCv, @NonNull View moderView1, @NonNull View moderView2,
      @NonNull CardView resetCv) {
    this.rootView = rootView;
    this.changeSnCv = changeSnCv;
    this.changeSnTiet = changeSnTiet;
    this.changeSnTil = changeSnTil;
    this.eraseFlashCv = eraseFlashCv;
    this.moderView1 = moderView1;
    this.moderView2 = moderView2;
    this.resetCv = resetCv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the caller receives a detached root and must place
    // getRoot() in its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout
    // parameters. addView below does the attaching only when asked, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_moder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The seven lookups run in field order and stop at the first null. For example, if
    // change_sn_cv is found but change_sn_tiet is not, id stays R.id.change_sn_tiet and the
    // remaining five are never searched.
    missingId: {
      id = R.id.change_sn_cv;
      CardView changeSnCv = ViewBindings.findChildViewById(rootView, id);
      if (changeSnCv == null) {
        break missingId;
      }

      id = R.id.change_sn_tiet;
      TextInputEditText changeSnTiet = ViewBindings.findChildViewById(rootView, id);
      if (changeSnTiet == null) {
        break missingId;
      }

      id = R.id.change_sn_til;
      TextInputLayout changeSnTil = ViewBindings.findChildViewById(rootView, id);
      if (changeSnTil == null) {
        break missingId;
      }

      id = R.id.erase_flash_cv;
      CardView eraseFlashCv = ViewBindings.findChildViewById(rootView, id);
      if (eraseFlashCv == null) {
        break missingId;
      }

      id = R.id.moder_view_1;
      View moderView1 = ViewBindings.findChildViewById(rootView, id);
      if (moderView1 == null) {
        break missingId;
      }

      id = R.id.moder_view_2;
      View moderView2 = ViewBindings.findChildViewById(rootView, id);
      if (moderView2 == null) {
        break missingId;
      }

      id = R.id.reset_cv;
      CardView resetCv = ViewBindings.findChildViewById(rootView, id);
      if (resetCv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentModerBinding((RelativeLayout) rootView, changeSnCv, changeSnTiet,
          changeSnTil, eraseFlashCv, moderView1, moderView2, resetCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
