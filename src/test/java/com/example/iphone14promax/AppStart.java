package com.example.iphone14promax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import adconfig.AdConfigServer;
import com.example.iphone14promax.activity.MainActivity;
import com.example.iphone14promax.activity.RetrofitClientInstance;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (mvn test -Dtest=AppStart): runs the ad-configuration stand-in on this machine
 * with stubs/adconfig/ads.json, launches the manifest's launcher activity under Robolectric, its
 * host, and follows each activity that the app starts, printing each screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = AdConfigServer.start(URI.create(RetrofitClientInstance.BASE_URL).getPort(),
                new String(Files.readAllBytes(Paths.get("stubs/adconfig/ads.json"))));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            intent = nextStarted(activity, 10000);
        }
        server.stop(0);
        assertEquals(MainActivity.class, activity.getClass());
    }

    /**
     * Lets the app's time run, and real time for the network, until an activity is started or
     * millis of the app's time have passed; null then.
     */
    public static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
        for (long time = 0; time < millis; time += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
