package com.welsavex.base;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener of the emoji panel's keys. Key presses repeat quickly, so the guard's interval
 * is shortened to 100 ms.
 */
public final class PanelClickListener implements View.OnClickListener {
  public final ClickGuard guard;
  public final Function0<Unit> action;

  public PanelClickListener(ClickGuard guard, Function0<Unit> action) {
    this.guard = guard;
    this.action = action;
    // This changes the guard passed in, so every other user of the same guard also gets 100 ms.
    guard.interval = 100L;
  }

  @Override
  public void onClick(View v) {
    // The action runs only when the guard accepts the click.
    if (guard.tryClick()) {
      action.invoke();
    }
  }
}
