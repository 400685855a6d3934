package com.welsavex.showtime.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;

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
        addProAndRateActions();
    }

    /** Lays the preview out again after its size rules changed. */
    public void refreshLayout() {
        preview.requestLayout();
    }

    /** The toolbar's Pro and rate actions. */
    public void addProAndRateActions() {
        addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater inflater) {
                inflater.inflate(R.menu.main_pro_rate, menu);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.action_pro) {
                    showPro();
                } else if (item.getItemId() == R.id.action_rate) {
                    showRateDialog();
                } else {
                    return false;
                }
                return true;
            }
        });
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
            // As a NavigationActivity (issue 3): showDialog(dialog, "rate"), queued until resumed.
            RateDialogFragment.newInstance(this).show(getFragmentStack(), "rate");
        }
    }
}
