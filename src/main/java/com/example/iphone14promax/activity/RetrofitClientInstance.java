package com.example.iphone14promax.activity;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client of the ad-configuration server, whose address is the ads.url system property
 * and by default this machine.
 */
public class RetrofitClientInstance {

    public static String BASE_URL = System.getProperty("ads.url", "http://localhost:8086/");

    public static Retrofit getRetrofitInstance() {
        // Retrofit answers on the main thread by itself only on Dalvik; the main looper's executor
        // keeps onResponse and onFailure there on any host.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
