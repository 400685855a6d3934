/*
 * Forwards touches that start inside bounds to delegateView, and keeps forwarding moves, the
 * release and a cancel of that gesture while pressed. Points are shifted into the delegate's own
 * coordinates by the top-left corner of delegateBounds.
 */
package com.welsavex.base;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate
    extends TouchDelegate
    {

  public final Rect bounds;
  public final Rect slopBounds;
  public final Rect delegateBounds;
  public final View delegateView;
  public final int touchSlop;
  public boolean pressed;

  public ExpandedTouchDelegate(Rect bounds, Rect delegateBounds, View delegateView) {
    super(bounds, delegateView);
    touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();

    this.bounds = new Rect();
    this.slopBounds = new Rect();
    this.delegateBounds = new Rect();
    this.bounds.set(bounds);
    this.slopBounds.set(bounds);
    // A negative inset grows the rectangle: bounds (10,10,50,50) with a slop of 8 gives slopBounds
    // (2,2,58,58).
    this.slopBounds.inset(-touchSlop, -touchSlop);
    this.delegateBounds.set(delegateBounds);
    this.delegateView = delegateView;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    int x = (int) event.getX();
    int y = (int) event.getY();
    boolean sendToDelegate = false;
    boolean hit = true;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (bounds.contains(x, y)) {
          pressed = true;
          sendToDelegate = true;
        } else {
          pressed = false;
          hit = false;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_MOVE:
        sendToDelegate = pressed;
        // Leaving slopBounds clears hit, but the event is still forwarded, so the delegate sees
        // the gesture to its end.
        if (sendToDelegate && !slopBounds.contains(x, y)) {
          hit = false;
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        sendToDelegate = pressed;
        pressed = false;
        break;
    }

    if (sendToDelegate) {
      // With delegateBounds (100,100,140,140), a point (95,120) still within the slop margin is
      // moved to the delegate's centre, while (120,130) becomes (20,30).
      if (hit && !delegateBounds.contains(x, y)) {
        event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
      } else {
        event.setLocation(x - delegateBounds.left,
                y - delegateBounds.top);
      }
      return delegateView.dispatchTouchEvent(event);
    }
    return false;
  }
}
