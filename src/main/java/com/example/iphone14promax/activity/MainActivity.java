/*
 * Shows the main layout, starts LiveCamera for a result under request code 1 when the camera
 * button calls openCamera, and in onActivityResult decodes the file named by the returned path
 * extra into the photo view.
 */
package com.example.iphone14promax.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.iphone14promax.R;
import com.example.iphone14promax.activity.example.Example;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the ad state that the splash leaves here, opens LiveCamera and shows the photo whose path
 * it returns.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static ad state that SplashActivity leaves for later screens; SplashActivityTest expects
     * example to stay null and adsEnabled to turn false when the server answers with an error.
     */
    public static Example example;
    public static boolean adsEnabled = false;
    public static boolean adLoaded = false;
    public static InterstitialAd ginterstitialAd;
    public static com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openCamera(View v) {
        startActivityForResult(new Intent(this, LiveCamera.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, a missing intent or a missing path extra leaves the photo view as it
        // was; only a successful capture replaces the image.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
            ((ImageView) findViewById(R.id.image_photo)).setImageBitmap(BitmapFactory.decodeFile(data.getStringExtra("path")));
        }
    }
}
