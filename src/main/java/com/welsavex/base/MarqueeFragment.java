/*
 * Shows one text view inside a frame and drives it in one of two modes chosen by marquee.size.
 * With size zero the text is auto-sized, centred and given a randomly picked attention animation.
 * With any other size it is sized from the container and line count, then scrolled horizontally by
 * a posted TranslateRunnable. onCreate restores the MarqueeData, onCreateView inflates the layout
 * and applies colours, and a MarqueeLayoutAction runs after a global layout. Lifecycle callbacks
 * pause and resume the running animators, and stopAnimation tears them all down and rebuilds
 * through updateText.
 */
package com.welsavex.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welsavex.showtime.view.GradientTextView;

public final class MarqueeFragment extends BaseFragment {
    public AnimatorSet animatorSet;
    /**
     * One listener instance is attached to every AnimatorSet that startAnimation builds, so
     * removing it in stopAnimation detaches the fragment's reaction from the current set.
     */
    public final MarqueeAnimatorListener animatorListener = new MarqueeAnimatorListener(7, this);

    /**
     * Kept so stopAnimation can pull the scroll out of the root view's message queue before it
     * runs.
     */
    public TranslateRunnable pendingScrollRunnable;
    /**
     * stopAnimation and relayout both return early while this is false.
     */
    public boolean isAttached;

    public ObjectAnimator textAnimator;

    public MarqueeData marquee;

    public MarqueeBinding binding;

    public MarqueeFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MarqueeData savedMarquee = null;
        Bundle arguments = null;
        // Saved state wins over arguments, so a marquee replaced after creation survives
        // recreation; both sources use the same "DATA" key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            arguments = savedInstanceState;
        } else {
            arguments = this.arguments;
        }
        if (arguments != null) {
            savedMarquee = BundleUtils.getParcelable(arguments, "DATA", MarqueeData.class);
        }
        if (savedMarquee == null)
            // 1023 marks every constructor argument as defaulted.
            savedMarquee = new MarqueeData(null, 0.0f, 0.0f, false, null, null, null, null, false, 1023);
        marquee = savedMarquee;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The fragment's own inflater is used rather than the one passed in.
        LayoutInflater layoutInflater = this.layoutInflater;
        if (layoutInflater == null) {
            layoutInflater = createLayoutInflater(null);
            this.layoutInflater = layoutInflater;
        }
        // Inflated with no parent, so the root's own layout params from the XML are not resolved
        // against a container here.
        View view = layoutInflater.inflate(com.welsavex.ledshowtime.R.layout.marquee_fragment, null, false);
        // The layout root is a FrameLayout; it is passed to the binding as both the root and the
        // container whose size drives text sizing.
        FrameLayout root = (FrameLayout) view;
        GradientTextView text = (GradientTextView) ViewUtils.findChildViewById(view, com.welsavex.ledshowtime.R.id.text_tv);
        // Without the text view nothing else can work, so inflation fails fast and names the
        // missing resource.
        if (text == null) {
            String resourceName = view.getResources().getResourceName(com.welsavex.ledshowtime.R.id.text_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new MarqueeBinding(root, root, text, 20);
        // marquee is already set by onCreate, which runs before onCreateView.
        applyColors(marquee.colors);
        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Defers the layout action until the root view has been laid out.
        View root = binding.root;
        // At this point the root has no size yet, and updateText reads the container's width and
        // height, so the work waits for a layout pass.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(root, new MarqueeLayoutAction(this, 1), 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isStarted is also true during a start delay, so a set still waiting out its 10-second
        // delay is paused too; pause keeps its position for resume.
        if (textAnimator != null && textAnimator.isStarted())
            textAnimator.pause();
        if (animatorSet != null && animatorSet.isStarted())
            animatorSet.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (textAnimator != null && textAnimator.isPaused())
            textAnimator.resume();
        if (animatorSet != null && animatorSet.isPaused())
            animatorSet.resume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written under the same key onCreate reads, so the current settings come back after
        // recreation.
        outState.putParcelable("DATA", marquee);
    }

    public final void updateText() {
        resetViewProperties();
        ((GradientTextView) binding.text).setTypeface(marquee.fontSpec.family.load());
        // A size of zero selects auto-size mode: the text fills the container, is centred and gets
        // the random animation instead of scrolling.
        if (marquee.size == 0) {
            int containerWidth = binding.container.getWidth();
            int containerHeight = binding.container.getHeight();
            int minSize = DimenUtils.dpToPx(20);
            // The upper bound is 90% of the shorter side divided by 1.3, truncated twice. A
            // 1080×600 container gives (int)(600/1.3)=461, then (int)(461×0.9)=414 px, but never
            // less than minSize.
            int maxSize = Math.max(minSize, (int) ((int) (Math.min(containerWidth, containerHeight) / 1.3f) * 0.9f));
            // Android's uniform auto-size configuration rejects a maximum that is not larger than
            // the minimum, so equal bounds are pushed one pixel apart.
            if (minSize == maxSize)
                maxSize += 1;
            // Granularity is the display density truncated, with a floor of one pixel; a density
            // of 2.75 gives 2 px steps.
            final int step = Math.max(1, (int) getResources().getDisplayMetrics().density);

            // Scroll mode may have left the view shifted sideways, so the horizontal offset is
            // cleared before centring.
            binding.text.setTranslationX(0);
            ((GradientTextView) binding.text).setText(marquee.text);
            ((GradientTextView) binding.text).setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            ((GradientTextView) binding.text).setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step,
                    android.util.TypedValue.COMPLEX_UNIT_PX);

            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            binding.text.setLayoutParams(layoutParams);

            // true makes the first animation wait 10 seconds before playing.
            startAnimation(true);
            return;
        }
        CharSequence text = marquee.text;
        // Measured sizes are used here, unlike getWidth/getHeight in the auto-size branch.
        final int containerWidth = binding.container.getMeasuredWidth();
        final int containerHeight = binding.container.getMeasuredHeight();
        // Empty text counts as one line, so unit never divides by zero; each newline adds one.
        int lines = 1;
        // isEmpty covers null as well as "", so both count as one line and the division below
        // never divides by zero.
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == '\n') lines++;
            }
        }
        // The per-line unit is the same 90%-of-shorter-side bound split across lines. A 1080×600
        // container with two lines gives 414.9/2 = 207.45, truncated to 207.
        float unit = (int) ((int) (Math.min(containerWidth, containerHeight) / 1.3f) * 0.9f / lines);
        // The ratio scales the unit between 45% and more. With ratio 0.5 the factor is
        // 0.45+0.25=0.7, and 207×0.7=144.9 rounds up to 145 px.
        int textSize = (int) Math.ceil(unit * (0.45f + marquee.ratio / 2));
        ((GradientTextView) binding.text).setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
        ((GradientTextView) binding.text).setText(text);
        ((GradientTextView) binding.text).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Passing UNSPECIFIED as the whole spec means size 0 with no constraint, so the measured
        // width is the text's natural single-pass width.
        binding.text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int textWidth = binding.text.getMeasuredWidth();
        final int textHeight = binding.text.getMeasuredHeight();
        CrashReporter.log(containerWidth, containerHeight, textSize, textWidth, textHeight, textHeight);
        // The view is sized exactly to its text, so the scroll distance below depends on the true
        // text width.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(textWidth, textHeight);
        if (!marquee.centered) {
            // Scrolling text starts just inside the right edge, at 99% of the container width;
            // 1080 px gives a left margin of 1069.
            layoutParams.leftMargin = (int) (containerWidth * 0.99f);
        } else {
            // Centred text sits in the middle and never scrolls. A 500 px text in a 1080 px
            // container gets a margin of (1080−500)/2 = 290.
            layoutParams.leftMargin = (int) (((float) (containerWidth - textWidth)) / 2);
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        binding.text.setLayoutParams(layoutParams);
        // The travel is the container width plus the text width, enough to carry the whole text
        // past the left edge.
        final int distancePx = containerWidth + textWidth;
        // Density enters twice, once here and once in velocity, so the duration equals
        // distancePx/(size×density²). For example, 1580 px at density 2 gives 790 dp, size 10
        // gives a velocity of 20, and the duration is 39.5.
        final float distanceDp = distancePx / getResources().getDisplayMetrics().density;
        final float velocity = marquee.size * getResources().getDisplayMetrics().density;
        final float duration = distanceDp / velocity;
        CrashReporter.log(distanceDp, duration, velocity, getResources().getDisplayMetrics().density);
        if (!marquee.centered) {
            // Scrolling text starts with a 10 dp horizontal offset on top of its left margin.
            binding.text.setTranslationX(DimenUtils.dpToPx(10));
            pendingScrollRunnable = new TranslateRunnable(this, distancePx, duration);
            // Posted rather than run directly so it executes after the new layout params take
            // effect.
            binding.root.post(pendingScrollRunnable);
        }
    }

    public final void startAnimation(final boolean first) {
        CrashReporter.log(marquee.animated);
        // With animation off, the auto-size branch shows static centred text.
        if (!marquee.animated)
            return;
        AnimatorSet animatorSet;
        final View target = binding.text;
        // Keys 0 to 16 have their own cases; any other value lands in the default swing.
        final int key = RandomHolder.instance.random().nextInt(18);
        CrashReporter.log();
        switch (key) {
            case 0: {
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f),
                        ObjectAnimator.ofFloat(target, "rotation", 0.0f, -3.0f, -3.0f, 3.0f, -3.0f, 3.0f, -3.0f, 3.0f, -3.0f, 0.0f));
            }
            break;
            case 1: {
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f, 1.0f, 0.0f, 1.0f));
            }
            break;
            case 2: {
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 0.45f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleY", 0.45f, 1.0f),
                        ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f));
            }
            break;
            case 3: {
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.25f, 0.75f, 1.15f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.75f, 1.25f, 0.85f, 1.0f));
            }
            break;
            case 4: {
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.25f, 0.75f, 1.15f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.75f, 1.25f, 0.85f, 1.0f));
            }
            break;
            case 5: {
                animatorSet = new AnimatorSet();
                // The offset is the distance from the view's top to the parent's bottom, so the
                // text rises from just below the frame, overshoots 60 px upward and settles.
                int offset = ((ViewGroup) target.getParent()).getHeight() - target.getTop();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleX", 0.1f, 0.475f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleY", 0.1f, 0.475f, 1.0f),
                        ObjectAnimator.ofFloat(target, "translationY", (float) offset, -60.0f, 0.0f));
            }
            break;
            case 6: {
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f, 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.3f, 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.3f, 0.0f, 1.0f));
            }
            break;
            case 7: {
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f, 1.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 1.05f, 0.9f, 1.0f),
                        ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 1.05f, 0.9f, 1.0f));
            }
            break;
            case 8: {
                animatorSet = new AnimatorSet();
                // Starts one full view-height above its slot, drops 30 px past it, rebounds to −10
                // and settles.
                long offset = -target.getHeight();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f, 1.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "translationY", (float) offset, 30.0f, -10.0f, 0.0f));
            }
            break;
            case 9: {
                animatorSet = new AnimatorSet();
                long offset = target.getHeight();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0f ,0.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "translationY", 0.0f, offset / 4.0f, 0.0f));
            }
            break;
            case 10: {
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.25f, 0.5f, 0.75f, 1.0f),
                        ObjectAnimator.ofFloat(target, "rotationY", 90.0f, -15.0f, 15.0f, 0.0f));
            }
            break;
            case 11: {
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "rotationY", 0.0f, 90.0f, 0.0f));
            }
            break;
            case 12: {
                animatorSet = new AnimatorSet();
                // Pivot pinned at the bottom-left inside the padding, so the text swings up into
                // place around that corner.
                float left = target.getPaddingLeft();
                float bottom = target.getHeight() - target.getPaddingBottom();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "rotation", -90.0f, 0.0f),
                        ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "pivotX", left, left),
                        ObjectAnimator.ofFloat(target, "pivotY", bottom, bottom));
            }
            break;
            case 13: {
                animatorSet = new AnimatorSet();
                // Pivot pinned at the bottom-right inside the padding.
                float right = target.getWidth() - target.getPaddingRight();
                float bottom = target.getHeight() - target.getPaddingBottom();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "rotation", 90.0f, 0.0f),
                        ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "pivotX", right, right),
                        ObjectAnimator.ofFloat(target, "pivotY", bottom, bottom));
            }
            break;
            case 14: {
                animatorSet = new AnimatorSet();
                float left = target.getPaddingLeft();
                float bottom = target.getHeight() - target.getPaddingBottom();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "rotation", 90.0f, 0.0f),
                        ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "pivotX", left, left),
                        ObjectAnimator.ofFloat(target, "pivotY", bottom, bottom));
            }
            break;
            case 15: {
                animatorSet = new AnimatorSet();
                float right = target.getWidth() - target.getPaddingRight();
                float bottom = target.getHeight() - target.getPaddingBottom();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "rotation", -90.0f, 0.0f),
                        ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(target, "pivotX", right, right),
                        ObjectAnimator.ofFloat(target, "pivotY", bottom, bottom));
            }
            break;
            case 16: {
                // Pivot at the view's centre, and with a linear interpolator the full 360° turn
                // runs at constant speed.
                float centerX = target.getWidth() / 2.0f;
                float centerY = target.getHeight() / 2.0f;
                final ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(target, "rotation", 0.0f, 360.0f);
                final ObjectAnimator animatorCenterX = ObjectAnimator.ofFloat(target, "pivotX", centerX, centerX);
                final ObjectAnimator animatorCenterY = ObjectAnimator.ofFloat(target, "pivotY", centerY, centerY);
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(animatorRotation, animatorCenterX, animatorCenterY);
                animatorSet.setInterpolator(new LinearInterpolator());
            }
            break;
            default: {
                animatorSet = new AnimatorSet();
                // The inner width is halved in integer arithmetic before widening, so odd widths
                // round down; the pivot ends up at the bottom centre.
                float halfWidth = (target.getWidth() - target.getPaddingLeft() - target.getPaddingRight()) / 2;
                float centerX = target.getPaddingLeft() + halfWidth;
                float bottom = target.getHeight() - target.getPaddingBottom();
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "rotation", 12.0f, -12.0f, 3.0f, -3.0f, 0.0f),
                        ObjectAnimator.ofFloat(target, "pivotX", centerX, centerX, centerX, centerX, centerX),
                        ObjectAnimator.ofFloat(target, "pivotY", bottom, bottom, bottom, bottom, bottom));
            }
        }
        // Only the first run after updateText waits 10000 ms; later calls with false start at
        // once.
        animatorSet.setStartDelay(first ? 10000 : 0);
        // Applies to every child animator in the set, so each effect lasts 3000 ms.
        animatorSet.setDuration(3000);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
        // Stored so onPause, onResume and stopAnimation can reach the set that is now running.
        this.animatorSet = animatorSet;
        resetViewProperties();
    }

    /**
     * Restores scale, rotation, alpha and vertical translation to identity and the pivot to the
     * view's centre; horizontal translation is left alone because the scroll owns it.
     */
    public final void resetViewProperties() {
        final View target = binding.text;
        target.setScaleX(1.0f);
        target.setScaleY(1.0f);
        target.setRotation(0);
        target.setAlpha(1.0f);
        // resetPivot exists only from API 28; older versions pin the pivot to the current centre
        // explicitly, which can go stale if the view later resizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            target.resetPivot();
        } else {
            target.setPivotX(target.getWidth() / 2.0f);
            target.setPivotY(target.getHeight() / 2.0f);
        }
        target.setTranslationY(0);
    }

    public final void applyColors(ColorScheme colors) {
        binding.container.setBackgroundColor(colors.background);
        ((GradientTextView) binding.text).setColors(colors.textColors.colors);
    }

    public final void stopAnimation() {
        if (!isAttached)
            return;
        if (textAnimator != null)
            textAnimator.cancel();
        textAnimator = null;
        if (animatorSet != null) {
            // Listeners are removed before cancel, because cancel also dispatches an end event
            // that would otherwise reach the shared listener.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        animatorSet = null;
        if (pendingScrollRunnable != null) {
            binding.root.removeCallbacks(pendingScrollRunnable);
            pendingScrollRunnable = null;
        }
        // Rebuilds the display from the current marquee, which may restart the scroll or the
        // animation.
        updateText();
    }

    public final void relayout() {
        if (!isAttached)
            return;
        // The layout is requested first, so the listener added next fires on the pass that
        // reflects any new size.
        binding.root.requestLayout();
        View root = binding.root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(root, new MarqueeLayoutAction(this, 0), 1));
    }

}
