package com.welsavex.showtime.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welsavex.base.AspectRatioLayoutListener;
import com.welsavex.ledshowtime.R;

import kotlin.Pair;

/** The main screen: the marquee preview between the toolbar and the speed control. */
public class MainActivity extends AppCompatActivity {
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
    }

    /** Lays the preview out again after its size rules changed. */
    public void refreshLayout() {
        preview.requestLayout();
    }
}
