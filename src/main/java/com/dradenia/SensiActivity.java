package com.dradenia;

import android.app.Activity;
import android.os.Bundle;

/** The sensitivity screen, opened by the menu's button3. */
public class SensiActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sensi);
    }
}
