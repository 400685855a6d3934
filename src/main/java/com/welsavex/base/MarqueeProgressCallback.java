/*
 * Ties a subscription to the progress view of MarqueeActivity: subscribing shows the view and
 * stores the Disposable on the activity, and hideProgress hides the view again.
 */
package com.welsavex.base;

import android.view.View;

import com.welsavex.showtime.activity.MarqueeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MarqueeProgressCallback
  extends DensityUtils {

  public final MarqueeActivity activity;

  @Override
  public final void hideProgress() {
    MarqueeBinding binding = this.activity.binding;
    // binding is assigned late; reading it unset throws.
    if (binding != null) {
      binding.progressView.setVisibility(View.GONE);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  @Override
  public final void onSubscribe(Disposable d) {
    // A null Disposable fails here, before the binding is read.
    Intrinsics.checkNotNullParameter(d, "d");
    MarqueeBinding binding = this.activity.binding;
    if (binding != null) {
      binding.progressView.setVisibility(View.VISIBLE);
      // The Disposable is stored only after the view is shown, so an unset binding leaves the
      // activity's previous Disposable in place.
      this.activity.disposable = d;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  public MarqueeProgressCallback(MarqueeActivity activity) {
    super();
    this.activity = activity;
  }
  
}
