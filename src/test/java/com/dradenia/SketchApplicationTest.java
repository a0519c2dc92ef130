/*
 * Checks the crash path from start to end. The app's default uncaught-exception handler must end
 * the process with status 2. It must also leave an alarm whose intent opens DebugActivity with the
 * full trace in "error", and that screen must show the trace unchanged. A temporary security
 * manager turns System.exit into an exception so the test survives the handler's exit.
 */
package com.dradenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SketchApplicationTest {

    @Test
    @SuppressWarnings("removal")
    public void crashSchedulesDebugScreenWithTheTrace() {
        Robolectric.buildActivity(UnoActivity.class).setup();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // startsWith also accepts nested or anonymous classes of SketchApplication, such as
        // SketchApplication$1.
        assertTrue(handler.getClass().getName().startsWith(SketchApplication.class.getName()));

        // The handler ends the process with System.exit(2): refuse that one call.
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the rest of the test from being blocked once
            // the manager is installed.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Passing an exception with a cause checks that the recorded trace includes the cause
            // as well as the outer exception.
            handler.uncaughtException(Thread.currentThread(),
                    new IllegalStateException("outer", new ArithmeticException("inner")));
            fail("the handler went on past System.exit");
        } catch (SecurityException expected) {
            assertEquals("exit 2", expected.getMessage());
        } finally {
            // Clearing the manager in finally lets later tests exit and use permissions normally.
            System.setSecurityManager(null);
        }

        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        // The alarm's operation is a PendingIntent, and its saved intent is what would have been
        // started.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DebugActivity.class.getName(), intent.getComponent().getClassName());
        String error = intent.getStringExtra("error");
        assertTrue(error.contains("IllegalStateException: outer"));
        assertTrue(error.contains("ArithmeticException: inner"));

        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        // The content frame's first child is the ScrollView that DebugActivity sets, and that
        // view's first child is the TextView.
        ScrollView content = (ScrollView) ((android.view.ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(error, ((TextView) content.getChildAt(0)).getText().toString());
    }
}
