/*
 * Wraps the account settings layout so callers reach its ten required child views, plus its
 * RelativeLayout root, through typed final fields instead of doing their own lookups. An instance
 * comes either from inflate, which builds the layout and passes the new root to bind, or from bind
 * on a view inflated elsewhere. bind resolves every id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so once an instance exists none of its
 * fields is null.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding for R.layout.fragment_account_settings.
 */
public final class FragmentAccountSettingsBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; bind obtains it by casting the view it was given, so it
   * is always a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator accountSettingsCpi;

  @NonNull
  public final MaterialCardView backArrowAccountSettings;

  @NonNull
  public final RelativeLayout containerIcons;

  @NonNull
  public final TextInputEditText descrTiet;

  @NonNull
  public final TextInputLayout descrTil;

  @NonNull
  public final MaterialCardView keyAccountSettings;

  @NonNull
  public final TextInputEditText nameTiet;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextView titleAccountSettings;

  @NonNull
  public final CardView updateAccCv;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check there.
   */
  private FragmentAccountSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator accountSettingsCpi,
      @NonNull MaterialCardView backArrowAccountSettings, @NonNull RelativeLayout containerIcons,
      @NonNull TextInputEditText descrTiet, @NonNull TextInputLayout descrTil,
      @NonNull MaterialCardView keyAccountSettings, @NonNull TextInputEditText nameTiet,
      @NonNull TextInputLayout nameTil, @NonNull TextView titleAccountSettings,
      @NonNull CardView updateAccCv) {
    this.rootView = rootView;
    this.accountSettingsCpi = accountSettingsCpi;
    this.backArrowAccountSettings = backArrowAccountSettings;
    this.containerIcons = containerIcons;
    this.descrTiet = descrTiet;
    this.descrTil = descrTil;
    this.keyAccountSettings = keyAccountSettings;
    this.nameTiet = nameTiet;
    this.nameTil = nameTil;
    this.titleAccountSettings = titleAccountSettings;
    this.updateAccCv = updateAccCv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere, and the caller must add getRoot() to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so parent only supplies layout parameters. Attaching is
    // done explicitly below, and bind runs on the new root in both cases. When attachToParent is
    // true, parent has to be non-null.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only if all ten ids are found under rootView. For example, if account_settings_cpi,
   * back_arrow_account_settings and container_icons are found but descr_tiet is not, the block is
   * left with id equal to R.id.descr_tiet, the later lookups never run, and the exception names
   * descr_tiet.
   */
  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so at a break it still holds the id whose lookup
      // returned null.
      id = R.id.account_settings_cpi;
      CircularProgressIndicator accountSettingsCpi = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsCpi == null) {
        break missingId;
      }

      id = R.id.back_arrow_account_settings;
      MaterialCardView backArrowAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (backArrowAccountSettings == null) {
        break missingId;
      }

      id = R.id.container_icons;
      RelativeLayout containerIcons = ViewBindings.findChildViewById(rootView, id);
      if (containerIcons == null) {
        break missingId;
      }

      id = R.id.descr_tiet;
      TextInputEditText descrTiet = ViewBindings.findChildViewById(rootView, id);
      if (descrTiet == null) {
        break missingId;
      }

      id = R.id.descr_til;
      TextInputLayout descrTil = ViewBindings.findChildViewById(rootView, id);
      if (descrTil == null) {
        break missingId;
      }

      id = R.id.key_account_settings;
      MaterialCardView keyAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (keyAccountSettings == null) {
        break missingId;
      }

      id = R.id.name_tiet;
      TextInputEditText nameTiet = ViewBindings.findChildViewById(rootView, id);
      if (nameTiet == null) {
        break missingId;
      }

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.title_account_settings;
      TextView titleAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountSettings == null) {
        break missingId;
      }

      id = R.id.update_acc_cv;
      CardView updateAccCv = ViewBindings.findChildViewById(rootView, id);
      if (updateAccCv == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentAccountSettingsBinding((RelativeLayout) rootView, accountSettingsCpi,
          backArrowAccountSettings, containerIcons, descrTiet, descrTil, keyAccountSettings,
          nameTiet, nameTil, titleAccountSettings, updateAccCv);
    }
    // getResourceName gives the full package:type/entry form of the failed id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
