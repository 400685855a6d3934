package com.welsavex.base;

import androidx.appcompat.widget.AppCompatImageView;

import com.welsavex.showtime.activity.MarqueeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MarqueeProgressCallback
  extends DensityUtils {

  public final MarqueeActivity activity;

  @Override
  public final void hideProgress() {
    MarqueeBinding binding = this.activity.binding;
    // binding is assigned late; reading it unset throws. 8 is View.GONE and 0 below is
    // View.VISIBLE.
    if (binding != null) {
      ((AppCompatImageView) binding.progressView).setVisibility(8);
    } else {
      // This call always throws, so throw null is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  @Override
  public final void onSubscribe(Disposable d) {
    Intrinsics.checkNotNullParameter(d, "d");
    MarqueeBinding binding = this.activity.binding;
    if (binding != null) {
      ((AppCompatImageView) binding.progressView).setVisibility(0);
      // The subscription is kept on the activity after progress is shown.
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
