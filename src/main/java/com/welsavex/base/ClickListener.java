package com.welsavex.base;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Click listener that runs action(guard, view) only for clicks its guard lets through. */
public final class ClickListener implements View.OnClickListener {
  public final ClickGuard guard;
  public final Function2<ClickGuard, View, Unit> action;

  public ClickListener(ClickGuard guard, Function2<ClickGuard, View, Unit> action) {
    this.guard = guard;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    // A dropped click leaves the guard's time alone, so the interval counts from the last accepted
    // click.
    if (guard.tryClick()) {
      action.invoke(guard, v);
    }
  }
}
