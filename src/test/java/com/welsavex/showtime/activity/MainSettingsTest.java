/*
 * Checks that the main screen loads marquee settings from the preference store into its widgets
 * and config. It writes each change back at once, updates the preview fragment, and plays a haptic
 * effect while vibration is enabled. Further tests cover the defaults when nothing is stored, how
 * a skin row is bound, and whether the preview keeps a 16:9 ratio depending on the available
 * height. The vibration helpers read the shadow vibrator's recorded segments by reflection.
 */
package com.welsavex.showtime.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.VibrationEffect;
import android.os.vibrator.PrebakedSegment;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.welsavex.base.BaseViewHolder;
import com.welsavex.base.ColorPalette;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.welsavex.base.DensityUtils;
import com.welsavex.base.LinkedNode;
import com.welsavex.base.MarqueeConfig;
import com.welsavex.base.PrefStore;
import com.welsavex.base.MarqueeFragment;
import com.welsavex.base.SkinItem;
import com.welsavex.base.SkinItemAdapter;
import com.welsavex.base.VibratorSupplier;
import com.welsavex.ledshowtime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.NoSuchElementException;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {
    /** The segments of the last vibration the shadow vibrator recorded (API 35 records effects as segments). */
    private static List<Object> segments() {
        // This is a static field of ShadowVibrator that keeps growing until it is cleared, which
        // the test does before checking for silence.
        return ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments");
    }

    private static int lastEffect() {
        // Gives -1 when nothing is recorded; otherwise it gives the effect id of the newest
        // segment, read as a PrebakedSegment.
        return segments().isEmpty() ? -1 : ((PrebakedSegment) segments().get(segments().size() - 1)).getEffectId();
    }

    @Test
    public void mainScreenShowsStoredSettingsAndStoresChanges() {
        SharedPreferences prefs = PrefStore.get("").prefs;
        // text_size 0.5 shows as seek bar progress 50. No is_enable_vibrate value is stored, yet
        // the switch is expected to be on, so vibration defaults to enabled.
        prefs.edit().putString("content", "Hi").putFloat("speed", 40f).putFloat("text_size", 0.5f)
                .putInt("index_of_skin", 3).putInt("font_id", -4).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView speedTv = activity.findViewById(R.id.speed_tv);
        assertEquals("Hi", activity.config.content);
        assertEquals("Speed: 40", speedTv.getText().toString());
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.text_size_sb)).getProgress());
        assertTrue(((MaterialSwitch) activity.findViewById(R.id.vibrate_switch)).isChecked());
        assertTrue(((SkinItem) activity.skinAdapter.items.get(3)).selected);
        Spinner fontSpinner = activity.findViewById(R.id.font_spinner);
        assertEquals("Anton", fontSpinner.getSelectedItem());

        RecyclerView skinRv = activity.findViewById(R.id.skin_rv);
        // Clicking skin 5 stores index 5, updates the config, clears the earlier selection at 3
        // and plays EFFECT_CLICK.
        skinRv.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(5, prefs.getInt("index_of_skin", 0));
        assertEquals(5, activity.config.skinIndex);
        assertFalse(((SkinItem) activity.skinAdapter.items.get(3)).selected);
        assertEquals(SkinItem.SKINS[5][0], activity.currentSkin().color);
        assertEquals(VibrationEffect.EFFECT_CLICK, lastEffect());

        ((SeekBar) activity.findViewById(R.id.speed_sb)).setProgress(70);
        assertEquals(70f, prefs.getFloat("speed", 0f), 0f);
        assertEquals("Speed: 70", speedTv.getText().toString());
        MarqueeFragment preview = (MarqueeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.preview_layout);
        assertEquals(70f, preview.marquee.size, 0f);
        assertEquals(SkinItem.SKINS[5][0], preview.marquee.colors.background);
        assertEquals(VibrationEffect.EFFECT_TICK, lastEffect());

        ((MaterialSwitch) activity.findViewById(R.id.vibrate_switch)).setChecked(false);
        assertFalse(prefs.getBoolean("is_enable_vibrate", true));
        // Vibration is off now: a new skin is stored without a vibration.
        fontSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-2, prefs.getInt("font_id", -1));
        assertEquals(-2, activity.config.fontId);
        // Clearing the recorded segments means lastEffect gives -1 unless a new vibration occurs.
        segments().clear();
        skinRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, prefs.getInt("index_of_skin", 0));
        assertEquals(-1, lastEffect());
    }

    @Test
    public void defaultsWhenNothingIsStored() {
        // VibratorSupplier(2) is expected to supply a MarqueeConfig holding the defaults: the
        // default_content string, zero speed and text size, skin 0, font -1 and vibration on.
        MarqueeConfig config = (MarqueeConfig) new VibratorSupplier(2).get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.default_content), config.content);
        assertEquals(0f, config.speed, 0f);
        assertEquals(0f, config.textSize, 0f);
        assertEquals(0, config.skinIndex);
        assertEquals(-1, config.fontId);
        assertTrue(config.vibrateEnabled);
    }

    @Test
    public void skinRowMarksOnlyTheSelectedSkinTintedByItsPalette() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SkinItemAdapter adapter = new SkinItemAdapter(new LinkedNode(activity, 1));
        BaseViewHolder holder = adapter.onCreateViewHolder(activity, new FrameLayout(activity));
        AppCompatImageView indicator = holder.itemView.findViewById(R.id.indicator_iv);

        SkinItem selected = new SkinItem(0xFF000000, new ColorPalette(0xFFFF0000, 0xFF00FF00), true);
        // A selected skin sets the row's tag to the item, gives the row a background, and gives
        // the indicator a drawable tinted with a colour filter.
        adapter.bindViewHolder(holder, selected);
        assertSame(selected, holder.itemView.getTag());
        assertNotNull(holder.itemView.getBackground());
        assertNotNull(indicator.getDrawable());
        assertNotNull(indicator.getColorFilter());

        // A recycled row loses the earlier selection.
        adapter.bindViewHolder(holder, new SkinItem(0xFFFFFFFF, new ColorPalette(0xFF000000), false));
        assertNull(holder.itemView.getBackground());
        assertNull(indicator.getDrawable());

        try {
            // A palette with no colours makes binding throw NoSuchElementException; the
            // AssertionError is reached only if no exception is thrown.
            adapter.bindViewHolder(holder, new SkinItem(0xFF000000, new ColorPalette(), false));
            throw new AssertionError("an empty palette is refused");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void previewKeeps16By9WhenThereIsRoom() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With default qualifiers the preview's ratio is "16:9", and its height is within 1 px of
        // width × 9 / 16 to allow for integer rounding.
        assertEquals("16:9", ((ConstraintLayout.LayoutParams) activity.preview.getLayoutParams()).dimensionRatio);
        assertEquals(activity.preview.getWidth() * 9 / 16, activity.preview.getHeight(), 1);
    }

    @Test
    @Config(qualifiers = "w320dp-h380dp")
    public void previewKeepsOnlyMarginsWithoutRoom() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) activity.preview.getLayoutParams();
        assertNull(lp.dimensionRatio);
        assertEquals(DensityUtils.dp2px(16f), lp.topMargin);
        assertEquals(DensityUtils.dp2px(16f), lp.bottomMargin);
        assertTrue(activity.preview.getHeight() < activity.preview.getWidth() * 9 / 16);
    }
}
