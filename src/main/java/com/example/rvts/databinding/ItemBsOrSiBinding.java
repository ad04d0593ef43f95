/*
 * Holds direct references to the views of the item_bs_or_si layout, so callers can fill them
 * without repeated lookups. The inflate methods build the view tree and pass its root to bind.
 * bind checks for nine required child ids in a fixed order and calls the private constructor only
 * if all of them are found. A failed check ends in a NullPointerException naming the missing id.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemBsOrSiBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same MaterialCardView object as cardViewItemBsOrSi, because
   * bind passes rootView for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardViewItemBsOrSi;

  @NonNull
  public final TextView dateBsOrSiTv;

  @NonNull
  public final TextView itemBsOrSiHumidity;

  @NonNull
  public final LinearLayout itemBsOrSiHumidityContainer;

  @NonNull
  public final TextView itemBsOrSiHumidityText;

  @NonNull
  public final TextView itemBsOrSiId;

  @NonNull
  public final View itemBsOrSiSeparator1;

  @NonNull
  public final TextView itemBsOrSiTemperature;

  @NonNull
  public final LinearLayout itemBsOrSiTemperatureContainer;

  @NonNull
  public final TextView itemBsOrSiTemperatureText;

  @NonNull
  public final TextView itemBsOrSiTv;

  /**
   * Private, so an instance can come only from bind, after every required view has been found,
   * which makes every argument non-null.
   */
  private ItemBsOrSiBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewItemBsOrSi, @NonNull TextView dateBsOrSiTv,
      @NonNull TextView itemBsOrSiHumidity, @NonNull LinearLayout itemBsOrSiHumidityContainer,
      @NonNull TextView itemBsOrSiHumidityText, @NonNull TextView itemBsOrSiId,
      @NonNull View itemBsOrSiSeparator1, @NonNull TextView itemBsOrSiTemperature,
      @NonNull LinearLayout itemBsOrSiTemperatureContainer,
      @NonNull TextView itemBsOrSiTemperatureText, @NonNull TextView itemBsOrSiTv) {
    this.rootView = rootView;
    this.cardViewItemBsOrSi = cardViewItemBsOrSi;
    this.dateBsOrSiTv = dateBsOrSiTv;
    this.itemBsOrSiHumidity = itemBsOrSiHumidity;
    this.itemBsOrSiHumidityContainer = itemBsOrSiHumidityContainer;
    this.itemBsOrSiHumidityText = itemBsOrSiHumidityText;
    this.itemBsOrSiId = itemBsOrSiId;
    this.itemBsOrSiSeparator1 = itemBsOrSiSeparator1;
    this.itemBsOrSiTemperature = itemBsOrSiTemperature;
    this.itemBsOrSiTemperatureContainer = itemBsOrSiTemperatureContainer;
    this.itemBsOrSiTemperatureText = itemBsOrSiTemperatureText;
    this.itemBsOrSiTv = itemBsOrSiTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static ItemBsOrSiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBsOrSiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it. The attaching itself is left to addView below.
    View root = inflater.inflate(R.layout.item_bs_or_si, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBsOrSiBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when one fails it still holds the id being searched for. The
    // error path after the labelled block reads it.
    int id;
    // Any break out of this block skips the constructor call and falls through to the exception
    // below.
    missingId: {
      // Taken from the root by a cast rather than by an id lookup. A root that is not a
      // MaterialCardView throws ClassCastException here.
      MaterialCardView cardViewItemBsOrSi = (MaterialCardView) rootView;

      id = R.id.date_bs_or_si_tv;
      // findChildViewById returns null when no view with this id exists under rootView, which
      // triggers the break.
      TextView dateBsOrSiTv = ViewBindings.findChildViewById(rootView, id);
      if (dateBsOrSiTv == null) {
        break missingId;
      }

      id = R.id.item_bs_or_si_humidity;
      TextView itemBsOrSiHumidity = ViewBindings.findChildViewById(rootView, id);
      if (itemBsOrSiHumidity == null) {
        break missingId;
      }

      id = R.id.item_bs_or_si_humidity_container;
      LinearLayout itemBsOrSiHumidityContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemBsOrSiHumidityContainer == null) {
        break missingId;
      }

      id = R.id.item_bs_or_si_humidity_text;
      TextView itemBsOrSiHumidityText = ViewBindings.findChildViewById(rootView, id);
      if (itemBsOrSiHumidityText == null) {
        break missingId;
      }

      id = R.id.item_bs_or_si_id;
      TextView itemBsOrSiId = ViewBindings.findChildViewById(rootView, id);
      if (itemBsOrSiId == null) {
        break missingId;
      }

      id = R.id.item_bs_or_si_separator1;
      View itemBsOrSiSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (itemBsOrSiSeparator1 == null) {
        break missingId;
      }

      id = R.id.item_bs_or_si_temperature;
      TextView itemBsOrSiTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemBsOrSiTemperature == null) {
        break missingId;
      }

      id = R.id.item_bs_or_si_temperature_container;
      LinearLayout itemBsOrSiTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemBsOrSiTemperatureContainer == null) {
        break missingId;
      }

      id = R.id.item_bs_or_si_temperature_text;
      TextView itemBsOrSiTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (itemBsOrSiTemperatureText == null) {
        break missingId;
      }

      id = R.id.item_bs_or_si_tv;
      TextView itemBsOrSiTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBsOrSiTv == null) {
        break missingId;
      }

      return new ItemBsOrSiBinding((MaterialCardView) rootView, cardViewItemBsOrSi, dateBsOrSiTv,
          itemBsOrSiHumidity, itemBsOrSiHumidityContainer, itemBsOrSiHumidityText, itemBsOrSiId,
          itemBsOrSiSeparator1, itemBsOrSiTemperature, itemBsOrSiTemperatureContainer,
          itemBsOrSiTemperatureText, itemBsOrSiTv);
    }
    // For example, if every view through item_bs_or_si_separator1 is found but
    // item_bs_or_si_temperature is not, id is R.id.item_bs_or_si_temperature here. The message
    // then ends with that resource name, and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
