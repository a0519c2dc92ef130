package com.dradenia;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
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
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("error", SketchApplication.this.getStackTrace(th));
                // The alarm is due 1000 ms after boot, which has already passed, so it fires as
                // soon as it is set.
                PendingIntent pendingIntent = PendingIntent.getActivity(SketchApplication.this.getApplicationContext(), 11111, intent, PendingIntent.FLAG_ONE_SHOT);
                ((AlarmManager) SketchApplication.this.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME, 1000L, pendingIntent);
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
        String stackTrace = stringWriter.toString();
        printWriter.close();
        return stackTrace;
    }
}
