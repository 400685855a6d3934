/*
 * Robolectric tests of the marquee screen and its preview. Each test builds an activity, advances
 * the paused main-looper clock by hand, then checks the shown MarqueeFragment's text view: its
 * size, position, colours and animators. Data arrives either as an Intent extra, built with data
 * and open, or by setting fragment.marquee directly and then calling stopAnimation or updateText.
 * The fragment of a MarqueeActivity appears only after background work, so open polls in real time
 * until currentFragment is non-null. Expected text sizes are recomputed in the test with fit
 * rather than read back from the fragment.
 */
package com.welsavex.showtime.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welsavex.base.*;
import com.welsavex.ledshowtime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class MarqueeActivityTest {
    /**
     * The decor's flags are masked with this before comparing, so other flags set alongside do not
     * matter.
     */
    static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;

    // The scroll runs forever: frames come only as the test moves the clock.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Advances the main looper by ten 16 ms steps, 160 ms in all; with the choreographer paused,
     * this is how animation frames and posted work get to run.
     */
    static void frames() {
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /**
     * Builds a two-line marquee with ratio 0.5 on a blue background, and the varargs become the
     * text colours. The tests below check that one colour gives a plain text colour and two give a
     * gradient.
     */
    static MarqueeData data(float speed, boolean centered, boolean animated, int... colors) {
        return new MarqueeData("Hi\nthere", speed, 0.5f, centered, new ColorScheme(Color.BLUE, new TextAttr(colors, 0f)),
                FontCatalog.FONTS[8], "id", 1L, animated);
    }

    static ActivityController<MarqueeActivity> open(Intent intent) {
        ActivityController<MarqueeActivity> controller = Robolectric.buildActivity(MarqueeActivity.class, intent).setup();
        // The font loads on a worker thread; wait for it in real time.
        for (int i = 0; i < 2000 && fragment(controller.get()) == null; i++) {
            // Each of at most 2000 tries sleeps 10 ms, about 20 s in all, then advances the
            // looper; if no fragment appears by then, the loop just ends and fragment returns
            // null.
            LockSupport.parkNanos(10_000_000);
            frames();
        }
        // One more round of frames after the fragment appears, so that what it posts on the main
        // looper has run before any assertion.
        frames();
        return controller;
    }

    static ActivityController<MarqueeActivity> open(MarqueeData marquee) {
        // The marquee is passed as the Intent extra named DATA.
        return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MarqueeActivity.class)
                .putExtra("DATA", marquee));
    }

    /**
     * Gives null while the activity shows no fragment yet, which is what the wait loop in open
     * polls on.
     */
    static MarqueeFragment fragment(MarqueeActivity activity) {
        return (MarqueeFragment) activity.currentFragment();
    }

    /**
     * The expected largest text size is the smaller side divided by 1.3 and truncated, then times
     * 0.9 and truncated again. For a 480 by 270 container, 270 / 1.3 = 207.7 gives 207, and 207 *
     * 0.9 = 186.3 gives 186.
     */
    static int fit(View container) {
        return (int) ((int) (Math.min(container.getWidth(), container.getHeight()) / 1.3f) * 0.9f);
    }

    @Test
    public void previewShowsTheDefaultMarqueeFittedAndEffectsChain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames();
        MarqueeFragment fragment = (MarqueeFragment) main.getSupportFragmentManager().findFragmentById(R.id.preview_layout);
        TextView text = (TextView) fragment.binding.text;
        assertEquals(main.getString(R.string.default_content), text.getText().toString());
        assertEquals(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, text.getAutoSizeTextType());
        // Auto-size needs a maximum above the minimum, so a tiny container still gets min + 1
        // rather than a smaller fitted size.
        assertEquals(Math.max(text.getAutoSizeMinTextSize() + 1, fit(fragment.binding.container)), text.getAutoSizeMaxTextSize());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity);
        assertNull(fragment.animatorSet);

        fragment.marquee = data(0, false, true, Color.WHITE);
        // For the new marquee (speed 0, animated), stopAnimation builds a fresh effect set, and
        // this first set waits 10 s before starting.
        fragment.stopAnimation();
        android.animation.AnimatorSet first = fragment.animatorSet;
        assertEquals(10000, first.getStartDelay());
        // reset before the effect starts: no pivot is pinned, so the text scales about its centre
        assertFalse(text.isPivotSet());
        // Ending the first set makes the fragment start another one with no delay, so only the
        // first run waits.
        first.end();
        assertNotSame(first, fragment.animatorSet);
        assertEquals(0, fragment.animatorSet.getStartDelay());
    }

    @Test
    public void playOpensTheMarqueeFullScreenWithProgressAndBackLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_play);
        // The play action only starts an Intent; open runs it as a real MarqueeActivity and waits
        // for its fragment.
        ActivityController<MarqueeActivity> controller = open(shadowOf(main).getNextStartedActivity());
        MarqueeActivity activity = controller.get();
        assertEquals(View.GONE, activity.binding.progressView.getVisibility());
        assertEquals(main.getString(R.string.default_content), ((TextView) fragment(activity).binding.text).getText().toString());
        View decor = activity.getWindow().getDecorView();
        // Clearing the flags and then cycling pause and resume shows that immersive full screen is
        // set again on resume.
        decor.setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);

        // onSubscribe shows the progress view and gives the work to the activity as its
        // disposable; hideProgress hides the view again.
        MarqueeProgressCallback callback = new MarqueeProgressCallback(activity);
        Disposable work = new HandleSlot();
        callback.onSubscribe(work);
        assertEquals(View.VISIBLE, activity.binding.progressView.getVisibility());
        assertSame(work, activity.disposable);
        callback.hideProgress();
        assertEquals(View.GONE, activity.binding.progressView.getVisibility());
        // An activity made with new and never set up still has an uninitialized Kotlin property,
        // so hideProgress throws.
        assertThrows(kotlin.UninitializedPropertyAccessException.class,
                () -> new MarqueeProgressCallback(new MarqueeActivity()).hideProgress());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scrollStartsAtTheRightEdgeWithDurationFromSpeedAndPausesWithTheScreen() {
        ActivityController<MarqueeActivity> controller = open(data(50, false, false, Color.RED, Color.GREEN));
        MarqueeFragment fragment = fragment(controller.get());
        TextView text = (TextView) fragment.binding.text;
        int width = fragment.binding.container.getWidth();
        float density = text.getResources().getDisplayMetrics().density;
        // The scroll begins with the text's left edge at 99% of the width, truncated: a width of
        // 480 gives 475.2, so 475.
        assertEquals((int) (width * 0.99f), ((FrameLayout.LayoutParams) text.getLayoutParams()).leftMargin);
        // Two lines share the fitted height; ratio 0.5 gives 0.45 + 0.25 of a line.
        assertEquals((float) Math.ceil((int) (fit(fragment.binding.container) / 2f) * 0.7f), text.getTextSize(), 0.01f);
        // The expected duration for speed 50 is the container width plus the text width, divided
        // by density and then by 50 times density. Width 480, text 120 and density 1 give 600 / 50
        // = 12 s, so 12000 ms.
        float seconds = (width + text.getMeasuredWidth()) / density / (50 * density);
        assertEquals((long) (seconds * 1000), fragment.textAnimator.getDuration());
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);
        assertEquals(Color.BLUE, ((android.graphics.drawable.ColorDrawable) fragment.binding.container.getBackground()).getColor());

        // The scroll animator pauses and resumes together with the activity.
        controller.pause();
        assertTrue(fragment.textAnimator.isPaused());
        controller.resume();
        assertFalse(fragment.textAnimator.isPaused());
        // Stopping drops the animator but keeps the pending scroll runnable set.
        fragment.stopAnimation();
        assertNull(fragment.textAnimator);
        assertNotNull(fragment.pendingScrollRunnable);
    }

    @Test
    public void centredTextSitsMidWidthInOneColourAndSurvivesRecreation() {
        ActivityController<MarqueeActivity> controller = open(data(30, true, false, Color.YELLOW));
        MarqueeFragment fragment = fragment(controller.get());
        TextView text = (TextView) fragment.binding.text;
        int width = fragment.binding.container.getWidth();
        // Centred text does not scroll; its left margin is half the free width, truncated. A width
        // of 480 with 101 of text gives 189.5, so 189.
        assertEquals((int) ((width - text.getMeasuredWidth()) / 2f), ((FrameLayout.LayoutParams) text.getLayoutParams()).leftMargin);
        assertNull(fragment.pendingScrollRunnable);
        assertEquals(Color.YELLOW, text.getCurrentTextColor());
        assertNull(text.getPaint().getShader());

        Bundle saved = new Bundle();
        // A full teardown, then a round trip of the saved Bundle through a Parcel, so the restored
        // marquee is rebuilt from its parcelled form rather than returned as the same object.
        controller.pause().saveInstanceState(saved).stop().destroy();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        saved = Bundle.CREATOR.createFromParcel(parcel);
        controller = Robolectric.buildActivity(MarqueeActivity.class, controller.getIntent()).setup(saved);
        frames();
        MarqueeData restored = fragment(controller.get()).marquee;
        assertNotSame(fragment.marquee, restored);
        assertEquals("Hi\nthere", restored.text.toString());
        assertTrue(restored.centered);
        // The font comes back as the same catalog entry, not a copy.
        assertSame(FontCatalog.FONTS[8], restored.fontSpec);
        assertArrayEquals(new int[]{Color.YELLOW}, restored.colors.textColors.colors);

        // Empty text is one line: the size of one line, not a division by zero.
        fragment = fragment(controller.get());
        fragment.marquee = new MarqueeData("", 30, 0.5f, true, restored.colors, restored.fontSpec, "id", 1L, false);
        fragment.updateText();
        // With fit 186: 186 * 0.7 = 130.2, rounded up to 131.
        assertEquals((float) Math.ceil(fit(fragment.binding.container) * 0.7f), ((TextView) fragment.binding.text).getTextSize(), 0.01f);
    }
}
