/*
 * Shows a live filtered camera preview and returns the path of a captured photo to the caller
 * through setResult with RESULT_OK. onCreate sets up the GL camera view and calls init, which
 * binds the widgets and registers the asset loader used by the native filter code. init also
 * starts LoadAllData, which lists the effect thumbnails and lookup images off the UI thread and
 * then fills the effect list. The chosen lookup filter and the beauty level are kept in
 * mLookupConfig and mBeautyConfig and joined into mCurrentConfig, which drives both the preview
 * and the capture.
 */
package com.example.iphone14promax.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.iphone14promax.Loader;
import com.example.iphone14promax.R;
import com.example.iphone14promax.adapter.FxAdapter;
import com.example.iphone14promax.customlibs.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.wysaid.camera.CameraInstance;
import org.wysaid.myUtils.ImageUtil;
import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

public class LiveCamera extends BaseActivity {

    public static final String LOG_TAG = "libCGE_java";
    public TextView mDialogMessage;
    public CameraRecordGLSurfaceView mCameraView;
    Dialog alertDialog;
    Loader loader;
    RelativeLayout bottom_ly;
    int flashIndex = 0;
    ImageView mIcon_adjust, mIcon_filter;
    LinearLayout mlayout_adjust, mlayout_filter, mbutton_adjust, mbutton_filter;
    /**
     * True means the next press of the matching button opens its panel; resetadjust and
     * resetfilter leave each flag as the opposite of its panel's visibility.
     */
    private boolean isFilter = true, isSmooth = true;
    /**
     * Set in onCreate and used as the Context by the effect adapter and the list's error toast; it
     * holds the most recently created instance.
     */
    public static LiveCamera mCurrentInstance;
    public static LiveCamera getInstance() {
        return mCurrentInstance;
    }
    private ImageView flashButton;
    private IndicatorSeekBar beautyhbar, brightbar;
    public String mBeautyConfig = "";
    /**
     * Rebuilt from mLookupConfig and mBeautyConfig whenever either changes, and passed both to
     * setFilterWithConfig and to takePicture, so the saved photo gets the same filter string as
     * the preview.
     */
    public String mCurrentConfig = "";
    public HorizontalListView hl_fx;
    public FxAdapter fxAdapter;
    public String[] fxArray, lookupFilterArray;

    /**************************** CGE *********************************/
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        /**
         * Decodes an image from the app's assets for the native filter code.
         * @param name Specify the filter filename from java code.
         * @param arg The caller side argument, you can do anything with it or just ignore it.
         * @return The decoded bitmap, or null if the file can not be opened.
         */
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Log.i(LOG_TAG, "Loading file: " + name);

            AssetManager am = LiveCamera.this.getAssets();
            InputStream is;
            Bitmap bmp = null;
            try {
                is = am.open(name);
                // name is opened relative to the assets root; on an IOException the method logs
                // and returns null.
                bmp = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                Log.e(LOG_TAG, "Can not open file " + name);
            }
            return bmp;
        }

        /**
         * You can delete the resources allocated by loadImage(...) here or do nothing.
         * At last you should make sure the bmp is recycled!
         * @param bmp Intermediate bmp.
         * @param arg Same as above.
         */
        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            Log.i(LOG_TAG, "Loading bitmap over, you can choose to recycle or cache");
            // The bitmap is recycled here, so Java code must not use it after this callback.
            bmp.recycle();
        }
    };

    public String mLookupConfig = "";
    boolean shouldFit = false;

    /**
     * Posting through mCameraView runs the toast on the UI thread, so this may be called from
     * other threads.
     */
    public void showText(final String str) {
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                MsgUtil.toastMsg(LiveCamera.this, str);
            }
        });
    }

    /**
     * b decides the result: true slides the adjust panel in and stores false, false hides it and
     * stores true. Passing isSmooth toggles the panel and passing false always closes it; from
     * isSmooth true, one press opens it and the next closes it.
     */
    private void resetadjust(Boolean b) {
        isSmooth = b;
        if (isSmooth) {
            isSmooth = false;
            mlayout_adjust.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
            mlayout_adjust.setVisibility(View.VISIBLE);
        } else {
            isSmooth = true;
            mlayout_adjust.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle rule as resetadjust, applied to the filter panel and isFilter.
     */
    private void resetfilter(Boolean b) {
        isFilter = b;
        if (isFilter) {
            isFilter = false;
            mlayout_filter.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
            mlayout_filter.setVisibility(View.VISIBLE);
        } else {
            isFilter = true;
            mlayout_filter.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler that dispatches on the view id; ids not listed are ignored.
     */
    public void myActions(View v) {
        switch (v.getId()) {
            case R.id.flash_button:
                initFlash(false, 0);
                break;
            case R.id.home_button:
                finish();
                break;
            case R.id.img_switch_camera:
                mCameraView.switchCamera();
                break;
            case R.id.fit_button:
                shouldFit = !shouldFit;
                mCameraView.setFitFullView(shouldFit);
                break;
            case R.id.button_capture:
                loader.show();
                // The capture uses mCurrentConfig, so the saved image is filtered the same way as
                // the preview.
                mCameraView.takePicture(new CameraGLSurfaceView.TakePictureCallback() {
                    @Override
                    public void takePictureOK(final Bitmap img) {
                        if (img != null) {
                            final String path = ImageUtil.saveBitmap(img);
                            img.recycle();
                            Intent intent = new Intent();
                            try {
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The caller reads the saved file's path under the extra key path; the
                            // activity closes right after setting the result.
                            intent.putExtra("path", path);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showText("Take picture failed!");
                        }
                    }
                }, null, mCurrentConfig, 1.0f, true);
                break;
            case R.id.button_adjust:
                // Toggles the adjust panel and forces the filter panel closed, which sets isFilter
                // true so the next filter press opens it.
                resetadjust(isSmooth);
                resetfilter(false);
                bottom_ly.setVisibility(View.VISIBLE);
                break;
            case R.id.close_adjust:
                // Both close buttons close both panels and slide the bottom bar back in.
                resetadjust(false);
                resetfilter(false);
                bottom_ly.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
                bottom_ly.setVisibility(View.VISIBLE);
                break;
            case R.id.button_filter:
                // Toggles the filter panel, closes the adjust panel and hides the bottom bar.
                resetfilter(isFilter);
                resetadjust(false);
                bottom_ly.setVisibility(View.GONE);
                break;
            case R.id.close_filter:
                resetadjust(false);
                resetfilter(false);
                bottom_ly.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
                bottom_ly.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Modes are indexed 0 auto, 1 on, 2 off. With isLoad the given number picks the mode and must
     * be 0 to 2; otherwise flashIndex does, and either way flashIndex then advances by one modulo
     * 3. Trace: LoadAllData calls (true, 2), giving off and flashIndex 1, so button presses then
     * go on, off, auto, on, and so on.
     */
    public void initFlash(boolean isLoad, int number) {
        String[] strArr = {Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_OFF};
        if (isLoad) {
            mCameraView.setFlashLightMode(strArr[number]);

        } else {
            mCameraView.setFlashLightMode(strArr[this.flashIndex]);
        }
        Log.e("inchaalah", String.valueOf(flashIndex));
        flashIndex = ++flashIndex % 3;
    }

    /**
     * Must run after setContentView and after mCameraView is set, since the listeners built here
     * use the view; the effect list gets its adapter only when LoadAllData finishes.
     */
    public void init() {
        hl_fx = findViewById(R.id.hl_fx);
        beautyhbar = findViewById(R.id.bar_smooth);
        brightbar = findViewById(R.id.bar_bright);
        mlayout_adjust = findViewById(R.id.layout_adjust);
        mIcon_adjust = findViewById(R.id.icon_adjust);
        mbutton_adjust = findViewById(R.id.button_adjust);
        mlayout_filter = findViewById(R.id.layout_filter);
        mIcon_filter = findViewById(R.id.icon_filter);
        mbutton_filter = findViewById(R.id.button_filter);
        bottom_ly = findViewById(R.id.bottomly);
        flashButton = findViewById(R.id.flash_button);
        new LoadAllData().execute();
        // Registers mLoadImageCallback so native filter code gets its images from this activity's
        // assets.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        hl_fx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                fxAdapter.setSel(index);
                // Effects and lookup files are paired by position: list entry i uses
                // lookupFilterArray[i], and entry 0 means no lookup filter. A click past the end
                // of lookupFilterArray only shows a toast.
                if (index < lookupFilterArray.length) {
                    if (index != 0) {
                        // The lookup part is the lut command followed by the lookupimgpath folder,
                        // a slash and the file name; the beauty part follows after a space and may
                        // be empty, leaving a trailing space.
                        mLookupConfig = "@adjust lut " + getResources().getString(R.string.lookupimgpath) + "/" + lookupFilterArray[index];
                        mCurrentConfig = mLookupConfig + " " + mBeautyConfig;
                    } else {
                        mLookupConfig = "";
                        mCurrentConfig = mBeautyConfig;
                    }
                    mCameraView.setFilterWithConfig(mCurrentConfig);
                } else {
                    Toast.makeText(mCurrentInstance, "Problem for loading the filter " + index, Toast.LENGTH_SHORT).show();
                }
            }
        });

        beautyhbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Holds whether the latest seek came from the user; it stays false until onSeeking has
            // run once.
            Boolean mfromuser = false;

            @Override
            public void onSeeking(SeekParams seekParams) {
                mfromuser = seekParams.fromUser;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The config is rebuilt only when the last seek came from the user.
                if (mfromuser) {
                    if (seekBar.getProgress() != 0) {
                        // Progress is scaled by 0.1, so progress 5 gives @beautify face 0.5 900
                        // 900, joined after the lookup part.
                        mBeautyConfig = "@beautify face " + seekBar.getProgress() * 0.1 + " 900 900";
                        mCurrentConfig = mLookupConfig + " " + mBeautyConfig;
                    } else {
                        // Progress 0 drops the beauty part, so mCurrentConfig is just the lookup
                        // part, or empty when no lookup is chosen.
                        mBeautyConfig = "";
                        mCurrentConfig = mLookupConfig;
                    }
                    mCameraView.setFilterWithConfig(mCurrentConfig);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live_filter);
        loader = new Loader(this);
        loader.dismiss();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        mCameraView = findViewById(R.id.myGLSurfaceView);
        mCameraView.presetCameraForward(false);
        mCurrentInstance = this;
        mCameraView.setPictureSize(2048, 2048, true);
        mCameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    Log.i(LOG_TAG, String.format("Tap to focus: %g, %g", event.getX(), event.getY()));

                    // Focus coordinates are passed as fractions of the view size; a tap at 540 in
                    // a 1080-pixel-wide view gives x 0.5.
                    float x = event.getX() / mCameraView.getWidth();
                    float y = event.getY() / mCameraView.getHeight();

                    mCameraView.focusAtPoint(x, y, new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            if (success) {
                                Log.e(LOG_TAG, String.format("Focus OK, pos: %g, %g", x, y));
                            } else {
                                Log.e(LOG_TAG, String.format("Focus failed, pos: %g, %g", x, y));
                                // On a failed focus the camera falls back to continuous-video
                                // focus mode.
                                mCameraView.cameraInstance().setFocusMode("continuous-video");
                            }
                        }
                    });
                }
                // Returning true consumes every touch on the preview, not only ACTION_DOWN.
                return true;
            }
        });
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is stopped before the view releases its resources and pauses; onResume only
        // resumes the view.
        CameraInstance.getInstance().stopCamera();
        Log.i(LOG_TAG, "activity onPause...");
        mCameraView.release(null);
        mCameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraView.onResume();
    }

    //Async Task To Load Effects
    private class LoadAllData extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Lists both asset folders on a background thread; an exception is only logged and leaves
         * the arrays as they were.
         */
        @Override
        public Void doInBackground(Void... params) {
            try {
                fxArray = getAssets().list(getString(R.string.fximgpath));
                lookupFilterArray = getAssets().list(getString(R.string.lookupimgpath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            fxAdapter = new FxAdapter(LiveCamera.mCurrentInstance);
            fxAdapter.setpath(getString(R.string.fximgpath));
            fxAdapter.addList(Arrays.asList(fxArray));
            hl_fx.setAdapter(fxAdapter);
            // Sets the flash to off once data has loaded, leaving flashIndex at 1.
            initFlash(true, 2);
        }
    }
}
