/*
 * Waits three seconds, then asks a remote service for this package's ad settings by posting its
 * package name as a multipart form, and stores the result and the ad objects in MainActivity's
 * static fields. With no parsed body or a failed call it opens MainActivity with adsEnabled false;
 * otherwise it loads one interstitial from the network the settings name. interstitialAds starts
 * the load, and each listener outcome calls showad, which shows the ad, polls, or opens
 * MainActivity; closing a shown ad opens MainActivity too.
 */
package com.example.iphone14promax.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.iphone14promax.R;
import com.example.iphone14promax.activity.example.Example;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Reset on each onCreate and set true once an interstitial is shown or closed.
     */
    public static boolean adShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adShown = false;
        // callAds runs 3000 ms after onCreate, on a Handler bound to this thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                callAds();

            }
        }, 3000);
    }

    private void callAds() {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("package_name", getApplicationContext().getPackageName())
                .build();
        Call<Example> call = service.getAds(requestBody);
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {

                MainActivity.example = response.body();
                if (MainActivity.example == null) {
                    // Error responses carry no body; continue as on failure
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    MainActivity.adsEnabled = false;
                    return;
                }
                // adsEnabled is true only when a body was parsed; interstitialAds relies on
                // MainActivity.example being non-null.
                MainActivity.adsEnabled = true;
                interstitialAds();
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // Network or parsing failures take the same path as an empty body, with ads off.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                MainActivity.adsEnabled = false;
                Toast.makeText(SplashActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void interstitialAds() {
        // An adtype of facebook or an empty string selects the Audience Network interstitial in
        // the else branch; admob selects the Google interstitial.
        if (!MainActivity.example.getAdtype().equals("facebook") && !MainActivity.example.getAdtype().equals("")) {
            if (MainActivity.example.getAdtype().equals("admob") || MainActivity.example.getAdtype().equals("")) {
                MainActivity.ginterstitialAd = new InterstitialAd(this);
                // The Google ad unit id is taken from the settings' getRewarded value.
                MainActivity.ginterstitialAd.setAdUnitId(MainActivity.example.getRewarded());
                MainActivity.ginterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // adLoaded tells showad whether to keep polling while the ad does not yet
                        // report itself loaded.
                        MainActivity.adLoaded = true;
                        showad();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // With adLoaded false, showad opens MainActivity instead of retrying.
                        MainActivity.adLoaded = false;
                        showad();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adShown = true;
                        // MainActivity opens only after the user closes the ad, not when it is
                        // shown.
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }
                });
                MainActivity.ginterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } else {
            // The Audience Network placement id comes from getFbNativeBanner in the settings.
            MainActivity.interstitialAd = new com.facebook.ads.InterstitialAd(this, MainActivity.example.getFbNativeBanner());
            MainActivity.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // As with the Google ad, dismissing the interstitial opens MainActivity.
                    adShown = true;
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Load errors clear adLoaded, so showad opens MainActivity without an ad.
                    MainActivity.adLoaded = false;
                    showad();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    MainActivity.adLoaded = true;
                    showad();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            MainActivity.interstitialAd.loadAd();
        }
    }

    /**
     * If the ad is loaded, it is shown. If it is not ready yet although adLoaded is true, this
     * retries every 1000 ms. If loading failed, MainActivity opens without an ad.
     */
    public void showad() {
        // Uses the same adtype test as interstitialAds, so it checks the same ad object that
        // method created.
        if (!MainActivity.example.getAdtype().equals("facebook") && !MainActivity.example.getAdtype().equals("")) {
            if (MainActivity.example.getAdtype().equals("admob") || MainActivity.example.getAdtype().equals("")) {
                if (MainActivity.ginterstitialAd.isLoaded()) {
                    // adShown is set before show(), so it is already true while the ad is
                    // displayed.
                    adShown = true;
                    MainActivity.ginterstitialAd.show();
                } else if (MainActivity.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showad();
                        }
                    }, 1000);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
        } else {
            // Audience Network branch, with the same show, poll or give-up order as the Google
            // branch.
            if (MainActivity.interstitialAd.isAdLoaded()) {
                adShown = true;
                MainActivity.interstitialAd.show();
            } else if (MainActivity.adLoaded) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showad();
                    }
                }, 1000);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }
}
