package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import org.wysaid.camera.CameraInstance;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Stand-in for the filter library's camera preview (a renderer and a device: not rebuilt): a plain
 * View that keeps what it is set to, opens the camera on onResume, and takes a blank picture of
 * the preset size while the camera is open.
 */
public class CameraGLSurfaceView extends View {

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public String filterConfig = "";
    public String flashLightMode;
    public boolean cameraBackForward, fitFullView;
    int pictureWidth, pictureHeight;

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    public void presetCameraForward(boolean isBackForward) {
        cameraBackForward = isBackForward;
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void switchCamera() {
        cameraBackForward = !cameraBackForward;
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
    }

    public boolean setFlashLightMode(String mode) {
        if (!Arrays.asList(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON,
                Camera.Parameters.FLASH_MODE_RED_EYE, Camera.Parameters.FLASH_MODE_TORCH).contains(mode)) {
            return false;
        }
        flashLightMode = mode;
        return true;
    }

    /**
     * Keeps the config; an "@adjust lut NAME" in it loads the lookup image NAME.
     */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
        int lut = config.indexOf("@adjust lut ");
        if (lut >= 0) {
            CGENativeLibrary.loadImage(config.substring(lut + 12).split(" ")[0]);
        }
    }

    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback focusCallback) {
        focusCallback.onAutoFocus(cameraInstance().isCameraOpened(), null);
    }

    public void takePicture(TakePictureCallback callback, Camera.ShutterCallback shutterCallback, String config, float intensity, boolean isFrontMirror) {
        callback.takePictureOK(cameraInstance().isCameraOpened() ? Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888) : null);
    }

    public void onResume() {
        cameraInstance().tryOpenCamera();
    }

    public void onPause() {
    }

    public void release(Runnable releaseOKCallback) {
        cameraInstance().stopCamera();
        if (releaseOKCallback != null) {
            releaseOKCallback.run();
        }
    }
}
