package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the filter library's recording camera preview (a renderer and a device: not
 * rebuilt): the plain preview of CameraGLSurfaceView, for the layout to hold.
 */
public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
