/*
 * Builds the navigation requests that leave the scan screen. Each static factory returns a
 * NavDirections that pairs an action id from R.id with an argument Bundle. Five actions carry no
 * arguments and use ActionOnlyNavDirections. Two actions each carry one value, which is held in a
 * per-instance HashMap keyed by the argument name and turned into a Bundle only when the
 * navigation library calls getArguments. These key strings must match the names the destination
 * reads back, as SettingsFragmentArgs does with "NdefMessages".
 */
package com.peltefen.rvts.ui.screens.scan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;
import com.peltefen.rvts.data.nfc.models.NdefMessages;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only static factories and nested request types live here; the private constructor prevents
 * instances.
 */
public class ScanFragmentDirections {
  private ScanFragmentDirections() {
  }

  /**
   * The destination type is required, and the constructor rejects null with
   * IllegalArgumentException before any navigation starts.
   */
  public static ActionScanFragmentToUploadDataBleFragment actionScanFragmentToUploadDataBleFragment(
      @NonNull BluetoothDestinationType bluetoothDestinationType) {
    return new ActionScanFragmentToUploadDataBleFragment(bluetoothDestinationType);
  }

  /**
   * Null is accepted here and reaches the settings screen as a present key with a null value, not
   * as a missing argument.
   */
  public static ActionScanFragmentToSettingsFragment actionScanFragmentToSettingsFragment(
      @Nullable NdefMessages NdefMessages) {
    return new ActionScanFragmentToSettingsFragment(NdefMessages);
  }

  /**
   * Actions without arguments share ActionOnlyNavDirections, whose only content is the action id.
   */
  public static NavDirections actionScanFragmentToAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_scanFragment_to_accountFragment);
  }

  public static NavDirections actionScanFragmentToQRScanerFragment() {
    return new ActionOnlyNavDirections(R.id.action_scanFragment_to_QRScanerFragment);
  }

  public static NavDirections actionScanFragmentToAccountNotificationsModule() {
    return new ActionOnlyNavDirections(R.id.action_scanFragment_to_accountNotificationsModule);
  }

  public static NavDirections actionScanFragmentToAccountSettingsModule() {
    return new ActionOnlyNavDirections(R.id.action_scanFragment_to_accountSettingsModule);
  }

  public static NavDirections actionScanFragmentToUploadDataFragment() {
    return new ActionOnlyNavDirections(R.id.action_scanFragment_to_uploadDataFragment);
  }

  /**
   * Request for the BLE upload action, carrying one required argument.
   */
  public static class ActionScanFragmentToUploadDataBleFragment implements NavDirections {
    /**
     * Maps each argument name to its value; the constructor always fills the single key, so it is
     * present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionScanFragmentToUploadDataBleFragment(@NonNull BluetoothDestinationType bluetoothDestinationType) {
      // The annotation does not stop a null at runtime, so the check is made explicitly, and it is
      // repeated in the setter.
      if (bluetoothDestinationType == null) {
        throw new IllegalArgumentException("Argument \"bluetoothDestinationType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bluetoothDestinationType", bluetoothDestinationType);
    }

    /**
     * Replaces the stored value and returns this, so calls can be chained before navigating.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionScanFragmentToUploadDataBleFragment setBluetoothDestinationType(
        @NonNull BluetoothDestinationType bluetoothDestinationType) {
      if (bluetoothDestinationType == null) {
        throw new IllegalArgumentException("Argument \"bluetoothDestinationType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bluetoothDestinationType", bluetoothDestinationType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("bluetoothDestinationType")) {
        BluetoothDestinationType bluetoothDestinationType = (BluetoothDestinationType) arguments.get("bluetoothDestinationType");
        // The write method is chosen by the declared class, not the runtime object. Parcelable
        // classes and null values go through putParcelable, and otherwise Serializable goes
        // through putSerializable. A class that is neither throws UnsupportedOperationException
        // when the arguments are read, not when the request is built.
        if (Parcelable.class.isAssignableFrom(BluetoothDestinationType.class) || bluetoothDestinationType == null) {
          __result.putParcelable("bluetoothDestinationType", Parcelable.class.cast(bluetoothDestinationType));
        } else if (Serializable.class.isAssignableFrom(BluetoothDestinationType.class)) {
          __result.putSerializable("bluetoothDestinationType", Serializable.class.cast(bluetoothDestinationType));
        } else {
          throw new UnsupportedOperationException(BluetoothDestinationType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_scanFragment_to_uploadDataBleFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BluetoothDestinationType getBluetoothDestinationType() {
      // The value is returned as stored; it cannot be null, because the constructor and setter
      // both refuse null.
      return (BluetoothDestinationType) arguments.get("bluetoothDestinationType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionScanFragmentToUploadDataBleFragment that = (ActionScanFragmentToUploadDataBleFragment) object;
      // Two requests are equal only when both have or both lack the key, their values are equal or
      // both null, and their action ids match.
      if (arguments.containsKey("bluetoothDestinationType") != that.arguments.containsKey("bluetoothDestinationType")) {
        return false;
      }
      if (getBluetoothDestinationType() != null ? !getBluetoothDestinationType().equals(that.getBluetoothDestinationType()) : that.getBluetoothDestinationType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the value hash and the action id with multiplier 31, so equal requests hash
      // alike; a null value gives 31 after this step, then 31*31 plus the action id.
      result = 31 * result + (getBluetoothDestinationType() != null ? getBluetoothDestinationType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScanFragmentToUploadDataBleFragment(actionId=" + getActionId() + "){"
          + "bluetoothDestinationType=" + getBluetoothDestinationType()
          + "}";
    }
  }

  /**
   * Request for the settings action, carrying one optional NdefMessages value.
   */
  public static class ActionScanFragmentToSettingsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionScanFragmentToSettingsFragment(@Nullable NdefMessages NdefMessages) {
      // Stores the value even when it is null, so the key is always present and getArguments
      // always writes it.
      this.arguments.put("NdefMessages", NdefMessages);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionScanFragmentToSettingsFragment setNdefMessages(@Nullable NdefMessages NdefMessages) {
      this.arguments.put("NdefMessages", NdefMessages);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("NdefMessages")) {
        NdefMessages NdefMessages = (NdefMessages) arguments.get("NdefMessages");
        // A null value goes through putParcelable as a key holding null, so
        // SettingsFragmentArgs.fromBundle finds the key and yields null instead of throwing.
        if (Parcelable.class.isAssignableFrom(NdefMessages.class) || NdefMessages == null) {
          __result.putParcelable("NdefMessages", Parcelable.class.cast(NdefMessages));
        } else if (Serializable.class.isAssignableFrom(NdefMessages.class)) {
          __result.putSerializable("NdefMessages", Serializable.class.cast(NdefMessages));
        } else {
          throw new UnsupportedOperationException(NdefMessages.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_scanFragment_to_settingsFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public NdefMessages getNdefMessages() {
      return (NdefMessages) arguments.get("NdefMessages");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionScanFragmentToSettingsFragment that = (ActionScanFragmentToSettingsFragment) object;
      if (arguments.containsKey("NdefMessages") != that.arguments.containsKey("NdefMessages")) {
        return false;
      }
      // Equality compares presence of the key, the value (null-safe) and the action id, matching
      // hashCode below.
      if (getNdefMessages() != null ? !getNdefMessages().equals(that.getNdefMessages()) : that.getNdefMessages() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNdefMessages() != null ? getNdefMessages().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScanFragmentToSettingsFragment(actionId=" + getActionId() + "){"
          + "NdefMessages=" + getNdefMessages()
          + "}";
    }
  }
}
