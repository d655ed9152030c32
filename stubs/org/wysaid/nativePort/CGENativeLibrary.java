package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * Stand-in for the filter library's native bridge (a renderer: not rebuilt): it keeps the callback
 * through which the filters load their images by name.
 */
public class CGENativeLibrary {

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    /**
     * Asks the callback for the image called name and hands it back once used.
     */
    public static void loadImage(String name) {
        Bitmap bmp = loadImageCallback == null ? null : loadImageCallback.loadImage(name, callbackArg);
        if (bmp != null) {
            loadImageCallback.loadImageOK(bmp, callbackArg);
        }
    }
}
