/*
 * Declares the one injection entry point that fills an UploadDataFragment's injected members.
 */
package com.peltefen.rvts.ui.screens.upload_data;

public interface UploadDataFragment_GeneratedInjector {
  void injectUploadDataFragment(UploadDataFragment uploadDataFragment);
}
