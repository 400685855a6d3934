package com.welsavex.showtime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welsavex.base.AspectRatioLayoutListener;
import com.welsavex.emojilib.EmojiActivity;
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
        addEmojiEditorAction();
    }

    // The marquee text (until the stored settings hold it).
    public String content;

    public void setContent(String content) {
        this.content = content;
    }

    /** Toolbar action: edit the marquee text in EmojiActivity; the text it returns is stored. */
    private void addEmojiEditorAction() {
        ActivityResultLauncher<Intent> editor = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        setContent(result.getData().getStringExtra("DATA"));
                    }
                });
        addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menu.add(Menu.NONE, R.id.action_edit_text, Menu.NONE, R.string.emoji_edit_text)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() != R.id.action_edit_text) return false;
                editor.launch(new Intent(MainActivity.this, EmojiActivity.class)
                        .putExtra("DATA", content)
                        .putExtra("support_history_data", true));
                return true;
            }
        });
    }

    /** Lays the preview out again after its size rules changed. */
    public void refreshLayout() {
        preview.requestLayout();
    }
}
