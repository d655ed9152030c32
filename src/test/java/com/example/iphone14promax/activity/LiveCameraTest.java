/*
 * Drives LiveCamera under Robolectric through its buttons and touch events, then checks the result
 * intent, toasts, filter configuration string, flash mode and camera state that it leaves behind.
 * Each test starts from a freshly set-up activity whose filter adapter has been filled. After
 * every action, idle runs 100 ms of main-looper time so that posted work finishes before the
 * assertions.
 */
package com.example.iphone14promax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.iphone14promax.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.camera.CameraInstance;

@RunWith(RobolectricTestRunner.class)
public class LiveCameraTest {

    private ActivityController<LiveCamera> controller;
    private LiveCamera camera;

    @Before
    public void openCamera() throws InterruptedException {
        controller = Robolectric.buildActivity(LiveCamera.class).setup();
        camera = controller.get();
        // The filter list is filled once the asset lists are loaded off the main thread.
        for (int i = 0; i < 100 && camera.fxAdapter == null; i++) {
            // The real sleep lets the background loading run, and idle then delivers what it
            // posted to the main looper; after 100 rounds the assertion below fails the setup.
            Thread.sleep(20);
            idle();
        }
        assertNotNull(camera.fxAdapter);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        camera.findViewById(id).performClick();
        idle();
    }

    /**
     * Taps view at x, or drags to x when from is another point.
     */
    private void touch(View view, float from, float x) {
        long time = SystemClock.uptimeMillis();
        // The vertical middle of the view, so the event lands inside it whatever its layout.
        float y = view.getHeight() / 2f;
        // Equal from and x give a tap with no movement, while different values give a drag whose
        // move and up events land at x.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private void tapFilter(int index) {
        View item = camera.hl_fx.getChildAt(index);
        // The item's horizontal centre falls inside its bounds in HorizontalListView's tap test.
        touch(camera.hl_fx, item.getLeft() + item.getWidth() / 2f, item.getLeft() + item.getWidth() / 2f);
    }

    private int visibility(int id) {
        return camera.findViewById(id).getVisibility();
    }

    @Test
    public void captureReturnsSavedPhotoPath() {
        click(R.id.button_capture);
        // A capture must set RESULT_OK, save a real file at the path extra and finish the
        // activity.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("path")).isFile());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void captureWithCameraStoppedToastsFailure() {
        // Pausing stops the camera, so the capture fails and the result code stays 0, which is
        // RESULT_CANCELED.
        controller.pause();
        click(R.id.button_capture);
        assertEquals("Take picture failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(camera).getResultCode());
    }

    @Test
    public void filtersAndBeautySliderBuildConfig() {
        click(R.id.button_filter);
        // Item 1 is the warm lookup filter; its config ends with a space so that a beauty segment
        // can follow.
        tapFilter(1);
        assertEquals("@adjust lut lookup/1_warm.png ", camera.mCurrentConfig);
        assertEquals(camera.mCurrentConfig, camera.mCameraView.filterConfig);

        click(R.id.button_adjust);
        IndicatorSeekBar bar = camera.findViewById(R.id.bar_smooth);
        // A tap at 0 leaves the progress at 0, which adds no beauty segment.
        touch(bar, 0, 0);
        assertEquals("@adjust lut lookup/1_warm.png ", camera.mCurrentConfig);
        touch(bar, 0, bar.getWidth() / 2f);
        // The expected strength is progress times 0.1, so a progress of 50 gives 5.0.
        String beauty = "@beautify face " + bar.getProgress() * 0.1 + " 900 900";
        assertEquals("@adjust lut lookup/1_warm.png " + beauty, camera.mCurrentConfig);

        click(R.id.button_filter);
        // Item 0 clears the filter and leaves only the beauty segment.
        tapFilter(0);
        assertEquals(beauty, camera.mCameraView.filterConfig);

        click(R.id.button_adjust);
        // Dragging back to 0 removes the beauty segment, so the config becomes empty.
        touch(bar, bar.getWidth() / 2f, 0);
        assertEquals("", camera.mCameraView.filterConfig);

        // Index 4 is passed straight to the listener rather than tapped, and the activity must
        // toast the failure and reset the config.
        camera.hl_fx.getOnItemClickListener().onItemClick(camera.hl_fx, null, 4, 4);
        assertEquals("Problem for loading the filter 4", ShadowToast.getTextOfLatestToast());
        assertEquals("", camera.mCurrentConfig);
    }

    @Test
    public void flashStepsThroughItsModes() {
        List<String> modes = new ArrayList<>();
        modes.add(camera.mCameraView.flashLightMode);
        for (int i = 0; i < 3; i++) {
            click(R.id.flash_button);
            modes.add(camera.mCameraView.flashLightMode);
        }
        assertEquals(Arrays.asList("off", "on", "off", "auto"), modes);
    }

    @Test
    public void panelButtonsToggleThePanels() {
        click(R.id.button_adjust);
        assertEquals(View.VISIBLE, visibility(R.id.layout_adjust));
        click(R.id.button_adjust);
        assertEquals(View.GONE, visibility(R.id.layout_adjust));

        click(R.id.button_filter);
        assertEquals(View.VISIBLE, visibility(R.id.layout_filter));
        // Opening the filter panel hides the bottom bar, and closing it brings the bar back.
        assertEquals(View.GONE, visibility(R.id.bottomly));
        click(R.id.close_filter);
        assertEquals(View.GONE, visibility(R.id.layout_filter));
        assertEquals(View.VISIBLE, visibility(R.id.bottomly));

        click(R.id.button_adjust);
        click(R.id.close_adjust);
        assertEquals(View.GONE, visibility(R.id.layout_adjust));
    }

    @Test
    public void cameraControls() {
        click(R.id.fit_button);
        assertTrue(camera.mCameraView.fitFullView);
        click(R.id.img_switch_camera);
        assertTrue(camera.mCameraView.cameraBackForward);

        // With the camera paused, a touch on the preview leaves the focus mode at
        // continuous-video, and resuming must reopen the camera.
        controller.pause();
        touch(camera.mCameraView, 10, 10);
        assertEquals("continuous-video", CameraInstance.getInstance().focusMode);
        controller.resume();
        assertTrue(CameraInstance.getInstance().isCameraOpened());

        click(R.id.home_button);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void lookupImagesComeFromAssets() {
        // An asset that exists decodes to a non-null image, and a missing one yields null rather
        // than an exception.
        assertNotNull(camera.mLoadImageCallback.loadImage("lookup/1_warm.png", null));
        assertNull(camera.mLoadImageCallback.loadImage("lookup/missing.png", null));
    }
}
