package com.dradenia;

import android.content.Context;
import android.widget.Toast;

public class SketchwareUtil {

    public static void showMessage(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}
