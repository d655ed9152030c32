package com.example.iphone14promax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import adconfig.AdConfigServer;
import com.example.iphone14promax.AppStart;
import com.example.iphone14promax.BuildConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private HttpServer server;

    /**
     * Runs the splash against a stand-in server that answers the app's package with entry (none
     * when null) and returns the activity that the splash starts.
     */
    private Intent splashWith(String entry) throws Exception {
        // The answer is keyed by the app's package id because the server looks up the package_name
        // field that the request carries; with {} every request gets 404.
        server = AdConfigServer.start(0, entry == null ? "{}" : "{\"" + BuildConfig.APPLICATION_ID + "\": " + entry + "}");
        // BASE_URL is static and read when the Retrofit client is built, so it has to point at
        // this server before the splash starts.
        RetrofitClientInstance.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        Intent next = AppStart.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @After
    public void stopServer() {
        // Each test starts a server, and stopping it here frees its port.
        server.stop(0);
    }

    @Test
    public void admobAnswerShowsInterstitialThenMainActivity() throws Exception {
        splashWith("{\"adtype\": \"admob\", \"rewarded\": \"unit-1\", \"fbNativeBanner\": \"\"}");
        assertTrue(MainActivity.adsEnabled);
        assertTrue(MainActivity.adLoaded);
        assertTrue(SplashActivity.adShown);
        assertEquals("unit-1", MainActivity.example.getRewarded());
    }

    @Test
    public void facebookAnswerShowsInterstitialThenMainActivity() throws Exception {
        splashWith("{\"adtype\": \"facebook\", \"rewarded\": \"\", \"fbNativeBanner\": \"placement-1\"}");
        assertTrue(MainActivity.adLoaded);
        assertTrue(SplashActivity.adShown);
        assertFalse(MainActivity.interstitialAd.isAdLoaded());
    }

    @Test
    public void adThatFailsToLoadOpensMainActivityWithoutAd() throws Exception {
        splashWith("{\"adtype\": \"admob\", \"rewarded\": \"\", \"fbNativeBanner\": \"\"}");
        assertTrue(MainActivity.adsEnabled);
        assertFalse(MainActivity.adLoaded);
        assertFalse(SplashActivity.adShown);
    }

    @Test
    public void errorAnswerTurnsAdsOff() throws Exception {
        // Set to true first, so the test proves that the 404 answer is what turns ads off.
        MainActivity.adsEnabled = true;
        splashWith(null);
        assertNull(MainActivity.example);
        assertFalse(MainActivity.adsEnabled);
    }

    @Test
    public void noServerTurnsAdsOff() throws Exception {
        // Starting the server and stopping it at once gives a local port where nothing listens, so
        // the splash's request fails to connect.
        server = AdConfigServer.start(0, "{}");
        server.stop(0);
        RetrofitClientInstance.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        MainActivity.adsEnabled = true;
        Intent next = AppStart.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MainActivity.adsEnabled);
    }
}
