package com.welsavex.showtime.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.welsavex.base.AspectRatioLayoutListener;
import com.welsavex.base.DialogActions;
import com.welsavex.base.HostActivity;
import com.welsavex.base.ProDialog;
import com.welsavex.base.RateDialogFragment;
import com.welsavex.ledshowtime.R;

import kotlin.Pair;

/** The main screen: the marquee preview between the toolbar and the speed control. */
public class MainActivity extends HostActivity {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_pro_rate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_pro) {
            showPro();
            return true;
        } else if (item.getItemId() == R.id.action_rate) {
            showRateDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the Pro screen: buy or restore Pro. */
    public ProDialog showPro() {
        ProDialog pro = new ProDialog(this);
        pro.show();
        return pro;
    }

    /** Shows the rate dialog, unless the user chose not to be reminded again. */
    public void showRateDialog() {
        if (DialogActions.mayRemind()) {
            RateDialogFragment.newInstance(this).show(getSupportFragmentManager(), "rate");
        }
    }
}
