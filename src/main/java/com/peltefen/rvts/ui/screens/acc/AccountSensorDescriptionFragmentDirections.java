/*
 * Builds the navigation actions that leave the sensor description screen. The chart calendar
 * target takes no arguments. The settings target carries an NdefMessages value in its own
 * NavDirections class. Unlike the other typed actions in this package, that class accepts null,
 * keeps the value in a map, and writes it into a Bundle when navigation asks for getArguments.
 */
package com.peltefen.rvts.ui.screens.acc;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;
import com.peltefen.rvts.data.nfc.models.NdefMessages;

import java.io.Serializable;
import java.util.HashMap;

public class AccountSensorDescriptionFragmentDirections {
  private AccountSensorDescriptionFragmentDirections() {
  }

  /**
   * Returns the typed action so the NdefMessages value can be replaced before navigating; null is
   * passed through without a check.
   */
  public static ActionAccountSIDescriptionFragmentToSettingsFragment actionAccountSIDescriptionFragmentToSettingsFragment(
      NdefMessages NdefMessages) {
    return new ActionAccountSIDescriptionFragmentToSettingsFragment(NdefMessages);
  }

  public static NavDirections actionAccountSIDescriptionFragmentToAccountSensorChartCalendarFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_accountSIDescriptionFragment_to_accountSensorChartCalendarFragment);
  }

  /**
   * Action to the settings screen with one optional NdefMessages value under the key
   * "NdefMessages"; the key is always present once constructed, even when its value is null.
   */
  public static class ActionAccountSIDescriptionFragmentToSettingsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountSIDescriptionFragmentToSettingsFragment(
        NdefMessages NdefMessages) {
      // Unlike the account actions, there is no null check, so a null value is stored and later
      // written to the Bundle as a null Parcelable.
      this.arguments.put("NdefMessages", NdefMessages);
    }

    public ActionAccountSIDescriptionFragmentToSettingsFragment setNdefMessages(
        NdefMessages NdefMessages) {
      this.arguments.put("NdefMessages", NdefMessages);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("NdefMessages")) {
        NdefMessages NdefMessages = (NdefMessages) arguments.get("NdefMessages");
        // A null value always takes the Parcelable branch, so the exception branch is reached only
        // for a non-null value of a type that is neither Parcelable nor Serializable.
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
      return R.id.action_accountSIDescriptionFragment_to_settingsFragment;
    }

    @SuppressWarnings("unchecked")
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
      ActionAccountSIDescriptionFragmentToSettingsFragment that = (ActionAccountSIDescriptionFragmentToSettingsFragment) object;
      // Because the constructor always puts the key, two actions built through this class both
      // hold it, and comparison then rests on the values and the action id.
      if (arguments.containsKey("NdefMessages") != that.arguments.containsKey("NdefMessages")) {
        return false;
      }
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
      // Null values add 0; otherwise the value's hash is combined with the action id using the
      // 31-multiplier scheme, e.g. hash 5 and id 7 give 1123.
      result = 31 * result + (getNdefMessages() != null ? getNdefMessages().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountSIDescriptionFragmentToSettingsFragment(actionId=" + getActionId() + "){"
          + "NdefMessages=" + getNdefMessages()
          + "}";
    }
  }
}
