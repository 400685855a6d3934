package com.welsavex.showtime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import com.welsavex.base.AspectRatioLayoutListener;
import com.welsavex.base.DialogActions;
import com.welsavex.base.ColorScheme;
import com.welsavex.base.FontEntry;
import com.welsavex.base.MarqueeData;
import com.welsavex.base.MarqueeFragment;
import com.welsavex.base.NavigationActivity;
import com.welsavex.base.TextAttr;
import com.welsavex.base.ProDialog;
import com.welsavex.base.RateDialogFragment;
import com.welsavex.emojilib.EmojiActivity;
import com.welsavex.base.FontCatalog;
import com.welsavex.base.LinkedNode;
import com.welsavex.base.MarqueeConfig;
import com.welsavex.base.PrefStore;
import com.welsavex.base.SkinItem;
import com.welsavex.base.SkinItemAdapter;
import com.welsavex.base.VibratorSupplier;
import com.welsavex.ledshowtime.R;

import kotlin.Pair;

/** The main screen: the marquee preview between the toolbar and the speed control. */
public class MainActivity extends NavigationActivity {
    public Toolbar toolbar;
    public View preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        preview = findViewById(R.id.preview_layout);
        preview.getViewTreeObserver().addOnGlobalLayoutListener(
                new AspectRatioLayoutListener(preview, new Pair<>(this, preview), 0));
        // Runs after setContentView and the preview lookup because it ends in onConfigChanged,
        // which puts the marquee into preview_layout.
        setupSettings();
    }

    /** The text editor (EmojiActivity) for the marquee text; the text it returns is stored. */
    private final ActivityResultLauncher<Intent> editor = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled editor, or one returning no Intent, leaves the stored text
                // unchanged.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    storeContent(result.getData().getStringExtra("DATA"));
                }
            });

    /** Lays the preview out again after its size rules changed. */
    public void refreshLayout() {
        preview.requestLayout();
        // Posted, so the marquee measures the preview after this layout change.
        preview.post(this::relayoutPreview);
    }

    /** The marquee of the current settings, as the preview and the full screen show it. */
    public MarqueeData currentMarquee() {
        SkinItem skin = currentSkin();
        // Built afresh from config each time, so a marquee already handed out keeps the settings
        // it was made with.
        return new MarqueeData(config.content, config.speed, config.textSize, false,
                new ColorScheme(skin.color, new TextAttr(skin.palette.colors, 0f)), FontEntry.byId(config.fontId),
                null, null, false, 64 | 128);
    }

    /** Puts a MarqueeFragment with the current marquee into the preview area. */
    public void showPreview() {
        MarqueeFragment fragment = new MarqueeFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("DATA", currentMarquee());
        fragment.setArguments(arguments);
        // commitNow adds the fragment before returning, so findFragmentById finds it straight
        // after.
        getSupportFragmentManager().beginTransaction().replace(R.id.preview_layout, fragment).commitNow();
    }

    public void relayoutPreview() {
        MarqueeFragment fragment = (MarqueeFragment) getSupportFragmentManager().findFragmentById(R.id.preview_layout);
        if (fragment != null) fragment.relayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /** The toolbar: play full screen, edit the text, Pro, rate. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_play) {
            // The marquee goes out as a Parcelable extra, so the full screen keeps these settings
            // even if they change later.
            MarqueeActivity.start(this, currentMarquee());
        } else if (id == R.id.action_edit_text) {
            // The editor gets the current text under DATA and returns its result under the same
            // key.
            editor.launch(new Intent(this, EmojiActivity.class)
                    .putExtra("DATA", config.content)
                    .putExtra("support_history_data", true));
        } else if (id == R.id.action_pro) {
            showPro();
        } else if (id == R.id.action_rate) {
            showRateDialog();
        } else {
            // Items not handled here go to the superclass, and its answer is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // Settings: the stored marquee settings, their controls, and vibration.

    /** The current settings; the preview reads them (skin colours through currentSkin()). */
    public MarqueeConfig config;
    public SkinItemAdapter skinAdapter;

    /** Reads the stored settings into the controls; each change is stored under its key and shown. */
    public void setupSettings() {
        // Kind 2 supplies the stored MarqueeConfig; config must be set before any listener below
        // can fire.
        config = (MarqueeConfig) new VibratorSupplier(2).get();
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // One listener serves both bars; any bar other than speed_sb counts as text size.
                if (bar.getId() == R.id.speed_sb) {
                    config.speed = progress;
                    PrefStore.get("").prefs.edit().putFloat("speed", config.speed).apply();
                } else {
                    // Progress is in hundredths: 150 gives 1.5f. fromUser is not checked, so
                    // progress set in code is stored too.
                    config.textSize = progress / 100f;
                    PrefStore.get("").prefs.edit().putFloat("text_size", config.textSize).apply();
                }
                // Seek steps tick (kind 5); the switch, fonts and skins click (kind 4).
                vibrate(5);
                onConfigChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        SeekBar speedSb = findViewById(R.id.speed_sb);
        speedSb.setProgress((int) config.speed);
        // Progress is set before the listener is attached, so loading the stored values writes
        // nothing back and does not vibrate.
        speedSb.setOnSeekBarChangeListener(seekListener);
        SeekBar textSizeSb = findViewById(R.id.text_size_sb);
        // Math.round undoes the /100 despite float error: 0.29f * 100 comes out just under 29 and
        // rounds to 29.
        textSizeSb.setProgress(Math.round(config.textSize * 100));
        textSizeSb.setOnSeekBarChangeListener(seekListener);

        MaterialSwitch vibrateSwitch = findViewById(R.id.vibrate_switch);
        // Same order as the bars: the stored state is set before the listener is attached.
        vibrateSwitch.setChecked(config.vibrateEnabled);
        vibrateSwitch.setOnCheckedChangeListener((button, checked) -> {
            config.vibrateEnabled = checked;
            PrefStore.get("").prefs.edit().putBoolean("is_enable_vibrate", checked).apply();
            // config is updated first, so switching vibration on gives a click and switching it
            // off stays silent.
            vibrate(4);
        });

        setupFontChoice();

        RecyclerView skinRv = findViewById(R.id.skin_rv);
        skinRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        skinAdapter = new SkinItemAdapter(new LinkedNode(this, 1));
        skinAdapter.items = SkinItem.all(config.skinIndex);
        skinRv.setAdapter(skinAdapter);
        onConfigChanged();
    }

    /** The font choice among FontCatalog.FONTS, stored as font_id. */
    public void setupFontChoice() {
        Spinner fontSpinner = findViewById(R.id.font_spinner);
        ArrayAdapter<String> fonts = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        fonts.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A stored font_id missing from FONTS leaves entry 0 selected; the spinner's first report
        // then stores entry 0's id.
        int selected = 0;
        for (int i = 0; i < FontCatalog.FONTS.length; i++) {
            fonts.add(FontCatalog.FONTS[i].name);
            if (FontCatalog.FONTS[i].id == config.fontId) {
                selected = i;
            }
        }
        fontSpinner.setAdapter(fonts);
        fontSpinner.setSelection(selected);
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int fontId = FontCatalog.FONTS[position].id;
                // The spinner also reports its first selection, which is the stored font.
                if (fontId == config.fontId) {
                    return;
                }
                config.fontId = fontId;
                PrefStore.get("").prefs.edit().putInt("font_id", fontId).apply();
                vibrate(4);
                onConfigChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** A skin row was clicked: it becomes the only selected skin and gives the marquee its colours. */
    public void onSkinClick(SkinItem item) {
        config.skinIndex = skinAdapter.items.indexOf(item);
        // Clears the old selection and marks the new one, so only the clicked skin stays selected.
        for (Object each : skinAdapter.items) {
            ((SkinItem) each).selected = each == item;
        }
        // Both the old and the new row change, so every row is rebound.
        skinAdapter.notifyDataSetChanged();
        PrefStore.get("").prefs.edit().putInt("index_of_skin", config.skinIndex).apply();
        vibrate(4);
        onConfigChanged();
    }

    /** Stores a new marquee text (from the text editor) under content and shows it. */
    public void storeContent(String content) {
        config.content = content;
        PrefStore.get("").prefs.edit().putString("content", content).apply();
        onConfigChanged();
    }

    /** The selected skin: background colour and text colours of the marquee. */
    public SkinItem currentSkin() {
        return SkinItem.of(config.skinIndex);
    }

    /** Shows the settings: speed_tv here, and the preview with the new marquee. */
    public void onConfigChanged() {
        ((TextView) findViewById(R.id.speed_tv)).setText(getString(R.string.speed_value, (int) config.speed));
        MarqueeFragment fragment = (MarqueeFragment) getSupportFragmentManager().findFragmentById(R.id.preview_layout);
        // With no fragment yet, or one without a view, a new one is put in, and it also reads the
        // current settings.
        if (fragment == null || fragment.getView() == null) {
            showPreview();
            return;
        }
        // A shown marquee takes the new one in place: its layout listeners stay with it.
        fragment.marquee = currentMarquee();
        fragment.applyColors(fragment.marquee.colors);
        fragment.stopAnimation();
    }

    /** Plays effect kind 4 (click) or 5 (tick) of VibratorSupplier when the vibrate setting is on. */
    public void vibrate(int kind) {
        // The effects need API 29, and a device may have no vibrator.
        if (!config.vibrateEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        // Kind 3 supplies the system Vibrator, which is null on a device without one.
        Vibrator vibrator = (Vibrator) new VibratorSupplier(3).get();
        if (vibrator != null) {
            // The kind must supply a VibrationEffect, or this cast throws ClassCastException.
            vibrator.vibrate((VibrationEffect) new VibratorSupplier(kind).get());
        }
    }

    /** Opens the Pro screen: buy or restore Pro. */
    public ProDialog showPro() {
        ProDialog pro = new ProDialog(this);
        pro.show();
        return pro;
    }

    /** Shows the rate dialog, unless the user chose not to be reminded again. */
    public void showRateDialog() {
        // When mayRemind is false nothing is shown; the dialog is tagged "rate".
        if (DialogActions.mayRemind()) {
            showDialog(RateDialogFragment.newInstance(this), "rate");
        }
    }
}
