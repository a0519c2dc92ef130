package com.dradenia;

import android.content.Context;
import android.widget.Toast;

public class SketchwareUtil {

    public static void showMessage(Context context, String str) {
        // Duration 0 is the short toast length.
        Toast.makeText(context, str, 0).show();
    }
}
