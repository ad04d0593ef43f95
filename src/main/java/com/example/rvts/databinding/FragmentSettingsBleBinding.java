/*
 * Binds the widgets of the layout R.layout.fragment_settings_ble to typed, final fields, so
 * callers reach each view directly instead of searching for it again and again. Control runs one
 * way: the one-argument inflate delegates to the three-argument inflate, which builds the view
 * tree and hands its root to bind. bind looks up every required id under that root in a fixed
 * order and either passes all of the views to the private constructor or throws. A finished
 * instance never changes: each field points into the single view tree returned by getRoot.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances can only come from bind, because the constructor is private. Every field is final and
 * is assigned exactly once there. Holding a binding keeps the whole inflated tree reachable, so a
 * holder whose lifetime outlasts the views should drop its reference when the views go away.
 */
public final class FragmentSettingsBleBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. It is private and exposed only through
   * getRoot, which also satisfies the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.apn_bs_settings. As an AutoCompleteTextView it accepts typed text and can show
   * a suggestion dropdown from whatever adapter a caller attaches.
   */
  @NonNull
  public final AutoCompleteTextView apnBsSettings;

  /**
   * Bound from R.id.apn_period_settings. It is a TextInputLayout, a Material wrapper that supplies
   * hint, error and helper text for a text field.
   */
  @NonNull
  public final TextInputLayout apnPeriodSettings;

  @NonNull
  public final MaterialCardView backArrowSettings;

  /**
   * Bound from R.id.bs_additional_conf_container. Field names drop the underscores of their ids,
   * so search the layout by the id shown in bind rather than by the field name.
   */
  @NonNull
  public final LinearLayout bsAdditionalConfContainer;

  @NonNull
  public final RelativeLayout containerIcons;

  @NonNull
  public final LinearLayout containerNotificationsSettings;

  @NonNull
  public final TextInputLayout containerPeriodSettings;

  @NonNull
  public final TextInputLayout containerSensitivitySettings;

  /**
   * Bound from R.id.container_separator_3_4 and typed as plain View. Any widget class at that id
   * is accepted, unlike the more specific fields, where a different class fails the cast.
   */
  @NonNull
  public final View containerSeparator34;

  @NonNull
  public final View containerSeparator45;

  @NonNull
  public final RelativeLayout containerSwitch1;

  /**
   * Bound from R.id.container_switch_1_2_3, which shows how digits in ids collapse into names:
   * 1_2_3 becomes 123 here, and 3_4 becomes 34 above.
   */
  @NonNull
  public final LinearLayout containerSwitch123;

  @NonNull
  public final RelativeLayout containerSwitch2;

  @NonNull
  public final RelativeLayout containerSwitch3;

  @NonNull
  public final RelativeLayout containerSwitch4;

  @NonNull
  public final RelativeLayout containerSwitch5;

  /**
   * Bound from R.id.finish_settings. MaterialCardView is a FrameLayout subclass, so it can hold
   * child views and receive click listeners like any view.
   */
  @NonNull
  public final MaterialCardView finishSettings;

  /**
   * The info views bind to ImageViews, so a caller can set image resources and click listeners on
   * them directly, without a cast.
   */
  @NonNull
  public final ImageView infoNotifications;

  @NonNull
  public final ImageView infoSettings;

  @NonNull
  public final ImageView infoTimeBounds;

  /**
   * The Tiet fields are TextInputEditText and the Til fields are TextInputLayout. Each from/to
   * bound uses two separate ids, one per class, and each id is checked on its own in bind.
   */
  @NonNull
  public final TextInputEditText notificationsBoundsSettingsHumTietFrom;

  @NonNull
  public final TextInputEditText notificationsBoundsSettingsHumTietTo;

  @NonNull
  public final TextInputLayout notificationsBoundsSettingsHumTilFrom;

  @NonNull
  public final TextInputLayout notificationsBoundsSettingsHumTilTo;

  @NonNull
  public final TextInputEditText notificationsBoundsSettingsTempTietFrom;

  @NonNull
  public final TextInputEditText notificationsBoundsSettingsTempTietTo;

  @NonNull
  public final TextInputLayout notificationsBoundsSettingsTempTilFrom;

  @NonNull
  public final TextInputLayout notificationsBoundsSettingsTempTilTo;

  /**
   * Bound from R.id.period_settings. Like apnBsSettings and sensitivitySettings, it is an
   * AutoCompleteTextView, so it takes the same adapter-based setup.
   */
  @NonNull
  public final AutoCompleteTextView periodSettings;

  @NonNull
  public final AutoCompleteTextView sensitivitySettings;

  /**
   * Bound from R.id.slider. RangeSlider is the Material slider that can hold more than one thumb
   * and reports its positions as a list of values.
   */
  @NonNull
  public final RangeSlider slider;

  /**
   * switch1 through switch5 are MaterialSwitch widgets bound from R.id.switch1 to R.id.switch5.
   * The containerSwitch fields come from their own, separate ids.
   */
  @NonNull
  public final MaterialSwitch switch1;

  @NonNull
  public final MaterialSwitch switch2;

  @NonNull
  public final MaterialSwitch switch3;

  @NonNull
  public final MaterialSwitch switch4;

  @NonNull
  public final MaterialSwitch switch5;

  /**
   * The time-bounds pair follows the same Tiet/Til split as the notification bounds, with four ids
   * in total.
   */
  @NonNull
  public final TextInputEditText timeBoundsSettingsTietFrom;

  @NonNull
  public final TextInputEditText timeBoundsSettingsTietTo;

  @NonNull
  public final TextInputLayout timeBoundsSettingsTilFrom;

  @NonNull
  public final TextInputLayout timeBoundsSettingsTilTo;

  @NonNull
  public final TextView titleSettings;

  @NonNull
  public final TextView tvBoundsSettings;

  @NonNull
  public final TextView tvNotificationsBoundsSettings;

  @NonNull
  public final TextView tvNotificationsBoundsSettingsHum;

  @NonNull
  public final TextView tvNotificationsBoundsSettingsTemp;

  @NonNull
  public final TextView tvSettings;

  /**
   * Bound from R.id.tv_settings_container and typed as ConstraintLayout, despite the tv prefix it
   * shares with the TextView fields.
   */
  @NonNull
  public final ConstraintLayout tvSettingsContainer;

  @NonNull
  public final TextView tvTimeBoundsSettings;

  private FragmentSettingsBleBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView apnBsSettings, @NonNull TextInputLayout apnPeriodSettings,
      @NonNull MaterialCardView backArrowSettings, @NonNull LinearLayout bsAdditionalConfContainer,
      @NonNull RelativeLayout containerIcons, @NonNull LinearLayout containerNotificationsSettings,
      @NonNull TextInputLayout containerPeriodSettings,
      @NonNull TextInputLayout containerSensitivitySettings, @NonNull View containerSeparator34,
      @NonNull View containerSeparator45, @NonNull RelativeLayout containerSwitch1,
      @NonNull LinearLayout containerSwitch123, @NonNull RelativeLayout containerSwitch2,
      @NonNull RelativeLayout containerSwitch3, @NonNull RelativeLayout containerSwitch4,
      @NonNull RelativeLayout containerSwitch5, @NonNull MaterialCardView finishSettings,
      @NonNull ImageView infoNotifications, @NonNull ImageView infoSettings,
      @NonNull ImageView infoTimeBounds, @NonNull TextInputEditText notificationsBoundsSettingsHumTietFrom,
      @NonNull TextInputEditText notificationsBoundsSettingsHumTietTo,
      @NonNull TextInputLayout notificationsBoundsSettingsHumTilFrom,
      @NonNull TextInputLayout notificationsBoundsSettingsHumTilTo,
      @NonNull TextInputEditText notificationsBoundsSettingsTempTietFrom,
      @NonNull TextInputEditText notificationsBoundsSettingsTempTietTo,
      @NonNull TextInputLayout notificationsBoundsSettingsTempTilFrom,
      @NonNull TextInputLayout notificationsBoundsSettingsTempTilTo,
      @NonNull AutoCompleteTextView periodSettings,
      @NonNull AutoCompleteTextView sensitivitySettings, @NonNull RangeSlider slider,
      @NonNull MaterialSwitch switch1, @NonNull MaterialSwitch switch2,
      @NonNull MaterialSwitch switch3, @NonNull MaterialSwitch switch4,
      @NonNull MaterialSwitch switch5, @NonNull TextInputEditText timeBoundsSettingsTietFrom,
      @NonNull TextInputEditText timeBoundsSettingsTietTo,
      @NonNull TextInputLayout timeBoundsSettingsTilFrom,
      @NonNull TextInputLayout timeBoundsSettingsTilTo, @NonNull TextView titleSettings,
      @NonNull TextView tvBoundsSettings, @NonNull TextView tvNotificationsBoundsSettings,
      @NonNull TextView tvNotificationsBoundsSettingsHum,
      @NonNull TextView tvNotificationsBoundsSettingsTemp, @NonNull TextView tvSettings,
      @NonNull ConstraintLayout tvSettingsContainer, @NonNull TextView tvTimeBoundsSettings) {
    this.rootView = rootView;
    this.apnBsSettings = apnBsSettings;
    this.apnPeriodSettings = apnPeriodSettings;
    this.backArrowSettings = backArrowSettings;
    this.bsAdditionalConfContainer = bsAdditionalConfContainer;
    this.containerIcons = containerIcons;
    this.containerNotificationsSettings = containerNotificationsSettings;
    this.containerPeriodSettings = containerPeriodSettings;
    this.containerSensitivitySettings = containerSensitivitySettings;
    this.containerSeparator34 = containerSeparator34;
    this.containerSeparator45 = containerSeparator45;
    this.containerSwitch1 = containerSwitch1;
    this.containerSwitch123 = containerSwitch123;
    this.containerSwitch2 = containerSwitch2;
    this.containerSwitch3 = containerSwitch3;
    this.containerSwitch4 = containerSwitch4;
    this.containerSwitch5 = containerSwitch5;
    this.finishSettings = finishSettings;
    this.infoNotifications = infoNotifications;
    this.infoSettings = infoSettings;
    this.infoTimeBounds = infoTimeBounds;
    this.notificationsBoundsSettingsHumTietFrom = notificationsBoundsSettingsHumTietFrom;
    this.notificationsBoundsSettingsHumTietTo = notificationsBoundsSettingsHumTietTo;
    this.notificationsBoundsSettingsHumTilFrom = notificationsBoundsSettingsHumTilFrom;
    this.notificationsBoundsSettingsHumTilTo = notificationsBoundsSettingsHumTilTo;
    this.notificationsBoundsSettingsTempTietFrom = notificationsBoundsSettingsTempTietFrom;
    this.notificationsBoundsSettingsTempTietTo = notificationsBoundsSettingsTempTietTo;
    this.notificationsBoundsSettingsTempTilFrom = notificationsBoundsSettingsTempTilFrom;
    this.notificationsBoundsSettingsTempTilTo = notificationsBoundsSettingsTempTilTo;
    this.periodSettings = periodSettings;
    this.sensitivitySettings = sensitivitySettings;
    this.slider = slider;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.switch5 = switch5;
    this.timeBoundsSettingsTietFrom = timeBoundsSettingsTietFrom;
    this.timeBoundsSettingsTietTo = timeBoundsSettingsTietTo;
    this.timeBoundsSettingsTilFrom = timeBoundsSettingsTilFrom;
    this.timeBoundsSettingsTilTo = timeBoundsSettingsTilTo;
    this.titleSettings = titleSettings;
    this.tvBoundsSettings = tvBoundsSettings;
    this.tvNotificationsBoundsSettings = tvNotificationsBoundsSettings;
    this.tvNotificationsBoundsSettingsHum = tvNotificationsBoundsSettingsHum;
    this.tvNotificationsBoundsSettingsTemp = tvNotificationsBoundsSettingsTemp;
    this.tvSettings = tvSettings;
    this.tvSettingsContainer = tvSettingsContainer;
    this.tvTimeBoundsSettings = tvTimeBoundsSettings;
  }

  /**
   * Returns the same RelativeLayout on every call. This is the view a fragment or activity hands
   * to the framework as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. Without a parent, the inflater cannot build LayoutParams for
   * the root from its layout_ attributes, so the caller must size or attach the returned root
   * itself.
   */
  @NonNull
  public static FragmentSettingsBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams matching the parent's type, but
    // attachToRoot stays false. With true, LayoutInflater would return the parent instead of the
    // new root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings_ble, parent, false);
    // When attachToParent is true, parent must be non-null, because the addView call on a null
    // parent throws NullPointerException. The new root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere too, as long as it holds every required id and its root is
   * a RelativeLayout. Otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentSettingsBleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the error path below, with id
    // still holding the failing lookup. Because the lookups run top to bottom, only the first
    // missing id is reported. For example, if R.id.slider and R.id.switch5 were both absent, the
    // message would name only the slider id.
    missingId: {
      id = R.id.apn_bs_settings;
      // findChildViewById is generic, and its result is cast to the declared variable type at the
      // assignment. So a view of the wrong class at this id throws ClassCastException here rather
      // than yielding null.
      AutoCompleteTextView apnBsSettings = ViewBindings.findChildViewById(rootView, id);
      if (apnBsSettings == null) {
        break missingId;
      }

      id = R.id.apn_period_settings;
      TextInputLayout apnPeriodSettings = ViewBindings.findChildViewById(rootView, id);
      if (apnPeriodSettings == null) {
        break missingId;
      }

      id = R.id.back_arrow_settings;
      MaterialCardView backArrowSettings = ViewBindings.findChildViewById(rootView, id);
      if (backArrowSettings == null) {
        break missingId;
      }

      id = R.id.bs_additional_conf_container;
      LinearLayout bsAdditionalConfContainer = ViewBindings.findChildViewById(rootView, id);
      if (bsAdditionalConfContainer == null) {
        break missingId;
      }

      id = R.id.container_icons;
      RelativeLayout containerIcons = ViewBindings.findChildViewById(rootView, id);
      if (containerIcons == null) {
        break missingId;
      }

      id = R.id.container_notifications_settings;
      LinearLayout containerNotificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationsSettings == null) {
        break missingId;
      }

      id = R.id.container_period_settings;
      TextInputLayout containerPeriodSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerPeriodSettings == null) {
        break missingId;
      }

      id = R.id.container_sensitivity_settings;
      TextInputLayout containerSensitivitySettings = ViewBindings.findChildViewById(rootView, id);
      if (containerSensitivitySettings == null) {
        break missingId;
      }

      id = R.id.container_separator_3_4;
      // Because the type is plain View, this lookup fails only when nothing carries the id, never
      // because of the widget's class.
      View containerSeparator34 = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparator34 == null) {
        break missingId;
      }

      id = R.id.container_separator_4_5;
      View containerSeparator45 = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparator45 == null) {
        break missingId;
      }

      id = R.id.container_switch_1;
      RelativeLayout containerSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (containerSwitch1 == null) {
        break missingId;
      }

      id = R.id.container_switch_1_2_3;
      LinearLayout containerSwitch123 = ViewBindings.findChildViewById(rootView, id);
      if (containerSwitch123 == null) {
        break missingId;
      }

      id = R.id.container_switch_2;
      RelativeLayout containerSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (containerSwitch2 == null) {
        break missingId;
      }

      id = R.id.container_switch_3;
      RelativeLayout containerSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (containerSwitch3 == null) {
        break missingId;
      }

      id = R.id.container_switch_4;
      RelativeLayout containerSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (containerSwitch4 == null) {
        break missingId;
      }

      id = R.id.container_switch_5;
      RelativeLayout containerSwitch5 = ViewBindings.findChildViewById(rootView, id);
      if (containerSwitch5 == null) {
        break missingId;
      }

      id = R.id.finish_settings;
      MaterialCardView finishSettings = ViewBindings.findChildViewById(rootView, id);
      if (finishSettings == null) {
        break missingId;
      }

      id = R.id.info_notifications;
      ImageView infoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (infoNotifications == null) {
        break missingId;
      }

      id = R.id.info_settings;
      ImageView infoSettings = ViewBindings.findChildViewById(rootView, id);
      if (infoSettings == null) {
        break missingId;
      }

      id = R.id.info_time_bounds;
      ImageView infoTimeBounds = ViewBindings.findChildViewById(rootView, id);
      if (infoTimeBounds == null) {
        break missingId;
      }

      id = R.id.notifications_bounds_settings_hum_tiet_from;
      TextInputEditText notificationsBoundsSettingsHumTietFrom = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBoundsSettingsHumTietFrom == null) {
        break missingId;
      }

      id = R.id.notifications_bounds_settings_hum_tiet_to;
      TextInputEditText notificationsBoundsSettingsHumTietTo = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBoundsSettingsHumTietTo == null) {
        break missingId;
      }

      id = R.id.notifications_bounds_settings_hum_til_from;
      TextInputLayout notificationsBoundsSettingsHumTilFrom = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBoundsSettingsHumTilFrom == null) {
        break missingId;
      }

      id = R.id.notifications_bounds_settings_hum_til_to;
      TextInputLayout notificationsBoundsSettingsHumTilTo = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBoundsSettingsHumTilTo == null) {
        break missingId;
      }

      id = R.id.notifications_bounds_settings_temp_tiet_from;
      TextInputEditText notificationsBoundsSettingsTempTietFrom = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBoundsSettingsTempTietFrom == null) {
        break missingId;
      }

      id = R.id.notifications_bounds_settings_temp_tiet_to;
      TextInputEditText notificationsBoundsSettingsTempTietTo = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBoundsSettingsTempTietTo == null) {
        break missingId;
      }

      id = R.id.notifications_bounds_settings_temp_til_from;
      TextInputLayout notificationsBoundsSettingsTempTilFrom = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBoundsSettingsTempTilFrom == null) {
        break missingId;
      }

      id = R.id.notifications_bounds_settings_temp_til_to;
      TextInputLayout notificationsBoundsSettingsTempTilTo = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBoundsSettingsTempTilTo == null) {
        break missingId;
      }

      id = R.id.period_settings;
      AutoCompleteTextView periodSettings = ViewBindings.findChildViewById(rootView, id);
      if (periodSettings == null) {
        break missingId;
      }

      id = R.id.sensitivity_settings;
      AutoCompleteTextView sensitivitySettings = ViewBindings.findChildViewById(rootView, id);
      if (sensitivitySettings == null) {
        break missingId;
      }

      // The RangeSlider lookup sits in the same alphabetical sequence as the rest. The order of
      // checks follows the id names, not the position of views in the layout.
      id = R.id.slider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.switch1;
      MaterialSwitch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      MaterialSwitch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      MaterialSwitch switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.switch4;
      MaterialSwitch switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      id = R.id.switch5;
      MaterialSwitch switch5 = ViewBindings.findChildViewById(rootView, id);
      if (switch5 == null) {
        break missingId;
      }

      id = R.id.time_bounds_settings_tiet_from;
      TextInputEditText timeBoundsSettingsTietFrom = ViewBindings.findChildViewById(rootView, id);
      if (timeBoundsSettingsTietFrom == null) {
        break missingId;
      }

      id = R.id.time_bounds_settings_tiet_to;
      TextInputEditText timeBoundsSettingsTietTo = ViewBindings.findChildViewById(rootView, id);
      if (timeBoundsSettingsTietTo == null) {
        break missingId;
      }

      id = R.id.time_bounds_settings_til_from;
      TextInputLayout timeBoundsSettingsTilFrom = ViewBindings.findChildViewById(rootView, id);
      if (timeBoundsSettingsTilFrom == null) {
        break missingId;
      }

      id = R.id.time_bounds_settings_til_to;
      TextInputLayout timeBoundsSettingsTilTo = ViewBindings.findChildViewById(rootView, id);
      if (timeBoundsSettingsTilTo == null) {
        break missingId;
      }

      id = R.id.title_settings;
      TextView titleSettings = ViewBindings.findChildViewById(rootView, id);
      if (titleSettings == null) {
        break missingId;
      }

      id = R.id.tv_bounds_settings;
      TextView tvBoundsSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvBoundsSettings == null) {
        break missingId;
      }

      id = R.id.tv_notifications_bounds_settings;
      TextView tvNotificationsBoundsSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsBoundsSettings == null) {
        break missingId;
      }

      id = R.id.tv_notifications_bounds_settings_hum;
      TextView tvNotificationsBoundsSettingsHum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsBoundsSettingsHum == null) {
        break missingId;
      }

      id = R.id.tv_notifications_bounds_settings_temp;
      TextView tvNotificationsBoundsSettingsTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsBoundsSettingsTemp == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_settings_container;
      ConstraintLayout tvSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsContainer == null) {
        break missingId;
      }

      id = R.id.tv_time_bounds_settings;
      TextView tvTimeBoundsSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBoundsSettings == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed. A root of another class
      // therefore throws ClassCastException even when every child id is present.
      return new FragmentSettingsBleBinding((RelativeLayout) rootView, apnBsSettings,
          apnPeriodSettings, backArrowSettings, bsAdditionalConfContainer, containerIcons,
          containerNotificationsSettings, containerPeriodSettings, containerSensitivitySettings,
          containerSeparator34, containerSeparator45, containerSwitch1, containerSwitch123,
          containerSwitch2, containerSwitch3, containerSwitch4, containerSwitch5, finishSettings,
          infoNotifications, infoSettings, infoTimeBounds, notificationsBoundsSettingsHumTietFrom,
          notificationsBoundsSettingsHumTietTo, notificationsBoundsSettingsHumTilFrom,
          notificationsBoundsSettingsHumTilTo, notificationsBoundsSettingsTempTietFrom,
          notificationsBoundsSettingsTempTietTo, notificationsBoundsSettingsTempTilFrom,
          notificationsBoundsSettingsTempTilTo, periodSettings, sensitivitySettings, slider,
          switch1, switch2, switch3, switch4, switch5, timeBoundsSettingsTietFrom,
          timeBoundsSettingsTietTo, timeBoundsSettingsTilFrom, timeBoundsSettingsTilTo,
          titleSettings, tvBoundsSettings, tvNotificationsBoundsSettings,
          tvNotificationsBoundsSettingsHum, tvNotificationsBoundsSettingsTemp, tvSettings,
          tvSettingsContainer, tvTimeBoundsSettings);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view in readable words instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out through bind and inflate to their caller, so no binding
    // instance exists for a tree that lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
