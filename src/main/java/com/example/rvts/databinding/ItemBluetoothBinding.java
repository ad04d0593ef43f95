/*
 * Binds the item_bluetooth layout, whose root is itself a MaterialCardView exposed through both
 * getRoot and the itemBluetooth field. bind casts the root, then looks up four child views by id,
 * and either builds the binding or throws NullPointerException naming the first missing id.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemBluetoothBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final MaterialCardView itemBluetooth;

  @NonNull
  public final ProgressBar itemBluetoothLoading;

  @NonNull
  public final TextView itemBluetoothMacTv;

  @NonNull
  public final TextView itemBluetoothNameTv;

  @NonNull
  public final TextView itemBluetoothSettingsTv;

  private ItemBluetoothBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView itemBluetooth, @NonNull ProgressBar itemBluetoothLoading,
      @NonNull TextView itemBluetoothMacTv, @NonNull TextView itemBluetoothNameTv,
      @NonNull TextView itemBluetoothSettingsTv) {
    this.rootView = rootView;
    this.itemBluetooth = itemBluetooth;
    this.itemBluetoothLoading = itemBluetoothLoading;
    this.itemBluetoothMacTv = itemBluetoothMacTv;
    this.itemBluetoothNameTv = itemBluetoothNameTv;
    this.itemBluetoothSettingsTv = itemBluetoothSettingsTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, layout params come from it while attachment stays off, so the item's own card
    // is returned; attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The root needs no lookup because it is the card itself. The cast runs before any id is
      // assigned, so a root of another class throws ClassCastException rather than the
      // missing-view error.
      MaterialCardView itemBluetooth = (MaterialCardView) rootView;

      id = R.id.item_bluetooth_loading;
      ProgressBar itemBluetoothLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothLoading == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_mac_tv;
      TextView itemBluetoothMacTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothMacTv == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_name_tv;
      TextView itemBluetoothNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothNameTv == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_settings_tv;
      TextView itemBluetoothSettingsTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothSettingsTv == null) {
        break missingId;
      }

      // Both leading constructor arguments are the same rootView instance, which makes
      // itemBluetooth and getRoot() return one object.
      return new ItemBluetoothBinding((MaterialCardView) rootView, itemBluetooth,
          itemBluetoothLoading, itemBluetoothMacTv, itemBluetoothNameTv, itemBluetoothSettingsTv);
    }
    // If item_bluetooth_mac_tv is absent, id holds that value, so the message ends with its
    // id/item_bluetooth_mac_tv entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
