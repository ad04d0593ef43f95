/*
 * Callback pair reporting when a drag starts and when it ends, with the menu's resulting opened
 * state.
 */
package com.example.navigation_drawer.callback;

public interface DragStateListener {

   void onDragStart();

   void onDragEnd(boolean isMenuOpened);
}
