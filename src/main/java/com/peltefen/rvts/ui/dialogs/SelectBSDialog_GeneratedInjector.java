/*
 * Declares the method through which a SelectBSDialog instance has its dependencies supplied.
 */
package com.peltefen.rvts.ui.dialogs;

public interface SelectBSDialog_GeneratedInjector {
  void injectSelectBSDialog(SelectBSDialog selectBSDialog);
}
