/*
 * Hosts the menu view underneath the root content view and tracks one drag progress value from 0
 * (closed) to 1 (open) that both touch drags and animations drive. Every progress change goes
 * through setDragProgress, which hides the menu at 0, applies the root transformation and notifies
 * drag listeners. Horizontal drags are recognised in startDrag from either the intercept or the
 * touch path, and a release snaps to the nearer end by animation. Drag state listeners hear
 * onDragStart when a drag or animated open/close begins and onDragEnd when an animation ends. The
 * open flag is saved and restored through a Bundle.
 */
package com.example.navigation_drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.example.navigation_drawer.callback.DragListener;
import com.example.navigation_drawer.callback.DragStateListener;
import com.example.navigation_drawer.transform.RootTransformation;
import com.example.navigation_drawer.util.SideNavUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the menu beneath the root content view, which is dragged or animated aside to show it.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

   /**
    * Bundle keys pairing the FrameLayout's own state with the open flag.
    */
   private static final String EXTRA_SUPER = "extra_super";
   private static final String EXTRA_IS_OPENED = "extra_is_opened";

   /**
    * Package-visible so the builder can register listeners directly; notified on every progress
    * change, including each animation frame.
    */
   final List<DragListener> dragListeners = new ArrayList<>();
   /**
    * Filled by the builder; notified when a drag or animation starts and when each animation ends.
    */
   final List<DragStateListener> dragStateListeners = new ArrayList<>();

   private final View menuView;
   private final View rootView;
   private final RootTransformation rootTransformation;
   private final boolean contentClickableWhenMenuOpened;
   private final int maxDragDistance;
   private final int touchSlop;
   /**
    * Reused by touchesRoot so no Rect is allocated per touch event.
    */
   private final Rect hitRect = new Rect();

   private boolean menuLocked;
   private boolean dragging;
   /**
    * Current position from 0 closed to 1 open; isMenuOpened and isMenuClosed test exact equality,
    * so any value in between is neither.
    */
   private float dragProgress;
   /**
    * Gesture anchors: the touch point at ACTION_DOWN, later reset to where the drag began, and the
    * progress at that moment.
    */
   private float downX, downY, downProgress;
   /**
    * Last animator started; cancelled before a new drag or open/close so two sources never drive
    * progress at once.
    */
   private ValueAnimator animator;

   SlidingRootNavLayout(Context context, View menuView, View rootView, int maxDragDistance,
                        RootTransformation rootTransformation, boolean contentClickableWhenMenuOpened) {
      super(context);
      this.menuView = menuView;
      this.rootView = rootView;
      this.maxDragDistance = maxDragDistance;
      this.rootTransformation = rootTransformation;
      this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
      // Minimum movement in pixels before a move counts as a drag.
      touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      // Add order sets draw order, so the root is drawn over the menu.
      addView(menuView);
      addView(rootView);
      // Starts closed: hides the menu and applies the closed transform; drag listeners added later
      // by the builder miss this call.
      setDragProgress(0f);
   }

   @Override
   public void openMenu(boolean animation) {
      changeMenuVisibility(animation, 1f);
   }

   @Override
   public void openMenu() {
      openMenu(true);
   }

   @Override
   public void closeMenu(boolean animation) {
      changeMenuVisibility(animation, 0f);
   }

   @Override
   public void closeMenu() {
      closeMenu(true);
   }

   @Override
   public boolean isMenuOpened() {
      // True only at exactly 1, so a half-open menu during a drag reports neither opened nor
      // closed.
      return dragProgress == 1f;
   }

   @Override
   public boolean isMenuClosed() {
      return dragProgress == 0f;
   }

   @Override
   public boolean isMenuLocked() {
      return menuLocked;
   }

   @Override
   public void setMenuLocked(boolean locked) {
      menuLocked = locked;
   }

   @Override
   public SlidingRootNavLayout getLayout() {
      return this;
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      // A locked menu lets every touch pass through to the children.
      if (menuLocked) return false;
      switch (ev.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            downProgress = dragProgress;
            dragging = false;
            // Intercepts a down on the visible content only when the menu is at least partly open
            // and content clicks are disabled, so the tap reaches onTouchEvent and closes the menu
            // instead of reaching the content's views.
            return !contentClickableWhenMenuOpened && !isMenuClosed() && touchesRoot(ev);
         case MotionEvent.ACTION_MOVE:
            // Takes the gesture from the children once startDrag recognises a horizontal drag.
            return startDrag(ev);
         default:
            return false;
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      if (menuLocked) return false;
      switch (ev.getActionMasked()) {
         case MotionEvent.ACTION_MOVE:
            if (startDrag(ev)) {
               // Progress moves by finger travel divided by the max distance, clamped to 0..1;
               // e.g. from 0 with 90 px to the right and a max of 360 px, progress becomes 0.25,
               // while 100 px to the left from 0 stays at 0.
               setDragProgress(Math.max(0f, Math.min(1f, downProgress + (ev.getX() - downX) / maxDragDistance)));
            }
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            if (dragging) {
               dragging = false;
               // Snaps to the nearer end: a release at 0.6 animates open, and one at exactly 0.5
               // animates closed.
               animateTo(dragProgress > 0.5f ? 1f : 0f);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !isMenuClosed() && touchesRoot(ev)) {
               closeMenu();
            }
            break;
      }
      // Claims every event while unlocked so the rest of the gesture keeps arriving here.
      return true;
   }

   @Override
   protected Parcelable onSaveInstanceState() {
      Bundle state = new Bundle();
      state.putParcelable(EXTRA_SUPER, super.onSaveInstanceState());
      // A partly open menu is saved as not opened and comes back closed.
      state.putBoolean(EXTRA_IS_OPENED, isMenuOpened());
      return state;
   }

   @Override
   protected void onRestoreInstanceState(Parcelable state) {
      // Expects the Bundle written by onSaveInstanceState.
      Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable(EXTRA_SUPER));
      if (bundle.getBoolean(EXTRA_IS_OPENED)) openMenu(false);
   }

   private boolean touchesRoot(MotionEvent ev) {
      // getHitRect gives the root's bounds in this layout's coordinates, including its current
      // translation, which matches the event coordinates.
      rootView.getHitRect(hitRect);
      return hitRect.contains((int) ev.getX(), (int) ev.getY());
   }

   /**
    * Starts a drag once the finger has moved past the touch slop horizontally, more horizontally
    * than vertically, and in a direction that can change the state: right only while not fully
    * open, left only while not fully closed. Returns whether a drag is in progress.
    */
   private boolean startDrag(MotionEvent ev) {
      float dx = ev.getX() - downX;
      if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
            && (dx > 0 ? downProgress < 1f : downProgress > 0f)) {
         if (animator != null) animator.cancel();
         dragging = true;
         // Re-anchors at the current point and progress so the slop distance already travelled
         // does not make the content jump.
         downX = ev.getX();
         downProgress = dragProgress;
         // Keeps ancestors from intercepting the rest of this gesture.
         getParent().requestDisallowInterceptTouchEvent(true);
         for (DragStateListener listener : dragStateListeners) listener.onDragStart();
      }
      return dragging;
   }

   private void changeMenuVisibility(boolean animation, float target) {
      if (animator != null) animator.cancel();
      // Jumping straight to the target fires no drag state callbacks.
      if (!animation) {
         setDragProgress(target);
      } else if (dragProgress != target) {
         for (DragStateListener listener : dragStateListeners) listener.onDragStart();
         animateTo(target);
      }
   }

   private void animateTo(float target) {
      float from = dragProgress;
      // Runs from 1 down to 0; each frame passes that fraction, the target and the start value to
      // SideNavUtils.evaluate to get the progress.
      animator = ValueAnimator.ofFloat(1f, 0f);
      animator.addUpdateListener(a -> setDragProgress(SideNavUtils.evaluate((float) a.getAnimatedValue(), target, from)));
      animator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            // Also runs when the animator is cancelled by a new drag or request, since Android
            // calls onAnimationEnd after a cancel; it reports whether the menu ended fully open.
            for (DragStateListener listener : dragStateListeners) listener.onDragEnd(isMenuOpened());
         }
      });
      animator.start();
   }

   private void setDragProgress(float progress) {
      dragProgress = progress;
      // Only exactly 0 hides the menu, so any partial opening shows it.
      menuView.setVisibility(progress == 0f ? INVISIBLE : VISIBLE);
      rootTransformation.transform(progress, rootView);
      for (DragListener listener : dragListeners) listener.onDrag(progress);
   }
}
