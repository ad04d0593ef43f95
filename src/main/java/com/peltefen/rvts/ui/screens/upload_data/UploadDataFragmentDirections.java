/*
 * Builds the navigation directions for each move out of the upload-data screen. Three moves carry
 * no arguments and use ActionOnlyNavDirections with a fixed action id. The charts move and the
 * Bluetooth upload move return their own NavDirections classes, which reject a null argument, keep
 * it in a private map and turn it into a Bundle when getArguments() is called. Their equals and
 * hashCode combine the argument with the action id, so two directions compare equal only when both
 * match.
 */
package com.peltefen.rvts.ui.screens.upload_data;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;
import com.peltefen.rvts.data.DecodedMessagesList;
import com.peltefen.rvts.ui.screens.scan.BluetoothDestinationType;

import java.io.Serializable;
import java.util.HashMap;

public class UploadDataFragmentDirections {
  private UploadDataFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException at once if decodedMessages is null, because the constructor
   * checks it.
   */
  public static ActionUploadDataFragmentToUploadDataChartsFragment actionUploadDataFragmentToUploadDataChartsFragment(
      DecodedMessagesList decodedMessages) {
    return new ActionUploadDataFragmentToUploadDataChartsFragment(decodedMessages);
  }

  /**
   * For these argument-free moves the destination receives an empty arguments bundle.
   */
  public static NavDirections actionUploadDataFragmentToQRScanerFragment() {
    return new ActionOnlyNavDirections(R.id.action_uploadDataFragment_to_QRScanerFragment);
  }

  public static NavDirections actionUploadDataFragmentToScanFragment() {
    return new ActionOnlyNavDirections(R.id.action_uploadDataFragment_to_scanFragment);
  }

  public static NavDirections actionUploadDataFragmentToAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_uploadDataFragment_to_accountFragment);
  }

  /**
   * Requires a non-null BluetoothDestinationType. The returned object can still be changed with
   * setBluetoothDestinationType before it is handed to navigation.
   */
  public static ActionUploadDataFragmentToUploadDataBleFragment actionUploadDataFragmentToUploadDataBleFragment(
      BluetoothDestinationType bluetoothDestinationType) {
    return new ActionUploadDataFragmentToUploadDataBleFragment(bluetoothDestinationType);
  }

  /**
   * Directions for opening the charts screen with one DecodedMessagesList. The key
   * "decodedMessages" must match the key that UploadDataChartsFragmentArgs reads, or the charts
   * screen throws for a missing argument.
   */
  public static class ActionUploadDataFragmentToUploadDataChartsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Kept private so instances come only from the static factory method above, which keeps the
     * non-null check on every path.
     */
    @SuppressWarnings("unchecked")
    private ActionUploadDataFragmentToUploadDataChartsFragment(
        DecodedMessagesList decodedMessages) {
      if (decodedMessages == null) {
        throw new IllegalArgumentException("Argument \"decodedMessages\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("decodedMessages", decodedMessages);
    }

    /**
     * Returns this so the value can be replaced in a chain. Null is refused here too, which keeps
     * the stored value non-null.
     */
    @SuppressWarnings("unchecked")
    public ActionUploadDataFragmentToUploadDataChartsFragment setDecodedMessages(
        DecodedMessagesList decodedMessages) {
      if (decodedMessages == null) {
        throw new IllegalArgumentException("Argument \"decodedMessages\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("decodedMessages", decodedMessages);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("decodedMessages")) {
        DecodedMessagesList decodedMessages = (DecodedMessagesList) arguments.get("decodedMessages");
        // Whether the value is Parcelable is decided by its class, so a Parcelable
        // DecodedMessagesList is always stored with putParcelable. Null would take that branch
        // too, though the checks above keep it out. Otherwise a Serializable class uses
        // putSerializable, and a class that is neither throws UnsupportedOperationException when
        // the arguments are requested.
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

    @Override
    public int getActionId() {
      // The action id also feeds equals and hashCode, so the argument alone does not decide
      // equality.
      return R.id.action_uploadDataFragment_to_uploadDataChartsFragment;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public DecodedMessagesList getDecodedMessages() {
      return (DecodedMessagesList) arguments.get("decodedMessages");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionUploadDataFragmentToUploadDataChartsFragment that = (ActionUploadDataFragmentToUploadDataChartsFragment) object;
      if (arguments.containsKey("decodedMessages") != that.arguments.containsKey("decodedMessages")) {
        return false;
      }
      // Compares the lists with their own equals, treating two nulls as equal, and then compares
      // the action ids.
      if (getDecodedMessages() != null ? !getDecodedMessages().equals(that.getDecodedMessages()) : that.getDecodedMessages() != null) {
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
      // Mixes in the argument hash first and the action id second. With a list hash of 7 and an
      // action id of 100, the result is 31*(31*1+7)+100 = 1278.
      result = 31 * result + (getDecodedMessages() != null ? getDecodedMessages().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUploadDataFragmentToUploadDataChartsFragment(actionId=" + getActionId() + "){"
          + "decodedMessages=" + getDecodedMessages()
          + "}";
    }
  }

  /**
   * Directions for the Bluetooth upload screen, carrying one non-null BluetoothDestinationType
   * under the key "bluetoothDestinationType". It follows the charts class member for member.
   */
  public static class ActionUploadDataFragmentToUploadDataBleFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUploadDataFragmentToUploadDataBleFragment(
        BluetoothDestinationType bluetoothDestinationType) {
      if (bluetoothDestinationType == null) {
        throw new IllegalArgumentException("Argument \"bluetoothDestinationType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bluetoothDestinationType", bluetoothDestinationType);
    }

    @SuppressWarnings("unchecked")
    public ActionUploadDataFragmentToUploadDataBleFragment setBluetoothDestinationType(
        BluetoothDestinationType bluetoothDestinationType) {
      if (bluetoothDestinationType == null) {
        throw new IllegalArgumentException("Argument \"bluetoothDestinationType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bluetoothDestinationType", bluetoothDestinationType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("bluetoothDestinationType")) {
        BluetoothDestinationType bluetoothDestinationType = (BluetoothDestinationType) arguments.get("bluetoothDestinationType");
        // A Java enum is Serializable, so unless it also implements Parcelable it takes the
        // putSerializable branch. A type that is neither throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(BluetoothDestinationType.class) || bluetoothDestinationType == null) {
          __result.putParcelable("bluetoothDestinationType", (Parcelable) Parcelable.class.cast(bluetoothDestinationType));
        } else if (Serializable.class.isAssignableFrom(BluetoothDestinationType.class)) {
          __result.putSerializable("bluetoothDestinationType", (Serializable) Serializable.class.cast(bluetoothDestinationType));
        } else {
          throw new UnsupportedOperationException(BluetoothDestinationType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_uploadDataFragment_to_uploadDataBleFragment;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public BluetoothDestinationType getBluetoothDestinationType() {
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
      ActionUploadDataFragmentToUploadDataBleFragment that = (ActionUploadDataFragmentToUploadDataBleFragment) object;
      if (arguments.containsKey("bluetoothDestinationType") != that.arguments.containsKey("bluetoothDestinationType")) {
        return false;
      }
      // Compares the destination types with equals, treating two nulls as equal, and then compares
      // the action ids.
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
      // Uses the same 31-based mix as the charts class: argument hash first, then action id.
      result = 31 * result + (getBluetoothDestinationType() != null ? getBluetoothDestinationType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUploadDataFragmentToUploadDataBleFragment(actionId=" + getActionId() + "){"
          + "bluetoothDestinationType=" + getBluetoothDestinationType()
          + "}";
    }
  }
}
