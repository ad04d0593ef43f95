/*
 * Builds the navigation actions that leave the account screen. Most targets take no arguments and
 * come back as plain ActionOnlyNavDirections. The QR display and the sensor description screens
 * need one required object each, so they get their own NavDirections classes. Those classes keep
 * the value in a map and turn it into a Bundle only when navigation asks for getArguments. They
 * also compare and hash by that value and the action id.
 */
package com.peltefen.rvts.ui.screens.acc;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;
import com.peltefen.rvts.data.BitmapWrapper;
import com.peltefen.rvts.data.api.models.ResultSILA;

import java.io.Serializable;
import java.util.HashMap;

public class AccountFragmentDirections {
  private AccountFragmentDirections() {
  }

  public static NavDirections actionAccountFragmentToLoadingDialog() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_loadingDialog);
  }

  public static NavDirections actionAccountFragmentToQRScanerFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_QRScanerFragment);
  }

  /**
   * Returns a typed action instead of bare NavDirections, so callers can replace siItem through
   * setSiItem before navigating; a null siItem is rejected right away.
   */
  public static ActionAccountFragmentToAccountSIDescriptionFragment actionAccountFragmentToAccountSIDescriptionFragment(
      ResultSILA siItem) {
    return new ActionAccountFragmentToAccountSIDescriptionFragment(siItem);
  }

  public static NavDirections actionAccountFragmentToScanFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_scanFragment);
  }

  public static NavDirections actionAccountFragmentToModerDialog() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_moderDialog);
  }

  /**
   * A null bitmap makes the constructor throw IllegalArgumentException, so the argument is always
   * present when this returns.
   */
  public static ActionAccountFragmentToAccountShowQRFragment actionAccountFragmentToAccountShowQRFragment(
      BitmapWrapper currentBitmap) {
    return new ActionAccountFragmentToAccountShowQRFragment(currentBitmap);
  }

  public static NavDirections actionAccountFragmentToAccountSettingsModule() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_accountSettingsModule);
  }

  public static NavDirections actionAccountFragmentToAccountNotificationsModule() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_accountNotificationsModule);
  }

  public static NavDirections actionAccountFragmentToUploadDataFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_uploadDataFragment);
  }

  /**
   * Action to the QR display screen. It holds one non-null BitmapWrapper under the key
   * "currentBitmap", and that key is also the one the destination reads back from the Bundle.
   */
  public static class ActionAccountFragmentToAccountShowQRFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionAccountFragmentToAccountShowQRFragment, which
     * passes its null check through here.
     */
    private ActionAccountFragmentToAccountShowQRFragment(BitmapWrapper currentBitmap) {
      if (currentBitmap == null) {
        throw new IllegalArgumentException("Argument \"currentBitmap\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentBitmap", currentBitmap);
    }

    /**
     * Replaces the stored bitmap and returns this so calls can be chained; null is refused the
     * same way as in the constructor.
     */
    public ActionAccountFragmentToAccountShowQRFragment setCurrentBitmap(
        BitmapWrapper currentBitmap) {
      if (currentBitmap == null) {
        throw new IllegalArgumentException("Argument \"currentBitmap\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentBitmap", currentBitmap);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("currentBitmap")) {
        BitmapWrapper currentBitmap = (BitmapWrapper) arguments.get("currentBitmap");
        // The value is stored as a Parcelable when the type implements it, and a null value also
        // takes this branch whatever the type is. Otherwise it falls back to Serializable, and a
        // type that is neither makes navigation fail with UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(BitmapWrapper.class) || currentBitmap == null) {
          __result.putParcelable("currentBitmap", Parcelable.class.cast(currentBitmap));
        } else if (Serializable.class.isAssignableFrom(BitmapWrapper.class)) {
          __result.putSerializable("currentBitmap", Serializable.class.cast(currentBitmap));
        } else {
          throw new UnsupportedOperationException(BitmapWrapper.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_accountFragment_to_accountShowQRFragment;
    }

    @SuppressWarnings("unchecked")
    public BitmapWrapper getCurrentBitmap() {
      return (BitmapWrapper) arguments.get("currentBitmap");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountFragmentToAccountShowQRFragment that = (ActionAccountFragmentToAccountShowQRFragment) object;
      // Two actions are equal only if both hold the key or both lack it, then only if their values
      // are equal by equals, with two nulls counting as equal, and then only if their action ids
      // match.
      if (arguments.containsKey("currentBitmap") != that.arguments.containsKey("currentBitmap")) {
        return false;
      }
      if (getCurrentBitmap() != null ? !getCurrentBitmap().equals(that.getCurrentBitmap()) : that.getCurrentBitmap() != null) {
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
      // Example: a value hash of 5 with action id 7 gives 31 * 1 + 5 = 36, then 36 * 31 + 7 =
      // 1123; a null value contributes 0.
      result = 31 * result + (getCurrentBitmap() != null ? getCurrentBitmap().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountFragmentToAccountShowQRFragment(actionId=" + getActionId() + "){"
          + "currentBitmap=" + getCurrentBitmap()
          + "}";
    }
  }

  /**
   * Action to the sensor description screen, carrying one non-null ResultSILA under "siItem". The
   * destination's argument class reads the value back from its Bundle under that same key.
   */
  public static class ActionAccountFragmentToAccountSIDescriptionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountFragmentToAccountSIDescriptionFragment(ResultSILA siItem) {
      if (siItem == null) {
        throw new IllegalArgumentException("Argument \"siItem\" is marked as non-null but was passed a null value.");
      }
      // The key string must match the one read in getArguments, getSiItem, equals and the
      // destination's fromBundle, or the value is silently not found.
      this.arguments.put("siItem", siItem);
    }

    public ActionAccountFragmentToAccountSIDescriptionFragment setSiItem(
        ResultSILA siItem) {
      if (siItem == null) {
        throw new IllegalArgumentException("Argument \"siItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("siItem", siItem);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("siItem")) {
        ResultSILA siItem = (ResultSILA) arguments.get("siItem");
        // Same choice as for the bitmap: Parcelable first, or any null, then Serializable, else an
        // exception at navigation time.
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

    @Override
    public int getActionId() {
      return R.id.action_accountFragment_to_accountSIDescriptionFragment;
    }

    @SuppressWarnings("unchecked")
    public ResultSILA getSiItem() {
      return (ResultSILA) arguments.get("siItem");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountFragmentToAccountSIDescriptionFragment that = (ActionAccountFragmentToAccountSIDescriptionFragment) object;
      if (arguments.containsKey("siItem") != that.arguments.containsKey("siItem")) {
        return false;
      }
      // Compares by ResultSILA.equals, so two actions with different but equal items are treated
      // as the same navigation.
      if (getSiItem() != null ? !getSiItem().equals(that.getSiItem()) : that.getSiItem() != null) {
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
      // Uses the same 31-multiplier scheme as equals uses fields: the item's hash, or 0, then the
      // action id.
      result = 31 * result + (getSiItem() != null ? getSiItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountFragmentToAccountSIDescriptionFragment(actionId=" + getActionId() + "){"
          + "siItem=" + getSiItem()
          + "}";
    }
  }
}
