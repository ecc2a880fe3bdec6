/*
 * Runs the app the way a device would, outside a device, so every screen can be watched from the
 * console. `main` makes sure an API server answers on the chosen port, then runs this class's
 * single JUnit test in the same JVM. That test builds the launch intent, starts the first screen
 * through `AppHarness`, then repeatedly lets it settle, prints and screenshots it, and moves to
 * whatever screen it opened. The run ends when no further screen is opened.
 */
package com.oblatix.cims;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * Starts the app as a device would: the API server stand-in (unless one already answers on api.port), then the
 * launcher activity under Robolectric, following each screen it opens; prints every screen with its texts and writes
 * its screenshot to target/screenshots/. Run it with `mvn -q test-compile exec:exec` (README);
 * `-Dlaunch.activity=HomePage` starts that screen instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    public static void main(String[] args) throws IOException {
        // The port comes from the `api.port` system property and defaults to 8808; the probe below
        // and the server it may start both use it.
        int port = Integer.getInteger("api.port", 8808);
        // A successful connect only shows that something is listening. Try-with-resources closes
        // the probe at once. A refused connection throws `IOException` and leads to starting the
        // server in this process.
        try (Socket probe = new Socket("127.0.0.1", port)) {
            System.out.println("=== using the API server already on port " + port);
        } catch (IOException notRunning) {
            ApiServer.start(port);
            System.out.println("=== started the API server on port " + port);
        }
        // The test runs through `JUnitCore` in this same JVM, so it reaches the server started
        // above on the same port.
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only when the test passed and 1 otherwise, after each failure's stack
        // trace has been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String activity = System.getProperty("launch.activity", "");
        if (!activity.isEmpty()) {  // like `adb shell am start -n`: one screen of the app by its class name
            // A value without a dot is taken as a simple name in the activity package, so
            // `HomePage` becomes `com.oblatix.cims.activity.HomePage`.
            launch = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    activity.contains(".") ? activity : "com.oblatix.cims.activity." + activity);
        }
        Activity screen = AppHarness.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // `follow` returns the screen the current one opened; null ends the walk.
        while (screen != null) {
            // The three-second idle lets pending work settle before the screen is captured.
            AppHarness.idle(Duration.ofSeconds(3));
            show(screen);
            screen = AppHarness.follow(screen);
        }
    }

    private static void show(Activity screen) throws IOException {
        // Files are named by simple class name, so a screen reached twice overwrites its earlier
        // screenshot.
        File png = AppHarness.screenshot(screen, new File("target/screenshots/" + screen.getClass().getSimpleName() + ".png"));
        System.out.println("=== screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : "")
                + ", screenshot " + png + "\n" + AppHarness.texts(screen.getWindow().getDecorView()));
    }
}
