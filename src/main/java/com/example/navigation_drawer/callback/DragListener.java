/*
 * Callback interface that receives a float drag progress value.
 */
package com.example.navigation_drawer.callback;

public interface DragListener {

   void onDrag(float progress);
}
