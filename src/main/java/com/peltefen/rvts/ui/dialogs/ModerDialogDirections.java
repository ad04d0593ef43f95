/*
 * Holds the one argument-free navigation action from the moderator dialog to the moderator screen;
 * the class is never instantiated.
 */
package com.peltefen.rvts.ui.dialogs;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;

public class ModerDialogDirections {
  private ModerDialogDirections() {
  }

  public static NavDirections actionModerDialogToModerFragment() {
    return new ActionOnlyNavDirections(R.id.action_moderDialog_to_moderFragment);
  }
}
