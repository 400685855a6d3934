package com.welsavex.showtime.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.welsavex.base.AspectRatioLayoutListener;
import com.welsavex.base.MarqueeData;
import com.welsavex.base.MarqueeFragment;
import com.welsavex.base.NavigationActivity;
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
        if (savedInstanceState == null) showPreview();
    }

    /** Lays the preview out again after its size rules changed. */
    public void refreshLayout() {
        preview.requestLayout();
        // Posted, so the marquee measures the preview after this layout change.
        preview.post(this::relayoutPreview);
    }

    // The marquee shown and played; null stands for the default one.
    public MarqueeData marquee;

    public MarqueeData currentMarquee() {
        if (marquee != null) return marquee;
        return new MarqueeData(getString(R.string.default_content), 0.0f, 0.0f, false, null, null, null, null, false, 1022);
    }

    /** Puts a MarqueeFragment with the current marquee into the preview area. */
    public void showPreview() {
        MarqueeFragment fragment = new MarqueeFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("DATA", currentMarquee());
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.preview_layout, fragment).commit();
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_play) return super.onOptionsItemSelected(item);
        MarqueeActivity.start(this, currentMarquee());
        return true;
    }
}
