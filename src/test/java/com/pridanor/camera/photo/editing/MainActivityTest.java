/*
 * Checks MainActivity's hand-off to the gallery and the crop: each button must start an
 * ACTION_PICK request, and answering it with a content URI must start CropActivity with that URI
 * as the "imageuri" string while leaving typeActivity at 0 for Edit or 1 for Shape. A cancelled
 * pick must start nothing.
 */
package com.pridanor.camera.photo.editing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pridanor.camera.photo.editing.activity.BaseActivity;
import com.pridanor.camera.photo.editing.activity.CropActivity;
import com.pridanor.camera.photo.editing.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A content URI shaped like a gallery pick; only its string form is compared.
     */
    private static final String PICKED = "content://media/external/images/media/7";

    /** Taps an entry, answers the gallery pick, and returns the screen then started. */
    private Intent pick(int entry, int resultCode, Intent result) {
        // A fresh screen each call, so activities started by an earlier pick aren't read here.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(entry).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent request = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // receiveResult calls onActivityResult with the request code of the recorded request, so
        // the PICK_IMAGE check passes.
        shadow.receiveResult(request, resultCode, result);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void editAndShapeEntriesOpenTheCropWithThePickedPicture() {
        Intent crop = pick(R.id.btn_edit, Activity.RESULT_OK, new Intent().setData(Uri.parse(PICKED)));
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(PICKED, crop.getStringExtra("imageuri"));
        assertEquals(0, BaseActivity.typeActivity);

        crop = pick(R.id.btn_shape, Activity.RESULT_OK, new Intent().setData(Uri.parse(PICKED)));
        assertEquals(PICKED, crop.getStringExtra("imageuri"));
        assertEquals(1, BaseActivity.typeActivity);
    }

    @Test
    public void cancelledPickOpensNothing() {
        // With RESULT_CANCELED and null data the result check fails, so nothing further is
        // started.
        assertNull(pick(R.id.btn_edit, Activity.RESULT_CANCELED, null));
    }
}
