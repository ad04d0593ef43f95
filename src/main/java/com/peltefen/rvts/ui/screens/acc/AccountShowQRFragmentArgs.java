/*
 * Carries the one required BitmapWrapper argument for the QR display screen and converts it
 * between a Bundle, a SavedStateHandle and a typed object. Readers use fromBundle or
 * fromSavedStateHandle, which reject a missing or null "currentBitmap"; writers build an instance
 * with the Builder, whose setters also reject null. Every accessor shares one untyped HashMap
 * keyed by the literal "currentBitmap", so that string must match everywhere. toBundle and
 * toSavedStateHandle write the value back as Parcelable when BitmapWrapper implements it,
 * otherwise as Serializable.
 */
package com.peltefen.rvts.ui.screens.acc;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.peltefen.rvts.data.BitmapWrapper;

import java.io.Serializable;
import java.util.HashMap;

public class AccountShowQRFragmentArgs implements NavArgs {
  /**
   * Holds at most the single "currentBitmap" entry; an absent key means the argument was never
   * set, which equals() treats differently from a key mapped to null.
   */
  private final HashMap arguments = new HashMap();

  private AccountShowQRFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the map, so later setCurrentBitmap calls on the Builder
   * do not change an instance already built.
   */
  @SuppressWarnings("unchecked")
  private AccountShowQRFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AccountShowQRFragmentArgs fromBundle(Bundle bundle) {
    AccountShowQRFragmentArgs __result = new AccountShowQRFragmentArgs();
    // Sets the class loader first so that reading the value can resolve the application's
    // BitmapWrapper class when the Bundle unparcels it.
    bundle.setClassLoader(AccountShowQRFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("currentBitmap")) {
      // This type check runs before the value is read, so a BitmapWrapper that is neither
      // Parcelable nor Serializable fails with UnsupportedOperationException even when the key is
      // present.
      if (!Parcelable.class.isAssignableFrom(BitmapWrapper.class) && !Serializable.class.isAssignableFrom(BitmapWrapper.class)) {
        throw new UnsupportedOperationException(BitmapWrapper.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      BitmapWrapper currentBitmap = (BitmapWrapper) bundle.get("currentBitmap");
      // A key mapped to null is rejected just like a missing key, because the argument has no
      // default value to fall back on.
      if (currentBitmap == null) {
        throw new IllegalArgumentException("Argument \"currentBitmap\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("currentBitmap", currentBitmap);
    } else {
      throw new IllegalArgumentException("Required argument \"currentBitmap\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static AccountShowQRFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    AccountShowQRFragmentArgs __result = new AccountShowQRFragmentArgs();
    // Unlike fromBundle, no class loader is set and no Parcelable or Serializable check is made;
    // the stored value is cast directly, so a value of another type throws ClassCastException
    // here.
    if (savedStateHandle.contains("currentBitmap")) {
      BitmapWrapper currentBitmap = (BitmapWrapper) savedStateHandle.get("currentBitmap");
      if (currentBitmap == null) {
        throw new IllegalArgumentException("Argument \"currentBitmap\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("currentBitmap", currentBitmap);
    } else {
      throw new IllegalArgumentException("Required argument \"currentBitmap\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public BitmapWrapper getCurrentBitmap() {
    // Every factory and Builder constructor stores only a non-null BitmapWrapper under this key,
    // so an instance they produce returns a non-null value.
    return (BitmapWrapper) arguments.get("currentBitmap");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("currentBitmap")) {
      BitmapWrapper currentBitmap = (BitmapWrapper) arguments.get("currentBitmap");
      // A null value goes to putParcelable because Parcelable.class.cast(null) returns null
      // without a type check; a non-null value takes this branch only when BitmapWrapper
      // implements Parcelable, so Parcelable wins if it implements both.
      if (Parcelable.class.isAssignableFrom(BitmapWrapper.class) || currentBitmap == null) {
        __result.putParcelable("currentBitmap", (Parcelable) Parcelable.class.cast(currentBitmap));
      } else if (Serializable.class.isAssignableFrom(BitmapWrapper.class)) {
        __result.putSerializable("currentBitmap", (Serializable) Serializable.class.cast(currentBitmap));
      } else {
        throw new UnsupportedOperationException(BitmapWrapper.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Follows the same branch order as toBundle, so both outputs store the value in the same form.
    if (arguments.containsKey("currentBitmap")) {
      BitmapWrapper currentBitmap = (BitmapWrapper) arguments.get("currentBitmap");
      if (Parcelable.class.isAssignableFrom(BitmapWrapper.class) || currentBitmap == null) {
        __result.set("currentBitmap", (Parcelable) Parcelable.class.cast(currentBitmap));
      } else if (Serializable.class.isAssignableFrom(BitmapWrapper.class)) {
        __result.set("currentBitmap", (Serializable) Serializable.class.cast(currentBitmap));
      } else {
        throw new UnsupportedOperationException(BitmapWrapper.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    AccountShowQRFragmentArgs that = (AccountShowQRFragmentArgs) object;
    // Key presence is compared before the values, so an instance holding the key mapped to null
    // differs from one without the key, even though getCurrentBitmap returns null for both.
    if (arguments.containsKey("currentBitmap") != that.arguments.containsKey("currentBitmap")) {
      return false;
    }
    if (getCurrentBitmap() != null ? !getCurrentBitmap().equals(that.getCurrentBitmap()) : that.getCurrentBitmap() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a value whose hashCode is 5 this gives 31 * 1 + 5 = 36; a null or missing value gives
    // 31, which keeps equal instances at equal hashes.
    result = 31 * result + (getCurrentBitmap() != null ? getCurrentBitmap().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountShowQRFragmentArgs{"
        + "currentBitmap=" + getCurrentBitmap()
        + "}";
  }

  /**
   * Keeps its own map, so build() can be called more than once and each call copies whatever the
   * map holds at that moment.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BitmapWrapper currentBitmap) {
      if (currentBitmap == null) {
        throw new IllegalArgumentException("Argument \"currentBitmap\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentBitmap", currentBitmap);
    }

    @SuppressWarnings("unchecked")
    public Builder(AccountShowQRFragmentArgs original) {
      // Copies the original's entries, so changes made through setCurrentBitmap leave the original
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public AccountShowQRFragmentArgs build() {
      AccountShowQRFragmentArgs result = new AccountShowQRFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setCurrentBitmap(BitmapWrapper currentBitmap) {
      if (currentBitmap == null) {
        throw new IllegalArgumentException("Argument \"currentBitmap\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentBitmap", currentBitmap);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public BitmapWrapper getCurrentBitmap() {
      return (BitmapWrapper) arguments.get("currentBitmap");
    }
  }
}
