/*
 * A single Runnable type that does one of many unrelated jobs chosen by kind, casting target to
 * the type that job needs. A target of the wrong type for its kind fails with ClassCastException.
 * The jobs include recreating an activity, loading emoji font metadata, sending process pause and
 * stop events, handling a billing result, settling a side sheet and showing the soft keyboard. The
 * second constructor fixes kind 10 and stores the billing result as target.
 */
package com.welsavex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.emojilib.EmojiActivity;

import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;
import java.nio.MappedByteBuffer;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaskRunnable(PurchaseManager manager, BillingResult purchase) {
        this.kind = 10;
        this.target = purchase;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) target;
                if (activity.isFinishing()) return;
                Handler mainHandler = ActivityRecreator.mainHandler;

                final Method requestRelaunchMethod = ActivityRecreator.requestRelaunchActivityMethod;
                final int version = Build.VERSION.SDK_INT;
                // From API 28 on, plain recreate is used; older versions try a reflective relaunch
                // first.
                if (version >= Build.VERSION_CODES.P) {
                    activity.recreate();
                } else {
                    // The reflective path needs a performStop method and, on API 26 and 27, the
                    // requestRelaunchActivity method. For example, on API 26 with that method
                    // missing the condition is false and the code falls through to plain recreate.
                    if (((version != Build.VERSION_CODES.O && version != Build.VERSION_CODES.O_MR1) || requestRelaunchMethod != null)
                            && (ActivityRecreator.performStopActivity2ParamsMethod != null
                            || ActivityRecreator.performStopActivity3ParamsMethod != null)) {
                        try {
                            Object token = ActivityRecreator.tokenField.get(activity);
                            // A null token or main thread object skips the relaunch and ends in
                            // the plain recreate after the try.
                            if (token != null) {
                                Object mainThread = ActivityRecreator.mainThreadField.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    // The callback is registered before the relaunch. The second
                                    // post sits in a finally block, so it is queued even when the
                                    // relaunch call throws.
                                    LifecycleCheckCallbacks callback = new LifecycleCheckCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callback);
                                    mainHandler.post(new DualArgRunnable(callback, 2, token));
                                    boolean needsRelaunchCall = version == Build.VERSION_CODES.O || version == Build.VERSION_CODES.O_MR1;

                                    try {
                                        if (needsRelaunchCall) {
                                            requestRelaunchMethod.invoke(mainThread, token, null, null,
                                                    0, false, null,
                                                    null,
                                                    false, false);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        mainHandler.post(new DualArgRunnable(application, 3, callback));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable throwable) {
                            // any failure of the reflective path ends in a plain recreate below
                        }
                    }
                    // Reached when the reflective path is unavailable, finds a null token or
                    // thread, or throws. In the last case the finally post has already been
                    // queued.
                    activity.recreate();
                }
                break;
            }
            case 1: {
                // Resetting the alignment drops the keylines, so the next layout rebuilds them.
                ((CarouselLayoutManager) target).setCarouselAlignment(((CarouselLayoutManager) target).getCarouselAlignment());
                break;
            }
            case 2: {
                ((DelayedUpdater) target).update(true);
                break;
            }
            case 3: {
                PendingRunnableHolder holder = (PendingRunnableHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Runnable pending = holder.pendingRunnable;
                // The pending runnable runs at most once because it is cleared after running; if
                // run throws, the field keeps it.
                if (pending != null) {
                    pending.run();
                    holder.pendingRunnable = null;
                }
                break;
            }
            case 4: {
                PendingOperation.execute((PendingOperation) target);
                break;
            }
            case 5: {
                DropdownIconDelegate delegate = (DropdownIconDelegate) target;
                // The end icon's checked state and the dirty flag both follow whether the dropdown
                // popup is showing at this moment.
                boolean isShowing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.setEndIconChecked(isShowing);
                delegate.dropdownPopupDirty = isShowing;
                break;
            }
            case 6: {
                EmojiActivity activity = (EmojiActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each read of binding is checked because it is a late-initialized property; null
                // throws UninitializedPropertyAccessException instead of continuing.
                EmojiActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Toolbar) binding.toolbar).setTitle(null);
                EmojiActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatEditText input = (AppCompatEditText) binding2.editText;
                // The cursor moves to the end of the existing text before focusing, so typing
                // continues after it.
                input.setSelection(input.length());
                EmojiActivityBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatEditText editText = (AppCompatEditText) binding3.editText;
                // When no input method service is returned, nothing is focused and no keyboard is
                // requested.
                InputMethodManager imm = (InputMethodManager) CoreUtils.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    // The edit text is made focusable and focused first because showSoftInput acts
                    // on the focused view. toggleSoftInput with SHOW_FORCED then forces the
                    // keyboard open.
                    imm.showSoftInput(editText, 0, new SoftInputResultReceiver(new Handler()));
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                break;
            }
            case 7: {
                FontMetadataLoader loader = (FontMetadataLoader) target;
                // Loading is skipped when no callback is registered; the callback is always read
                // under loader.lock, which guards it.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo result = loader.retrieveFontInfo();
                    int resultCode = result.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any result code other than 0 becomes a RuntimeException, which the outer
                    // catch reports through onError.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Each Trace.beginSection is paired with an endSection in a finally block,
                        // so the sections close even when building the typeface or reading the
                        // metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceCompat.impl.createFromFontInfo(loader.context, new FontInfo[]{result}, 0);
                        MappedByteBuffer buffer = TypefaceCompatUtil.mmap(loader.context, result.uri);
                        // A null typeface or mapped buffer is reported as an error instead of
                        // building a MetadataRepo.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(typeface, MetadataListReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        FontCallback callback = loader.callback;
                        // onResult runs inside the try, so an exception it throws is reported to
                        // the same callback through onError.
                        if (callback != null) {
                            callback.onResult(metadataRepo);
                        }
                    }
                    // cleanUp runs on both the success path and the error path.
                    loader.cleanUp();
                    return;
                } catch (Throwable throwable) {

                    synchronized (loader.lock) {
                        FontCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                    loader.cleanUp();
                    return;
                }


            }
            case 8: {
                ((DeferredAction) target).perform();
                break;
            }
            case 9: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) target;
                androidx.lifecycle.LifecycleRegistry registry = owner.registry;
                int resumedCount = owner.resumedCounter;
                // Pause is sent when no activity is resumed, and stop follows only when none is
                // started and a pause was sent. Both counters at 0 send ON_PAUSE then ON_STOP in
                // one run; resumed 0 with started 1 sends only ON_PAUSE.
                if (resumedCount == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    owner.stopSent = true;
                }
                break;
            }
            case 10: {
                PurchaseManager.log(((BillingResult) target).responseCode,
                        ((BillingResult) target).debugMessage);
                // A non-zero response code is logged a second time and ends the job, so only code
                // 0 can lead to the analytics event.
                if (((BillingResult) target).responseCode != 0) {
                    PurchaseManager.log();
                    return;
                }
                Object settings = AppConstants.instance;
                // The acknowledge_purchase event is tracked only when a current user is set.
                if (AppContainer.getInstance().currentUser != null) {
                    Object tracker = AnalyticsSession.instance.tracker;
                    Analytics.trackEvent("acknowledge_purchase");
                }
                break;
            }
            case 11: {
                ((ScheduledRefresher) target).refresh();
                break;
            }
            case 12: {
                SheetSettler settler = (SheetSettler) this.target;
                settler.settlingRunnablePosted = false;
                SideSheetBehavior<?> sideSheetBehavior = settler.behavior;
                DragHelper dragHelper = settler.dragHelper;
                // Keeps settling while the drag helper reports motion left. Otherwise, when the
                // state is settling, the behavior is moved to the target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.continueSettlingToState(settler.targetState);
                } else if (sideSheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                    sideSheetBehavior.setState(settler.targetState);
                }

                break;
            }
            case 13: {
                TextInputLayout layout = (TextInputLayout) target;
                layout.getEditText().requestLayout();
                break;
            }
            case 14: {
                View view = (View) target;
                InputMethodManager inputMethodManager = ContextUtils.getSystemService(view.getContext(), InputMethodManager.class);
                // SHOW_IMPLICIT marks the request as not made directly by the user.
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            default:
                // Any kind outside 0 to 14 treats target as a WorkDispatcher and hands a new
                // ProcessCommandsRunnable to its executor.
                WorkDispatcher dispatcher = (WorkDispatcher) target;
                TaskExecutor executor = dispatcher.executor;
                ProcessCommandsRunnable commandsRunnable = new ProcessCommandsRunnable(10,
                        dispatcher);
                ((SerialTaskExecutor) executor).execute(commandsRunnable);
        }
    }
}
