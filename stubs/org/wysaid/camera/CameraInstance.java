package org.wysaid.camera;

/**
 * Stand-in for the filter library's camera holder (a device: not rebuilt): it keeps whether the
 * camera is open and its focus mode.
 */
public class CameraInstance {

    private static final CameraInstance instance = new CameraInstance();
    private boolean opened;
    public String focusMode;

    public static CameraInstance getInstance() {
        return instance;
    }

    public void tryOpenCamera() {
        opened = true;
    }

    public void stopCamera() {
        opened = false;
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void setFocusMode(String focusMode) {
        this.focusMode = focusMode;
    }
}
