/*
 * Holds typed references to the views of the settings layout so callers can reach them without
 * doing their own lookups. Both inflate overloads build R.layout.fragment_settings and pass its
 * root to bind. bind looks up every required child id in a fixed sequence and, only when all are
 * found, hands them to the private constructor. Because the constructor is private and bind stops
 * at the first absent view, any instance that exists has every field set to a non-null view under
 * the same root. Beyond these final references the object keeps no state.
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
 * Implements ViewBinding so generic code can get the root through getRoot. Every view reference is
 * a public final field that callers read directly, with no getters.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so a layout
   * whose top element is another class fails with ClassCastException before this field is ever
   * set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field, periodSettings and sensitivitySettings keep the concrete AutoCompleteTextView
   * type. Callers can therefore use its own methods, such as setting an adapter, without casting.
   */
  @NonNull
  public final AutoCompleteTextView apnBsSettings;

  @NonNull
  public final TextInputLayout apnPeriodSettings;

  /**
   * Typed as MaterialCardView, like finishSettings, so card methods such as stroke and corner
   * settings are reachable without a cast.
   */
  @NonNull
  public final MaterialCardView backArrowSettings;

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
   * Both separators are held as plain View. Only base View operations such as visibility are
   * available on them without a cast.
   */
  @NonNull
  public final View containerSeparator34;

  @NonNull
  public final View containerSeparator45;

  /**
   * The five RelativeLayout containers, plus containerSwitch123 as a LinearLayout, are separate
   * fields from switch1 to switch5. Each is resolved by its own id, so this class does not record
   * which switch belongs to which container.
   */
  @NonNull
  public final RelativeLayout containerSwitch1;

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

  @NonNull
  public final MaterialCardView finishSettings;

  /**
   * The three ImageView fields are only found by id. Nothing in this class attaches behaviour to
   * them; any click handling has to be added by the caller.
   */
  @NonNull
  public final ImageView infoNotifications;

  @NonNull
  public final ImageView infoSettings;

  @NonNull
  public final ImageView infoTimeBounds;

  /**
   * The From and To values each come as a TextInputEditText field and a TextInputLayout field with
   * separate ids. Text is read and written on the TextInputEditText. Error text and hints belong
   * to the TextInputLayout, so a validation message has to be set on the matching layout field.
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

  @NonNull
  public final AutoCompleteTextView periodSettings;

  @NonNull
  public final AutoCompleteTextView sensitivitySettings;

  /**
   * Held as RangeSlider, so getValues returns a list with one entry per thumb rather than the
   * single value a plain Slider gives.
   */
  @NonNull
  public final RangeSlider slider;

  /**
   * For switch1 to switch5, isChecked and setOnCheckedChangeListener come from the compound-button
   * base class of MaterialSwitch.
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
   * The time bounds use the same TextInputEditText and TextInputLayout pairing as the notification
   * bounds above, with four distinct ids.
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
   * Unlike the other tv-prefixed fields, this one is a ConstraintLayout, so code that treats it as
   * a TextView will not compile.
   */
  @NonNull
  public final ConstraintLayout tvSettingsContainer;

  @NonNull
  public final TextView tvTimeBoundsSettings;

  /**
   * Private, so bind is the only way to create an instance. It only assigns and does no checks of
   * its own, so the non-null guarantee of every field rests on bind's lookups. Several parameters
   * share a type, so a swapped argument in bind would still compile but would point a field at the
   * wrong view.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView apnBsSettings, @NonNull TextInputLayout apnPeriodSettings,
      @NonNull MaterialCardView backArrowSettings, @NonNull LinearLayout bsAdditionalConfContainer,
      @NonNull RelativeLayout containerIcons, @NonNull LinearLayout containerNotificationsSettings,
      @NonNull TextInputLayout containerPeriodSettings,
      @NonNull TextInputLayout containerSensitivitySettings,
      @NonNull View containerSeparator34, @NonNull View containerSeparator45,
      @NonNull RelativeLayout containerSwitch1, @NonNull LinearLayout containerSwitch123,
      @NonNull RelativeLayout containerSwitch2, @NonNull RelativeLayout containerSwitch3,
      @NonNull RelativeLayout containerSwitch4, @NonNull RelativeLayout containerSwitch5,
      @NonNull MaterialCardView finishSettings, @NonNull ImageView infoNotifications,
      @NonNull ImageView infoSettings, @NonNull ImageView infoTimeBounds,
      @NonNull TextInputEditText notificationsBoundsSettingsHumTietFrom,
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
   * Narrows the ViewBinding return type to RelativeLayout. It returns the same object bind
   * received on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Without a parent, the inflater has no container
   * to build layout params for the root from.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater, but attachToRoot is always false there. The parent therefore
   * shapes the root's layout params, and attaching is done separately below. When attachToParent
   * is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching here rather than through the inflater keeps root as the layout's own top view.
    // With attachToRoot true, the inflater would return the parent instead, and bind would search
    // from, and cast, the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a required view is absent, the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, such as one inflated elsewhere; it neither
   * inflates nor attaches anything. The check is all-or-nothing: there is no partial binding and
   * no null result.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block. Each failed lookup breaks to the code after its closing brace, and at that
    // point id still holds the id whose lookup failed. The return inside is reached only when
    // every lookup has succeeded.
    missingId: {
      // The order of the lookups decides which absent view gets reported. If apn_bs_settings and
      // slider were both absent, only apn_bs_settings would be named, because the block stops at
      // the first null.
      id = R.id.apn_bs_settings;
      // findChildViewById returns a generic type that is converted to the local variable's
      // declared class. A view with this id but an unrelated class therefore fails with
      // ClassCastException here, not with the missing-view message below.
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

      // View-typed lookups accept any view class with the id. These two can fail only because the
      // view is absent, never because of its type.
      id = R.id.container_separator_3_4;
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

      // The XML id and the field share the name slider. Renaming the id means changing this lookup
      // and the constructor call together.
      id = R.id.slider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // switch1 to switch5 are looked up by ids without underscores, unlike container_switch_1 and
      // the other container ids. This code treats the two families as unrelated.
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

      // This id has to resolve to a ConstraintLayout. If the layout gives it another class, the
      // assignment throws ClassCastException instead of reaching the missing-view message.
      id = R.id.tv_settings_container;
      ConstraintLayout tvSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsContainer == null) {
        break missingId;
      }

      // Last lookup. Only after it succeeds can the constructor run.
      id = R.id.tv_time_bounds_settings;
      TextView tvTimeBoundsSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBoundsSettings == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after every lookup. A root of another class
      // passes all the lookups and then throws ClassCastException. Arguments are positional and
      // must follow the constructor's parameter order exactly.
      return new FragmentSettingsBinding((RelativeLayout) rootView, apnBsSettings, apnPeriodSettings,
          backArrowSettings, bsAdditionalConfContainer, containerIcons,
          containerNotificationsSettings, containerPeriodSettings, containerSensitivitySettings,
          containerSeparator34, containerSeparator45, containerSwitch1, containerSwitch123,
          containerSwitch2, containerSwitch3, containerSwitch4, containerSwitch5, finishSettings,
          infoNotifications, infoSettings, infoTimeBounds, notificationsBoundsSettingsHumTietFrom,
          notificationsBoundsSettingsHumTietTo, notificationsBoundsSettingsHumTilFrom,
          notificationsBoundsSettingsHumTilTo, notificationsBoundsSettingsTempTietFrom,
          notificationsBoundsSettingsTempTietTo, notificationsBoundsSettingsTempTilFrom,
          notificationsBoundsSettingsTempTilTo, periodSettings, sensitivitySettings, slider,
          switch1, switch2, switch3, switch4, switch5, timeBoundsSettingsTietFrom,
          timeBoundsSettingsTietTo, timeBoundsSettingsTilFrom, timeBoundsSettingsTilTo, titleSettings,
          tvBoundsSettings, tvNotificationsBoundsSettings, tvNotificationsBoundsSettingsHum,
          tvNotificationsBoundsSettingsTemp, tvSettings, tvSettingsContainer, tvTimeBoundsSettings);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, for example com.example.rvts:id/slider, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding. The
    // message names only the first absent view, so several absent views show up one per run as
    // each is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
