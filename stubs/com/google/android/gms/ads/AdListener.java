package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdListener (ad services are not rebuilt): every callback does
 * nothing until it is overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
