/*
 * Inflates the dialog_setting_sensor_name layout and holds typed references to its RelativeLayout
 * root and nine descendants: a circular progress indicator, three TextViews, a LinearLayout, and
 * two TextInputLayout and TextInputEditText pairs. Both inflate overloads pass the inflated root
 * to bind, which resolves each descendant by id in a fixed order and throws on the first missing
 * one, so a constructed binding has every field non-null. The fields are final and assigned once
 * in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSettingSensorNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator dialogSettingNameCpi;

  @NonNull
  public final TextView dialogSettingNameTv;

  @NonNull
  public final LinearLayout settingNameButtonsContainer;

  @NonNull
  public final TextInputEditText settingNameDescrTiet;

  @NonNull
  public final TextInputLayout settingNameDescrTil;

  @NonNull
  public final TextView settingNameMissTv;

  @NonNull
  public final TextInputEditText settingNameNameTiet;

  @NonNull
  public final TextInputLayout settingNameNameTil;

  @NonNull
  public final TextView settingNameOkTv;

  /**
   * Only bind calls this constructor, after each argument has been checked for null, which is why
   * every parameter can carry NonNull.
   */
  private DialogSettingSensorNameBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator dialogSettingNameCpi,
      @NonNull TextView dialogSettingNameTv,
      @NonNull LinearLayout settingNameButtonsContainer,
      @NonNull TextInputEditText settingNameDescrTiet,
      @NonNull TextInputLayout settingNameDescrTil, @NonNull TextView settingNameMissTv,
      @NonNull TextInputEditText settingNameNameTiet,
      @NonNull TextInputLayout settingNameNameTil, @NonNull TextView settingNameOkTv) {
    this.rootView = rootView;
    this.dialogSettingNameCpi = dialogSettingNameCpi;
    this.dialogSettingNameTv = dialogSettingNameTv;
    this.settingNameButtonsContainer = settingNameButtonsContainer;
    this.settingNameDescrTiet = settingNameDescrTiet;
    this.settingNameDescrTil = settingNameDescrTil;
    this.settingNameMissTv = settingNameMissTv;
    this.settingNameNameTiet = settingNameNameTiet;
    this.settingNameNameTil = settingNameNameTil;
    this.settingNameOkTv = settingNameOkTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root has no parent-derived
   * layout params.
   */
  @NonNull
  public static DialogSettingSensorNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingSensorNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true so that inflate returns the layout
    // root rather than the parent; the root is then added to parent in the next step.
    View root = inflater.inflate(R.layout.dialog_setting_sensor_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingSensorNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the nine lookups and left unchanged on a break, so after the block
    // it names exactly the view that was absent; views after the first missing one are not looked
    // up at all.
    missingId: {
      id = R.id.dialog_setting_name_cpi;
      CircularProgressIndicator dialogSettingNameCpi = ViewBindings.findChildViewById(rootView, id);
      if (dialogSettingNameCpi == null) {
        break missingId;
      }

      id = R.id.dialog_setting_name_tv;
      TextView dialogSettingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSettingNameTv == null) {
        break missingId;
      }

      id = R.id.setting_name_buttons_container;
      LinearLayout settingNameButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingNameButtonsContainer == null) {
        break missingId;
      }

      id = R.id.setting_name_descr_tiet;
      TextInputEditText settingNameDescrTiet = ViewBindings.findChildViewById(rootView, id);
      if (settingNameDescrTiet == null) {
        break missingId;
      }

      id = R.id.setting_name_descr_til;
      TextInputLayout settingNameDescrTil = ViewBindings.findChildViewById(rootView, id);
      if (settingNameDescrTil == null) {
        break missingId;
      }

      id = R.id.setting_name_miss_tv;
      TextView settingNameMissTv = ViewBindings.findChildViewById(rootView, id);
      if (settingNameMissTv == null) {
        break missingId;
      }

      id = R.id.setting_name_name_tiet;
      TextInputEditText settingNameNameTiet = ViewBindings.findChildViewById(rootView, id);
      if (settingNameNameTiet == null) {
        break missingId;
      }

      id = R.id.setting_name_name_til;
      TextInputLayout settingNameNameTil = ViewBindings.findChildViewById(rootView, id);
      if (settingNameNameTil == null) {
        break missingId;
      }

      id = R.id.setting_name_ok_tv;
      TextView settingNameOkTv = ViewBindings.findChildViewById(rootView, id);
      if (settingNameOkTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; if it is not, ClassCastException
      // is thrown here after all nine lookups have succeeded.
      return new DialogSettingSensorNameBinding((RelativeLayout) rootView, dialogSettingNameCpi,
          dialogSettingNameTv, settingNameButtonsContainer, settingNameDescrTiet,
          settingNameDescrTil, settingNameMissTv, settingNameNameTiet, settingNameNameTil,
          settingNameOkTv);
    }
    // getResourceName converts the int id back to a package:type/entry name, for example one
    // ending in id/setting_name_ok_tv when only the OK view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
