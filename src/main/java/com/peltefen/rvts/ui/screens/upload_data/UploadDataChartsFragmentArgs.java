/*
 * Carries the one required argument of the upload-data charts screen, a DecodedMessagesList stored
 * in a private map under the key "decodedMessages". Instances are read with fromBundle or
 * fromSavedStateHandle, assembled with the Builder, and written back with toBundle or
 * toSavedStateHandle. Every way of creating an instance either stores a non-null value or throws
 * IllegalArgumentException, so a finished instance always holds one.
 */
package com.peltefen.rvts.ui.screens.upload_data;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.peltefen.rvts.data.DecodedMessagesList;

import java.io.Serializable;
import java.util.HashMap;

public class UploadDataChartsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private UploadDataChartsFragmentArgs() {
  }

  private UploadDataChartsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static UploadDataChartsFragmentArgs fromBundle(Bundle bundle) {
    UploadDataChartsFragmentArgs __result = new UploadDataChartsFragmentArgs();
    // The class loader has to be set before any read so the Bundle can unmarshal the app's own
    // DecodedMessagesList class instead of failing to find it.
    bundle.setClassLoader(UploadDataChartsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("decodedMessages")) {
      // This checks the class, not the value: unless DecodedMessagesList is Parcelable or
      // Serializable, reading stops with UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(DecodedMessagesList.class) && !Serializable.class.isAssignableFrom(DecodedMessagesList.class)) {
        throw new UnsupportedOperationException(DecodedMessagesList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A non-null value of another type fails this cast with ClassCastException instead of
      // reaching the IllegalArgumentException below.
      DecodedMessagesList decodedMessages = (DecodedMessagesList) bundle.get("decodedMessages");
      if (decodedMessages == null) {
        throw new IllegalArgumentException("Argument \"decodedMessages\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("decodedMessages", decodedMessages);
    } else {
      // A missing key is an error because the argument declares no default.
      throw new IllegalArgumentException("Required argument \"decodedMessages\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Applies the same rules as fromBundle to a SavedStateHandle, without the class loader step or
   * the Parcelable/Serializable check. A missing or null value still throws
   * IllegalArgumentException.
   */
  @SuppressWarnings("unchecked")
  public static UploadDataChartsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    UploadDataChartsFragmentArgs __result = new UploadDataChartsFragmentArgs();
    if (savedStateHandle.contains("decodedMessages")) {
      DecodedMessagesList decodedMessages = (DecodedMessagesList) savedStateHandle.get("decodedMessages");
      if (decodedMessages == null) {
        throw new IllegalArgumentException("Argument \"decodedMessages\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("decodedMessages", decodedMessages);
    } else {
      throw new IllegalArgumentException("Required argument \"decodedMessages\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public DecodedMessagesList getDecodedMessages() {
    return (DecodedMessagesList) arguments.get("decodedMessages");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("decodedMessages")) {
      DecodedMessagesList decodedMessages = (DecodedMessagesList) arguments.get("decodedMessages");
      // The Parcelable test looks at the class, so a Parcelable DecodedMessagesList always goes
      // through putParcelable. A null value would take this branch too, since Class.cast(null)
      // returns null. Only a non-null value of a Serializable, non-Parcelable class uses
      // putSerializable.
      if (Parcelable.class.isAssignableFrom(DecodedMessagesList.class) || decodedMessages == null) {
        __result.putParcelable("decodedMessages", (Parcelable) Parcelable.class.cast(decodedMessages));
      } else if (Serializable.class.isAssignableFrom(DecodedMessagesList.class)) {
        __result.putSerializable("decodedMessages", (Serializable) Serializable.class.cast(decodedMessages));
      } else {
        throw new UnsupportedOperationException(DecodedMessagesList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Writes the value into a new SavedStateHandle, picking the Parcelable or Serializable overload
   * of set() by the same rule as toBundle.
   */
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("decodedMessages")) {
      DecodedMessagesList decodedMessages = (DecodedMessagesList) arguments.get("decodedMessages");
      if (Parcelable.class.isAssignableFrom(DecodedMessagesList.class) || decodedMessages == null) {
        __result.set("decodedMessages", (Parcelable) Parcelable.class.cast(decodedMessages));
      } else if (Serializable.class.isAssignableFrom(DecodedMessagesList.class)) {
        __result.set("decodedMessages", (Serializable) Serializable.class.cast(decodedMessages));
      } else {
        throw new UnsupportedOperationException(DecodedMessagesList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    UploadDataChartsFragmentArgs that = (UploadDataChartsFragmentArgs) object;
    if (arguments.containsKey("decodedMessages") != that.arguments.containsKey("decodedMessages")) {
      return false;
    }
    // Compares the values with DecodedMessagesList.equals, treating two nulls as equal, so
    // equality is by value rather than by reference.
    if (getDecodedMessages() != null ? !getDecodedMessages().equals(that.getDecodedMessages()) : that.getDecodedMessages() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the result is 31*1 plus the value's hash. A hash of 5 gives 36, and a null
    // value gives 31.
    result = 31 * result + (getDecodedMessages() != null ? getDecodedMessages().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UploadDataChartsFragmentArgs{"
        + "decodedMessages=" + getDecodedMessages()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(DecodedMessagesList decodedMessages) {
      if (decodedMessages == null) {
        throw new IllegalArgumentException("Argument \"decodedMessages\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("decodedMessages", decodedMessages);
    }

    /**
     * Copies the map's entries, so later changes to this builder leave original untouched. The
     * DecodedMessagesList object itself is shared, not copied.
     */
    public Builder(UploadDataChartsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public UploadDataChartsFragmentArgs build() {
      // The private constructor copies the builder's map, so later setter calls on the builder do
      // not reach the built instance.
      UploadDataChartsFragmentArgs result = new UploadDataChartsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setDecodedMessages(DecodedMessagesList decodedMessages) {
      if (decodedMessages == null) {
        throw new IllegalArgumentException("Argument \"decodedMessages\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("decodedMessages", decodedMessages);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public DecodedMessagesList getDecodedMessages() {
      return (DecodedMessagesList) arguments.get("decodedMessages");
    }
  }
}
