package com.welsavex.base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base. (Minimal; issue 3 owns it.) */
public abstract class HostActivity extends AppCompatActivity {
}
