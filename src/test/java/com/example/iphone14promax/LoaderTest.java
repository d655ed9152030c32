/*
 * Checks that Loader, built on a MainActivity, shows a dialog with a fully transparent window
 * background and hides it again, and that dismissing it before it has been shown, or a second
 * time, raises nothing.
 */
package com.example.iphone14promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.example.iphone14promax.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    @Test
    public void showsAndDismissesTransparentDialog() {
        Loader loader = new Loader(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Dismissing before any show must not throw.
        loader.dismiss();
        loader.show();
        assertTrue(loader.dialog.isShowing());
        assertEquals(0, ((ColorDrawable) loader.dialog.getWindow().getDecorView().getBackground()).getColor());
        loader.dismiss();
        assertFalse(loader.dialog.isShowing());
        loader.dismiss();
    }
}
