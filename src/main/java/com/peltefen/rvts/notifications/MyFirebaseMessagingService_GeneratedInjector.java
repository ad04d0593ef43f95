/*
 * Declares the single call a component uses to inject MyFirebaseMessagingService fields.
 */
package com.peltefen.rvts.notifications;

public interface MyFirebaseMessagingService_GeneratedInjector {
  void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
