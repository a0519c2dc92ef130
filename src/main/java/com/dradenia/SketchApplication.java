package com.dradenia;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Wraps the process-wide default handler. The previous handler is saved first so it is not lost
 * when it is replaced.
 */
public class SketchApplication extends Application {
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    @Override
    public void onCreate() {
        this.uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable th) {
                // Schedule the debug screen with the stack trace, then kill this process
                Intent intent = new Intent(SketchApplication.this.getApplicationContext(), DebugActivity.class);
                intent.setFlags(32768);
                intent.putExtra("error", SketchApplication.this.getStackTrace(th));
                // Flag value 1073741824 makes this pending intent one-shot. Type 2 is an
                // elapsed-realtime alarm at 1000 ms after boot, which has already passed, so it
                // fires as soon as it is set.
                PendingIntent activity = PendingIntent.getActivity(SketchApplication.this.getApplicationContext(), 11111, intent, 1073741824);
                ((AlarmManager) SketchApplication.this.getSystemService("alarm")).set(2, 1000L, activity);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(2);
                SketchApplication.this.uncaughtExceptionHandler.uncaughtException(thread, th);
            }
        });
        // Runs after the handler is installed, so a crash during base initialisation is also
        // caught.
        super.onCreate();
    }

    private String getStackTrace(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Prints the whole cause chain once, starting from the outermost.
        th.printStackTrace(printWriter);
        String stringWriter2 = stringWriter.toString();
        printWriter.close();
        return stringWriter2;
    }
}
