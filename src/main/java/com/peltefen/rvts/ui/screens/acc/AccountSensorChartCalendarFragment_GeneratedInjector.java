/*
 * Declares the method through which an AccountSensorChartCalendarFragment instance has its
 * dependencies supplied.
 */
package com.peltefen.rvts.ui.screens.acc;

public interface AccountSensorChartCalendarFragment_GeneratedInjector {
  void injectAccountSensorChartCalendarFragment(
      AccountSensorChartCalendarFragment accountSensorChartCalendarFragment);
}
