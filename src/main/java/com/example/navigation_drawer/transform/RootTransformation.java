package com.example.navigation_drawer.transform;

import android.view.View;

/**
 * Applied to the root content view each time the open ratio changes.
 */
public interface RootTransformation {

  /**
   * Transform root content view when menu is sliding
   *
   * @param openRatio current openRatio of root content view
   * @param root      root content view instance
   */
  void transform(float openRatio, View root);
}
