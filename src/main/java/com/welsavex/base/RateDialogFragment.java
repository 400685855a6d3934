/*
 * Shows a rate-us dialog with rate-now, no-thanks and do-not-remind buttons, and opens the app's
 * store page. The install channel is worked out once in newInstance from the installer package and
 * cached in a static field. It reaches the fragment through its arguments and is kept across
 * recreation through saved state. openStore opens the Play Store app directly on that channel and
 * falls back to a web page; other channels get a plain market link. A separate static helper
 * schedules an int-valued source on the background scheduler.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Objects;

public class RateDialogFragment extends BaseAppCompatDialogFragment {
    /**
     * On the Play channel, takes the Play Store's launch intent and points it at its URL handler
     * activity with a market URI. Any failure along the way is reported, and the https page is
     * opened instead. For example, getLaunchIntentForPackage returns null when the store is
     * absent, so setComponent throws.
     */
    public static void openStore(Context context, boolean isGooglePlayChannel) {
        String packageName = context.getPackageName();
        if (isGooglePlayChannel) {
            String webUrl = "https://play.google.com/store/apps/details?id=" + packageName;
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                intent.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                Log2.report();
                AppContainer.openUrl(context, webUrl, false);
                return;
            }
        }
        // Non-Play channels open the market URI, passing true as the last openUrl argument where
        // the web fallback passes false.
        AppContainer.openUrl(context, "market://details?id=" + packageName, true);
    }

    public boolean isGooglePlayChannel;

    /**
     * Runs the value task on the background scheduler.
     */
    public static void subscribeIntValue(int value) {
        IntValueSource valueSource = new IntValueSource(value);
        ObservableSubscribeOnIo source = new ObservableSubscribeOnIo(2, valueSource);
        TaskScheduler scheduler = AppSchedulers.background;
        Objects.requireNonNull(scheduler, "scheduler is null");
        BlockingObserver observer = new BlockingObserver();
        try {
            SubscribeTask task = new SubscribeTask(source, observer);
            DisposableHandle handle = scheduler.schedule(task);
            HandleSlots.replace(task.slot, handle);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            FatalErrors.check(e);
            ErrorReporter.report(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
    }

    public static Boolean cachedChannel;

    /** A rate dialog for this install's channel: Google Play when Play installed the app (cached). */
    public static RateDialogFragment newInstance(Context context) {
        // The installer lookup runs at most once per process; later calls reuse cachedChannel
        // whatever context they pass.
        if (cachedChannel == null) {
            cachedChannel = "com.android.vending".equals(
                    context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        }
        Bundle args = new Bundle();
        args.putBoolean("is_google_play_channel", cachedChannel);
        RateDialogFragment fragment = new RateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        DialogParams params = (DialogParams) builder.params;
        params.title = params.context.getText(com.welsavex.ledshowtime.R.string.vv_rate_us);
        params.message = params.context.getText(com.welsavex.ledshowtime.R.string.vv_please_rate_us);
        RateNowListener rateNowListener = new RateNowListener(this, 1);
        params.positiveText = params.context.getText(com.welsavex.ledshowtime.R.string.vv_rate_now);
        params.positiveListener = rateNowListener;
        // The negative button gets only text and no listener.
        params.negativeText = params.context.getText(com.welsavex.ledshowtime.R.string.vv_no_thanks);
        DialogDismissListener dismissListener = new DialogDismissListener();
        params.neutralText = params.context.getText(com.welsavex.ledshowtime.R.string.vv_do_not_remind_me_again);
        params.neutralListener = dismissListener;
        return builder.create();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so the value comes from the arguments set in
        // newInstance; after recreation the saved value is used.
        if (savedInstanceState == null) {
            savedInstanceState = this.arguments;
        }
        if (null != savedInstanceState) {
            isGooglePlayChannel = savedInstanceState.getBoolean("is_google_play_channel");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here so that onCreate can restore the channel after the fragment is recreated.
        outState.putBoolean("is_google_play_channel", isGooglePlayChannel);
    }
}
