package com.dradenia;

import android.app.Activity;
import android.os.Bundle;

/** The game screen, opened by the menu's button1. */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game);
    }
}
