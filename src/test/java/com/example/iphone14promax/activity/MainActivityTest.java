/*
 * Follows the round trip between MainActivity and LiveCamera. The camera button must start
 * LiveCamera for a result, and handing a capture's result intent back to MainActivity must put a
 * photo in the image view. A cancelled result with no data comes first and must leave the view
 * empty.
 */
package com.example.iphone14promax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.example.iphone14promax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensCameraAndShowsCapturedPhoto() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_camera).performClick();
        // The recorded intent is reused both to start the camera and to route both results back to
        // MainActivity.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LiveCamera.class.getName(), intent.getComponent().getClassName());
        LiveCamera camera = Robolectric.buildActivity(LiveCamera.class, intent).setup().get();
        camera.findViewById(R.id.button_capture).performClick();

        ImageView photo = main.findViewById(R.id.image_photo);
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertNull(photo.getDrawable());
        // The camera's own result code and intent are passed back, so the path extra names the
        // file that the capture saved.
        shadowOf(main).receiveResult(intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertNotNull(photo.getDrawable());
    }
}
