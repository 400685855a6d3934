/*
 * Shows a marquee full screen. onCreate reads the MarqueeData from the intent extra DATA, falling
 * back to a default, and starts a FontLoad that loads the font family on its own thread while the
 * progress callback shows. When loading ends, the main thread hides the progress and puts a
 * MarqueeFragment into fragment_container, unless the load was disposed first. onDestroy disposes
 * whatever disposable holds, and a finishing load clears that field.
 */
package com.welsavex.showtime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.welsavex.base.BundleUtils;
import com.welsavex.base.Disposable;
import com.welsavex.base.MarqueeBinding;
import com.welsavex.base.MarqueeData;
import com.welsavex.base.MarqueeFragment;
import com.welsavex.base.MarqueeProgressCallback;
import com.welsavex.base.NavigationActivity;
import com.welsavex.ledshowtime.R;

/** Full-screen marquee: loads the font behind the progress view, then shows a MarqueeFragment. */
public class MarqueeActivity extends NavigationActivity {
    public MarqueeBinding binding;
    /** The font load under way, given up when the screen goes. */
    public Disposable disposable;

    /**
     * The marquee travels as a Parcelable extra under DATA, the key onCreate reads back.
     */
    public static void start(Context context, MarqueeData marquee) {
        context.startActivity(new Intent(context, MarqueeActivity.class).putExtra("DATA", marquee));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marquee);
        View root = findViewById(R.id.marquee_root);
        binding = new MarqueeBinding(root, findViewById(R.id.fragment_container), findViewById(R.id.progress_iv), 21);
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return;
        Bundle extras = getIntent().getExtras();
        // An intent without extras and one without DATA both end in the default marquee below.
        MarqueeData marquee = extras == null ? null : BundleUtils.getParcelable(extras, "DATA", MarqueeData.class);
        if (marquee == null)
            marquee = new MarqueeData(null, 0.0f, 0.0f, false, null, null, null, null, false, 1023);
        new FontLoad(this, marquee).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) disposable.dispose();
    }

    /** Adds the marquee full screen once its font is loaded. */
    public final void showMarquee(MarqueeData marquee) {
        MarqueeFragment fragment = new MarqueeFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("DATA", marquee);
        fragment.setArguments(arguments);
        // commit queues the transaction on the main thread; replace drops any fragment already in
        // the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /** Loads the typeface on a worker thread, then shows the marquee unless disposed. */
    static final class FontLoad implements Disposable, Runnable {
        final MarqueeActivity activity;
        final MarqueeData marquee;
        final MarqueeProgressCallback callback;
        /**
         * volatile, so a dispose written on one thread is seen when read on another.
         */
        volatile boolean disposed;

        FontLoad(MarqueeActivity activity, MarqueeData marquee) {
            this.activity = activity;
            this.marquee = marquee;
            this.callback = new MarqueeProgressCallback(activity);
        }

        void start() {
            // The callback gets this load before the thread starts, so it holds it before any
            // result can arrive.
            callback.onSubscribe(this);
            new Thread(this, "marquee-font").start();
        }

        @Override
        public void run() {
            // Runs on the worker thread, so the main thread stays free during the font load.
            marquee.fontSpec.family.load();
            new Handler(Looper.getMainLooper()).post(() -> {
                // Checked on the main thread, where onDestroy also runs, so a screen destroyed
                // during the load never gets the fragment.
                if (disposed) return;
                activity.disposable = null;
                callback.hideProgress();
                activity.showMarquee(marquee);
            });
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
