/*
 * Exercises the launch menu through Robolectric. Each test builds a fresh, visible UnoActivity
 * with start(), then clicks views and reads what the shadows recorded, such as started intents,
 * dialogs and toasts. Screens reached from the menu are built from the captured intent to check
 * that they inflate. Shared preferences and the latest-dialog record persist across activities
 * within one test, and the first-launch test depends on that.
 */
package com.dradenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnoActivityTest {

    /**
     * setup() runs create, start and resume, and visible() attaches the window so clicks and
     * dialogs behave as on a device.
     */
    private UnoActivity start() {
        return Robolectric.buildActivity(UnoActivity.class).setup().visible().get();
    }

    @Test
    public void appStartsWithTheMenu() {
        UnoActivity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof SketchApplication);
        assertTrue(activity.findViewById(R.id.vscroll1) instanceof ScrollView);
        assertTrue(activity.findViewById(R.id.linear1) instanceof LinearLayout);
        assertTrue(activity.findViewById(R.id.imageview1) instanceof ImageView);
        for (int id : new int[] {R.id.button1, R.id.button3, R.id.button6}) {
            assertTrue(activity.findViewById(id) instanceof Button);
        }
        assertTrue(activity.findViewById(R.id.linear2) instanceof LinearLayout);
        assertTrue(activity.findViewById(R.id.linear3) instanceof LinearLayout);
    }

    @Test
    public void welcomeDialogOnlyOnFirstLaunch() {
        UnoActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bienvenido!", shadowOf(dialog).getTitle().toString());
        // Showing the dialog must also record the preference that marks the first launch as done.
        assertEquals("1234", activity.getSharedPreferences("file", Context.MODE_PRIVATE).getString("mensaje", ""));

        // A second launch in the same test sees that preference, so no new dialog is created and
        // the latest one is still the first.
        start();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    private void openFrom(int buttonId, Class<? extends Activity> screen) {
        UnoActivity activity = start();
        activity.findViewById(buttonId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the target from the captured intent checks that its layout inflates with a
        // LinearLayout as root.
        ViewGroup content = Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }

    @Test
    public void button1OpensTheGame() {
        openFrom(R.id.button1, GameActivity.class);
    }

    @Test
    public void button3OpensTheSensitivityScreen() {
        openFrom(R.id.button3, SensiActivity.class);
    }

    @Test
    public void linear3OpensInstagram() {
        UnoActivity activity = start();
        // Clicking button3 first and draining its intent leaves only linear3's intent to be read
        // next.
        activity.findViewById(R.id.button3).performClick();
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.linear3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.instagram.com/example_user"), intent.getData());
        // A null component means an implicit view intent, left for the system to resolve.
        assertNull(intent.getComponent());
    }

    @Test
    public void button6ShowsProgressThenCloses() throws InterruptedException {
        UnoActivity activity = start();
        activity.findViewById(R.id.button6).performClick();
        Dialog prog = ShadowDialog.getLatestDialog();
        assertTrue(prog instanceof ProgressDialog);
        assertTrue(prog.isShowing());
        assertEquals("Procesando...", shadowOf(prog).getTitle().toString());

        // After 3.5 seconds and an idle of posted work, the activity must not yet be finishing, so
        // closing comes later than that.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Polls for up to about ten more seconds, idling the main looper at each step so delayed
        // callbacks run.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Listo para Jugar", ShadowToast.getTextOfLatestToast());
        assertFalse(prog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /**
     * xhdpi sets the display density to 2, so getDip(16) should give 16 × 2 = 32.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void helpersThatCompute() {
        UnoActivity activity = start();
        Set<Integer> seen = new HashSet<>();
        // Three hundred draws make it very unlikely that any of 3, 4 or 5 is missed if both bounds
        // are inclusive.
        for (int i = 0; i < 300; i++) {
            seen.add(activity.getRandom(3, 5));
        }
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), seen);

        assertEquals(32f, activity.getDip(16), 0.001f);

        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d"}));
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemChecked(1, true);
        listView.setItemChecked(3, true);
        // Checking and then unchecking item 3 leaves only position 1 checked, returned as the
        // double 1.0 in a list.
        listView.setItemChecked(3, false);
        assertEquals(Arrays.asList(1.0), activity.getCheckedItemPositionsToArray(listView));
    }
}
