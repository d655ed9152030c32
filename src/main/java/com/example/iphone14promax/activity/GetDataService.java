/*
 * Declares the Retrofit call that POSTs a multipart body to the server's ads path and maps the
 * JSON answer to Example.
 */
package com.example.iphone14promax.activity;

import com.example.iphone14promax.activity.example.Example;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetDataService {

    @POST("ads")
    Call<Example> getAds(@Body MultipartBody body);
}
