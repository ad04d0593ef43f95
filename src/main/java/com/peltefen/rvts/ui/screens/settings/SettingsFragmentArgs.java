/*
 * Holds the settings screen's single argument, an NdefMessages value that may be null, and
 * converts it between a HashMap, a navigation Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read the value into a new instance and throw IllegalArgumentException when
 * the key is absent. toBundle and toSavedStateHandle write it back under the same "NdefMessages"
 * key. The nested Builder fills its own map and hands it to the private map constructor, which
 * copies it, so later Builder changes never reach a built instance.
 */
package com.peltefen.rvts.ui.screens.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.peltefen.rvts.data.nfc.models.NdefMessages;

import java.io.Serializable;
import java.util.HashMap;

public class SettingsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SettingsFragmentArgs() {
  }

  private SettingsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the caller's map, so a Builder can keep being
    // modified after build.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingsFragmentArgs __result = new SettingsFragmentArgs();
    // The class loader is set so the Bundle can unparcel the app's own NdefMessages class.
    bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("NdefMessages")) {
      NdefMessages NdefMessages;
      // The check is on the declared class, not the stored object, so a present key holding null
      // passes and yields a null argument.
      if (Parcelable.class.isAssignableFrom(NdefMessages.class) || Serializable.class.isAssignableFrom(NdefMessages.class)) {
        NdefMessages = (NdefMessages) bundle.get("NdefMessages");
      } else {
        throw new UnsupportedOperationException(NdefMessages.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("NdefMessages", NdefMessages);
    } else {
      // A missing key is an error because there is no default, while a key holding null is
      // accepted.
      throw new IllegalArgumentException("Required argument \"NdefMessages\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SettingsFragmentArgs __result = new SettingsFragmentArgs();
    if (savedStateHandle.contains("NdefMessages")) {
      NdefMessages NdefMessages;
      // The type comes from the assignment target, so a stored value of another type fails here
      // with ClassCastException.
      NdefMessages = savedStateHandle.get("NdefMessages");
      __result.arguments.put("NdefMessages", NdefMessages);
    } else {
      throw new IllegalArgumentException("Required argument \"NdefMessages\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public NdefMessages getNdefMessages() {
    return (NdefMessages) arguments.get("NdefMessages");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("NdefMessages")) {
      NdefMessages NdefMessages = (NdefMessages) arguments.get("NdefMessages");
      // Mirrors the directions' getArguments: a null or Parcelable value uses putParcelable,
      // otherwise Serializable is used, and anything else throws.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same key into a new SavedStateHandle, in the form that fromSavedStateHandle reads
    // back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("NdefMessages")) {
      NdefMessages NdefMessages = (NdefMessages) arguments.get("NdefMessages");
      if (Parcelable.class.isAssignableFrom(NdefMessages.class) || NdefMessages == null) {
        __result.set("NdefMessages", Parcelable.class.cast(NdefMessages));
      } else if (Serializable.class.isAssignableFrom(NdefMessages.class)) {
        __result.set("NdefMessages", Serializable.class.cast(NdefMessages));
      } else {
        throw new UnsupportedOperationException(NdefMessages.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    SettingsFragmentArgs that = (SettingsFragmentArgs) object;
    // Unlike the navigation requests, equality here has no action id and depends only on key
    // presence and value.
    if (arguments.containsKey("NdefMessages") != that.arguments.containsKey("NdefMessages")) {
      return false;
    }
    if (getNdefMessages() != null ? !getNdefMessages().equals(that.getNdefMessages()) : that.getNdefMessages() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a null value the result is 31*1+0 = 31.
    result = 31 * result + (getNdefMessages() != null ? getNdefMessages().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingsFragmentArgs{"
        + "NdefMessages=" + getNdefMessages()
        + "}";
  }

  /**
   * Assembles an instance from a value or from an existing instance; build may be called
   * repeatedly, each time copying the current map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@Nullable NdefMessages NdefMessages) {
      this.arguments.put("NdefMessages", NdefMessages);
    }

    public Builder(@NonNull SettingsFragmentArgs original) {
      // Copies the map entries, so setters on this Builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SettingsFragmentArgs build() {
      SettingsFragmentArgs result = new SettingsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setNdefMessages(@Nullable NdefMessages NdefMessages) {
      this.arguments.put("NdefMessages", NdefMessages);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public NdefMessages getNdefMessages() {
      return (NdefMessages) arguments.get("NdefMessages");
    }
  }
}
