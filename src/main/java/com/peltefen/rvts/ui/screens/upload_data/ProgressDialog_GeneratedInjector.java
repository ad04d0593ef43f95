/*
 * Declares the one injection entry point that fills a ProgressDialog's injected members.
 */
package com.peltefen.rvts.ui.screens.upload_data;

public interface ProgressDialog_GeneratedInjector {
  void injectProgressDialog(ProgressDialog progressDialog);
}
