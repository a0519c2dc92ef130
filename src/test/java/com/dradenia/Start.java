/*
 * A single test drives the whole run. setup() and visible() bring the activity to a resumed,
 * laid-out state, its views are then read, and finally the decor view is drawn.
 */
package com.dradenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, its host here, as Android would from the launcher: prints
 * what the user sees and saves a picture of the menu to target/uno.png. Run it with
 * {@code mvn -B test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        UnoActivity activity = Robolectric.buildActivity(UnoActivity.class).setup().visible().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The null check covers a run in which no alert dialog was created.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage().toString().trim());
        }
        for (int id : new int[] {R.id.button6, R.id.button1, R.id.button3}) {
            System.out.println("Button: " + ((TextView) activity.findViewById(id)).getText());
        }
        View linear3 = activity.findViewById(R.id.linear3);
        // The link text is read from linear3's first child, which is cast to TextView.
        System.out.println("Link: " + ((TextView) ((android.view.ViewGroup) linear3).getChildAt(0)).getText());

        View decor = activity.getWindow().getDecorView();
        // The bitmap size follows the decor view, so a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so target must already exist,
        // as it does under Maven.
        try (FileOutputStream out = new FileOutputStream("target/uno.png")) {
            // PNG ignores the quality value, so 100 only matters if the format changes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the menu: target/uno.png");
    }
}
