/*
 * Interface for driving a sliding root menu: opening and closing it with or without animation,
 * reading its state, locking it, and getting its layout.
 */
package com.example.navigation_drawer;

public interface SlidingRootNav {

   void openMenu(boolean animation);

   void openMenu();

   void closeMenu(boolean animation);

   void closeMenu();

   boolean isMenuOpened();

   boolean isMenuClosed();

   boolean isMenuLocked();

   void setMenuLocked(boolean locked);

   SlidingRootNavLayout getLayout();
}
