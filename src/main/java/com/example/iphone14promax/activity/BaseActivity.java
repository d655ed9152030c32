/*
 * Gives every activity that extends it a field holding Universal Image Loader's singleton
 * ImageLoader.
 */
package com.example.iphone14promax.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends AppCompatActivity {

    public ImageLoader imageLoader = ImageLoader.getInstance();
}
