package com.example.iphone14promax.activity.example;

/**
 * The ad configuration that the server answers, mapped from its JSON by Gson.
 */
public class Example {

    private String adtype;
    private String rewarded;
    private String fbNativeBanner;

    public String getAdtype() {
        return adtype;
    }

    public String getRewarded() {
        return rewarded;
    }

    public String getFbNativeBanner() {
        return fbNativeBanner;
    }
}
