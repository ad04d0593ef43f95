/*
 * Static helper for linear interpolation.
 */
package com.example.navigation_drawer.util;

public abstract class SideNavUtils {

  public static float evaluate(float fraction, float start, float end) {
    // For example, fraction 0.25 from 10 to 20 gives 10 + 10 * 0.25 = 12.5; fractions outside 0..1
    // extrapolate.
    return start + (end - start) * fraction;
  }
}
