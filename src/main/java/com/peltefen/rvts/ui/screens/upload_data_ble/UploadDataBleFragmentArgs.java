/*
 * Carries the one required navigation argument for the upload screen, a non-null
 * BluetoothDestinationType, and converts it between a Bundle, a SavedStateHandle and this object.
 * The two from methods read and check the value, and the two to methods write it back. Every
 * method uses the one string key "bluetoothDestinationType", so it must stay identical throughout.
 * Builder creates or copies instances, and a missing or null value is rejected with
 * IllegalArgumentException.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.peltefen.rvts.ui.screens.scan.BluetoothDestinationType;

import java.io.Serializable;
import java.util.HashMap;

public class UploadDataBleFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the getter casts the stored value back, so only a
   * BluetoothDestinationType may be placed under this key.
   */
  private final HashMap arguments = new HashMap();

  private UploadDataBleFragmentArgs() {
  }

  private UploadDataBleFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  /**
   * Rebuilds the arguments from a Bundle and throws IllegalArgumentException when the key is
   * absent or maps to null, so a returned instance always holds a non-null value.
   */
  @SuppressWarnings("unchecked")
  public static UploadDataBleFragmentArgs fromBundle(Bundle bundle) {
    UploadDataBleFragmentArgs __result = new UploadDataBleFragmentArgs();
    // Setting the app's class loader lets the Bundle resolve the BluetoothDestinationType class
    // when it unparcels or deserializes the stored value.
    bundle.setClassLoader(UploadDataBleFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("bluetoothDestinationType")) {
      // Tests the declared type rather than the value, so the outcome is the same on every call;
      // Java enums are Serializable and pass.
      if (Parcelable.class.isAssignableFrom(BluetoothDestinationType.class) || Serializable.class.isAssignableFrom(BluetoothDestinationType.class)) {
        BluetoothDestinationType bluetoothDestinationType = (BluetoothDestinationType) bundle.get("bluetoothDestinationType");
        if (bluetoothDestinationType == null) {
          throw new IllegalArgumentException("Argument \"bluetoothDestinationType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("bluetoothDestinationType", bluetoothDestinationType);
      } else {
        throw new UnsupportedOperationException(BluetoothDestinationType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"bluetoothDestinationType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Does the same null and missing-key checks as fromBundle but skips the type test and class
   * loader; a value of another type under the key fails with ClassCastException at this
   * assignment.
   */
  @SuppressWarnings("unchecked")
  public static UploadDataBleFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    UploadDataBleFragmentArgs __result = new UploadDataBleFragmentArgs();
    if (savedStateHandle.contains("bluetoothDestinationType")) {
      BluetoothDestinationType bluetoothDestinationType = savedStateHandle.get("bluetoothDestinationType");
      if (bluetoothDestinationType == null) {
        throw new IllegalArgumentException("Argument \"bluetoothDestinationType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bluetoothDestinationType", bluetoothDestinationType);
    } else {
      throw new IllegalArgumentException("Required argument \"bluetoothDestinationType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Instances made by fromBundle, fromSavedStateHandle or Builder always hold the key with a
   * non-null value, so this does not return null for them.
   */
  @SuppressWarnings("unchecked")
  public BluetoothDestinationType getBluetoothDestinationType() {
    return (BluetoothDestinationType) arguments.get("bluetoothDestinationType");
  }

  /**
   * Writes the value back under the same key; if the map has no entry, the returned Bundle is
   * empty.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("bluetoothDestinationType")) {
      BluetoothDestinationType bluetoothDestinationType = (BluetoothDestinationType) arguments.get("bluetoothDestinationType");
      // Parcelable is tried first when the type implements it; a null value also takes this
      // branch, because casting null succeeds for any type.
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

  /**
   * Mirrors toBundle, using set on a new SavedStateHandle and the same
   * Parcelable-then-Serializable order.
   */
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("bluetoothDestinationType")) {
      BluetoothDestinationType bluetoothDestinationType = (BluetoothDestinationType) arguments.get("bluetoothDestinationType");
      if (Parcelable.class.isAssignableFrom(BluetoothDestinationType.class) || bluetoothDestinationType == null) {
        __result.set("bluetoothDestinationType", Parcelable.class.cast(bluetoothDestinationType));
      } else if (Serializable.class.isAssignableFrom(BluetoothDestinationType.class)) {
        __result.set("bluetoothDestinationType", Serializable.class.cast(bluetoothDestinationType));
      } else {
        throw new UnsupportedOperationException(BluetoothDestinationType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UploadDataBleFragmentArgs that = (UploadDataBleFragmentArgs) object;
    // Compares key presence first and then the values with equals, treating two nulls as equal;
    // the getClass check above already rejects subclass instances.
    if (arguments.containsKey("bluetoothDestinationType") != that.arguments.containsKey("bluetoothDestinationType")) {
      return false;
    }
    if (getBluetoothDestinationType() != null ? !getBluetoothDestinationType().equals(that.getBluetoothDestinationType()) : that.getBluetoothDestinationType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so a null value hashes to 31 and a non-null one to 31 plus its own hash code,
    // which keeps this consistent with equals.
    result = 31 * result + (getBluetoothDestinationType() != null ? getBluetoothDestinationType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UploadDataBleFragmentArgs{"
        + "bluetoothDestinationType=" + getBluetoothDestinationType()
        + "}";
  }

  /**
   * Collects the value before navigation; the constructor that takes a type rejects null, so a
   * Builder always starts with the required value.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BluetoothDestinationType bluetoothDestinationType) {
      if (bluetoothDestinationType == null) {
        throw new IllegalArgumentException("Argument \"bluetoothDestinationType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bluetoothDestinationType", bluetoothDestinationType);
    }

    /**
     * Copies every entry of an existing instance, so one value can be changed without touching the
     * original.
     */
    public Builder(UploadDataBleFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call yields an independent instance because the private constructor copies the map, so
     * the same Builder can be changed and reused afterwards.
     */
    public UploadDataBleFragmentArgs build() {
      UploadDataBleFragmentArgs result = new UploadDataBleFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces the stored value and returns this for chaining; null is refused just as in the
     * constructor.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public Builder setBluetoothDestinationType(BluetoothDestinationType bluetoothDestinationType) {
      if (bluetoothDestinationType == null) {
        throw new IllegalArgumentException("Argument \"bluetoothDestinationType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bluetoothDestinationType", bluetoothDestinationType);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public BluetoothDestinationType getBluetoothDestinationType() {
      return (BluetoothDestinationType) arguments.get("bluetoothDestinationType");
    }
  }
}
