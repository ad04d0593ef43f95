/*
 * Carries the required ResultSILA argument of the sensor description screen. It reads the value
 * from a Bundle or a SavedStateHandle, writes it back to either one, and can be assembled through
 * Builder. The value sits in a private map under "siItem". Each way in rejects a missing or null
 * value, so an instance made through these paths always holds a non-null item. Equality and
 * hashing depend only on that item.
 */
package com.peltefen.rvts.ui.screens.acc;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.peltefen.rvts.data.api.models.ResultSILA;

import java.io.Serializable;
import java.util.HashMap;

public class AccountSensorDescriptionFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; "siItem" is the only key any method here reads or writes.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used by the factory methods, which fill the map before returning it.
   */
  private AccountSensorDescriptionFragmentArgs() {
  }

  /**
   * Copies the builder's map entries, so later setSiItem calls on the builder do not change an
   * instance already built; the ResultSILA object itself is shared, not copied.
   */
  private AccountSensorDescriptionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AccountSensorDescriptionFragmentArgs fromBundle(Bundle bundle) {
    AccountSensorDescriptionFragmentArgs __result = new AccountSensorDescriptionFragmentArgs();
    // The Bundle needs the app's class loader to rebuild a parcelled ResultSILA; the default
    // loader may not find the app's own classes.
    bundle.setClassLoader(AccountSensorDescriptionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("siItem")) {
      // Checks that the type can be stored in a Bundle at all before reading; a type that can't be
      // stored throws instead of returning a value.
      if (!Parcelable.class.isAssignableFrom(ResultSILA.class) 
          && !Serializable.class.isAssignableFrom(ResultSILA.class)) {
        throw new UnsupportedOperationException(ResultSILA.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value stored under "siItem" that is not a ResultSILA fails here with ClassCastException.
      ResultSILA siItem = (ResultSILA) bundle.get("siItem");
      if (siItem == null) {
        throw new IllegalArgumentException("Argument \"siItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("siItem", siItem);
    } else {
      // A missing key is an error because the argument has no default value to fall back on.
      throw new IllegalArgumentException("Required argument \"siItem\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static AccountSensorDescriptionFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    AccountSensorDescriptionFragmentArgs __result = new AccountSensorDescriptionFragmentArgs();
    // No class-loader step is needed here, since the handle holds objects rather than a parcel;
    // the same missing and null checks apply as in fromBundle.
    if (savedStateHandle.contains("siItem")) {
      ResultSILA siItem = (ResultSILA) savedStateHandle.get("siItem");
      if (siItem == null) {
        throw new IllegalArgumentException("Argument \"siItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("siItem", siItem);
    } else {
      throw new IllegalArgumentException("Required argument \"siItem\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ResultSILA getSiItem() {
    return (ResultSILA) arguments.get("siItem");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("siItem")) {
      ResultSILA siItem = (ResultSILA) arguments.get("siItem");
      // Picks Parcelable, or Serializable as a fallback, the same way the sending action does, so
      // fromBundle can read back what toBundle wrote.
      if (Parcelable.class.isAssignableFrom(ResultSILA.class) || siItem == null) {
        __result.putParcelable("siItem", Parcelable.class.cast(siItem));
      } else if (Serializable.class.isAssignableFrom(ResultSILA.class)) {
        __result.putSerializable("siItem", Serializable.class.cast(siItem));
      } else {
        throw new UnsupportedOperationException(ResultSILA.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("siItem")) {
      ResultSILA siItem = (ResultSILA) arguments.get("siItem");
      // Mirrors toBundle but stores into a new SavedStateHandle, which fromSavedStateHandle can
      // read back.
      if (Parcelable.class.isAssignableFrom(ResultSILA.class) || siItem == null) {
        __result.set("siItem", Parcelable.class.cast(siItem));
      } else if (Serializable.class.isAssignableFrom(ResultSILA.class)) {
        __result.set("siItem", Serializable.class.cast(siItem));
      } else {
        throw new UnsupportedOperationException(ResultSILA.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AccountSensorDescriptionFragmentArgs that = (AccountSensorDescriptionFragmentArgs) object;
    // Two instances are unequal if only one of them holds the key, even when the other's value is
    // null. If both hold it, ResultSILA.equals decides.
    if (arguments.containsKey("siItem") != that.arguments.containsKey("siItem")) {
      return false;
    }
    if (getSiItem() != null ? !getSiItem().equals(that.getSiItem()) : that.getSiItem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an item hash of 5 gives 31 * 1 + 5 = 36; there is no action id term here, unlike
    // the navigation actions.
    result = 31 * result + (getSiItem() != null ? getSiItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountSensorDescriptionFragmentArgs{"
        + "siItem=" + getSiItem()
        + "}";
  }

  /**
   * Mutable assembler for the arguments. Both constructors leave it holding an item, and each
   * setter rejects null, so build() yields an instance with the argument set.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ResultSILA siItem) {
      if (siItem == null) {
        throw new IllegalArgumentException("Argument \"siItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("siItem", siItem);
    }

    /**
     * Starts from a copy of another instance's entries, so editing the builder leaves that
     * original unchanged.
     */
    public Builder(AccountSensorDescriptionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call makes a new instance with its own copy of the current map, so one builder can
     * produce several independent argument sets.
     */
    public AccountSensorDescriptionFragmentArgs build() {
      AccountSensorDescriptionFragmentArgs result = new AccountSensorDescriptionFragmentArgs(arguments);
      return result;
    }

    public Builder setSiItem(ResultSILA siItem) {
      if (siItem == null) {
        throw new IllegalArgumentException("Argument \"siItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("siItem", siItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ResultSILA getSiItem() {
      return (ResultSILA) arguments.get("siItem");
    }
  }
}
