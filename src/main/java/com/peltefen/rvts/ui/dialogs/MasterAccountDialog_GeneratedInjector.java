/*
 * Declares the method through which a MasterAccountDialog instance has its dependencies supplied.
 */
package com.peltefen.rvts.ui.dialogs;

public interface MasterAccountDialog_GeneratedInjector {
  void injectMasterAccountDialog(MasterAccountDialog masterAccountDialog);
}
