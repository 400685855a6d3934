package com.welsavex.showtime.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welsavex.base.ColorScheme;
import com.welsavex.base.Disposable;
import com.welsavex.base.MarqueeProgressCallback;
import com.welsavex.base.FontCatalog;
import com.welsavex.base.MarqueeData;
import com.welsavex.base.MarqueeFragment;
import com.welsavex.base.TextAttr;
import com.welsavex.ledshowtime.R;
import com.welsavex.showtime.view.GradientTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import kotlin.UninitializedPropertyAccessException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MarqueeActivityTest {
    static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN;

    // The scroll runs forever: frames come only as the test moves the clock.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    static void frames() {
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    static MarqueeData data(String text, float speed, boolean centered, boolean animated, int... colors) {
        return new MarqueeData(text, speed, 0.5f, centered, new ColorScheme(Color.BLUE, new TextAttr(colors, 0f)),
                FontCatalog.FONTS[8], "id", 1L, animated);
    }

    static ActivityController<MarqueeActivity> open(MarqueeData marquee) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MarqueeActivity.class)
                .putExtra("DATA", marquee);
        ActivityController<MarqueeActivity> controller = Robolectric.buildActivity(MarqueeActivity.class, intent).setup();
        MarqueeActivity activity = controller.get();
        // The font loads on a worker thread; wait for it in real time.
        for (int i = 0; i < 2000 && fragment(activity) == null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        frames();
        return controller;
    }

    static MarqueeFragment fragment(MarqueeActivity activity) {
        return (MarqueeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void playOpensTheMarqueeFullScreenAndBackLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_play);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MarqueeActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<MarqueeActivity> controller = open(started.getParcelableExtra("DATA", MarqueeData.class));
        MarqueeActivity activity = controller.get();
        assertEquals(View.GONE, activity.binding.progressView.getVisibility());
        assertNull(activity.disposable);
        MarqueeProgressCallback callback = new MarqueeProgressCallback(activity);
        Disposable work = () -> { };
        callback.onSubscribe(work);
        assertEquals(View.VISIBLE, activity.binding.progressView.getVisibility());
        assertSame(work, activity.disposable);
        callback.hideProgress();
        assertEquals(View.GONE, activity.binding.progressView.getVisibility());
        assertThrows(UninitializedPropertyAccessException.class,
                () -> new MarqueeProgressCallback(new MarqueeActivity()).hideProgress());
        assertEquals(main.getString(R.string.default_content),
                ((TextView) activity.findViewById(R.id.text_tv)).getText().toString());
        assertSame(fragment(activity), activity.currentFragment());
        View decor = activity.getWindow().getDecorView();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);
        decor.setSystemUiVisibility(0);
        controller.pause().resume();
        frames();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scrollStartsAtTheRightEdgeWithDurationFromSpeedAndPausesWithTheScreen() {
        ActivityController<MarqueeActivity> controller = open(data("Scroll me", 50, false, false, Color.RED, Color.GREEN));
        MarqueeFragment fragment = fragment(controller.get());
        GradientTextView text = (GradientTextView) fragment.binding.text;
        int width = ((FrameLayout) fragment.binding.container).getMeasuredWidth();
        int height = ((FrameLayout) fragment.binding.container).getMeasuredHeight();
        float density = text.getResources().getDisplayMetrics().density;
        assertEquals((int) (width * 0.99f), ((FrameLayout.LayoutParams) text.getLayoutParams()).leftMargin);
        // unit = (int)((int)(min / 1.3) * 0.9), size = ceil(unit * (0.45 + 0.5 / 2))
        int unit = (int) ((int) (Math.min(width, height) / 1.3f) * 0.9f);
        assertEquals((float) Math.ceil(unit * 0.7f), text.getTextSize(), 0.01f);
        float seconds = (width + text.getMeasuredWidth()) / density / (50 * density);
        assertEquals((long) (seconds * 1000), fragment.textAnimator.getDuration());
        assertTrue(fragment.textAnimator.isStarted());
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);
        assertEquals(Color.BLUE, ((android.graphics.drawable.ColorDrawable) fragment.binding.container.getBackground()).getColor());

        controller.pause();
        assertTrue(fragment.textAnimator.isPaused());
        controller.resume();
        assertFalse(fragment.textAnimator.isPaused());

        fragment.stopAnimation();
        assertNull(fragment.textAnimator);
        assertNotNull(fragment.pendingLayoutRunnable);
    }

    @Test
    public void centredTextSitsMidWidthInOneColourAndSurvivesRecreation() {
        ActivityController<MarqueeActivity> controller = open(data("Mid", 30, true, false, Color.YELLOW));
        MarqueeFragment fragment = fragment(controller.get());
        GradientTextView text = (GradientTextView) fragment.binding.text;
        int width = ((FrameLayout) fragment.binding.container).getMeasuredWidth();
        assertEquals((int) ((width - text.getMeasuredWidth()) / 2f), ((FrameLayout.LayoutParams) text.getLayoutParams()).leftMargin);
        assertNull(fragment.pendingLayoutRunnable);
        assertNull(fragment.textAnimator);
        assertEquals(Color.YELLOW, text.getCurrentTextColor());
        assertNull(text.getPaint().getShader());

        android.os.Bundle saved = new android.os.Bundle();
        controller.pause().saveInstanceState(saved).stop().destroy();
        controller = Robolectric.buildActivity(MarqueeActivity.class, controller.getIntent()).setup(saved);
        frames();
        MarqueeFragment restored = fragment(controller.get());
        assertNotSame(fragment, restored);
        assertEquals("Mid", restored.marquee.text.toString());
        assertTrue(restored.marquee.centered);
        assertSame(FontCatalog.FONTS[8], restored.marquee.fontSpec);
        assertArrayEquals(new int[]{Color.YELLOW}, restored.marquee.colors.textColors.colors);
    }

    @Test
    public void fittedTextAutoSizesCentredAndChainsRandomEffects() {
        MarqueeFragment fragment = fragment(open(data("Fit", 0, false, true, Color.WHITE)).get());
        GradientTextView text = (GradientTextView) fragment.binding.text;
        int width = fragment.binding.container.getWidth();
        int height = fragment.binding.container.getHeight();
        assertEquals(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, text.getAutoSizeTextType());
        assertEquals(Math.max(text.getAutoSizeMinTextSize() + 1, (int) ((int) (Math.min(width, height) / 1.3f) * 0.9f)),
                text.getAutoSizeMaxTextSize());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) text.getLayoutParams();
        assertEquals(android.view.Gravity.CENTER, params.gravity);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);

        android.animation.AnimatorSet first = fragment.animatorSet;
        assertEquals(10000, first.getStartDelay());
        first.end();
        assertNotSame(first, fragment.animatorSet);
        assertEquals(0, fragment.animatorSet.getStartDelay());
    }
}
