/*
 * Load target that keeps a ready bitmap and posts a message to a Handler after a fixed delay, so
 * the handler receives it later on its own thread. It reports SIZE_ORIGINAL for both sides, stores
 * the request the loader hands it, ignores load start and failure, and drops the bitmap when the
 * load is cleared.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

public final class DelayedBitmapTarget
    implements Target {

  public final Handler handler;
  public final int what;
  public final long delayMillis;
  public final int width;
  public final int height;

  public Request request;
  public Bitmap resource;

  public DelayedBitmapTarget(Handler handler, int what, long delayMillis) {
    // Both sizes are fixed at SIZE_ORIGINAL (-2147483648); if SizeValidator rejects that,
    // construction fails.
    if (!SizeValidator.isValid(SIZE_ORIGINAL, SIZE_ORIGINAL)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0"
              + " or Target#SIZE_ORIGINAL, but given"
              + " width: -2147483648"
              + " and height: -2147483648");
    }

    this.width = SIZE_ORIGINAL;
    this.height = SIZE_ORIGINAL;

    this.handler = handler;
    this.what = what;
    this.delayMillis = delayMillis;
  }

  @Override
  public final void onResourceReady(Object resource) {
    this.resource = (Bitmap) resource;
    // The message's obj is this target rather than the bitmap, so the receiver reads resource at
    // delivery time, and that is null if onLoadCleared ran in between.
    Message delayedMessage = handler.obtainMessage(what, this);
    handler.sendMessageDelayed(delayedMessage, delayMillis);
  }

  @Override
  public final void onLoadStarted(Drawable placeholder) {
    // Ignored.
  }

  @Override
  public final void onLoadFailed(Drawable errorDrawable) {
    // Ignored.
  }

  @Override
  public final void onLoadCleared(Drawable placeholder) {
    resource = null;
  }

  @Override
  public final void getSize(SizeReadyCallback cb) {
    // The size callback fires at once and nothing stays pending, which is why removeCallback has
    // nothing to undo.
    cb.onSizeReady(width, height);
  }

  @Override
  public final void removeCallback(SizeReadyCallback cb) {
    // do nothing
  }

  @Override
  public final void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public final Request getRequest() {
    return request;
  }

  @Override
  public final void onStart() {
    // do nothing
  }

  @Override
  public final void onStop() {
    // do nothing
  }

  @Override
  public final void onDestroy() {
    // do nothing
  }
}
