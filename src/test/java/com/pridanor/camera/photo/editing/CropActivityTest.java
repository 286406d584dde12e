/*
 * Drives CropActivity from an "imageuri" extra holding a file path. It checks that the picture
 * loads into the cropper, that the ratio menu fixes and frees the crop box, that close and save
 * finish the screen, and that save starts Edit or Shape according to BaseActivity.typeActivity
 * with the same crop handed on.
 */
package com.pridanor.camera.photo.editing;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.pridanor.camera.photo.editing.activity.BaseActivity;
import com.pridanor.camera.photo.editing.activity.CropActivity;
import com.pridanor.camera.photo.editing.activity.EditActivity;
import com.pridanor.camera.photo.editing.activity.ShapeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /** Taps a ratio item and returns the crop box's width:height. */
    private static float tap(CropActivity crop, int position) {
        RecyclerView menu = crop.findViewById(R.id.BottomMenuRecycleView);
        // The row is clicked through its view holder so the adapter's own click path runs; the
        // looper is idled so the posted change to the crop box is done before it is measured.
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RectF box = ((CropImageView) crop.findViewById(R.id.iv_cropview)).getActualCropRect();
        return box.width() / box.height();
    }

    @Test
    public void opensThePictureAndTheRatioMenuFixesAndFreesTheBox() throws Exception {
        CropActivity crop = Flow.crop(Flow.picture(300, 200, Color.BLUE).getPath());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.rl_cropper_layout).getVisibility());
        CropImageView cropper = crop.findViewById(R.id.iv_cropview);
        assertEquals(Color.BLUE, cropper.getCroppedImage().getPixel(1, 1));

        // Position 1 must give 1:1 and position 2 a box twice as wide as tall; position 0, free,
        // returns the box to the whole 300x200 picture, 300/200 = 1.5. The 0.05 tolerance allows
        // for rounded box edges.
        assertEquals(1f, tap(crop, 1), 0.05f);
        assertEquals(2f, tap(crop, 2), 0.05f);
        assertEquals(1.5f, tap(crop, 0), 0.05f);

        crop.findViewById(R.id.closeBtn).performClick();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void unloadablePictureLeavesTheCropperHidden() {
        // A path that can't be decoded must leave the cropper layout hidden rather than fail.
        CropActivity crop = Flow.crop("/no/such/picture.png");
        assertNotEquals(View.VISIBLE, crop.findViewById(R.id.rl_cropper_layout).getVisibility());
    }

    @Test
    public void saveHandsTheCropOnToEditOrShape() throws Exception {
        String picture = Flow.picture(300, 200, Color.BLUE).getPath();
        // typeActivity is static and survives between tests, so each case sets it before the
        // crop's save reads it.
        BaseActivity.typeActivity = 0;
        CropActivity crop = Flow.crop(picture);
        // Crop width before save, compared later with the bitmap Shape shows to prove the crop
        // itself was handed on.
        int width = ((CropImageView) crop.findViewById(R.id.iv_cropview)).getCroppedImage().getWidth();
        crop.findViewById(R.id.saveBtn).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(EditActivity.class.getName(), Flow.next().getComponent().getClassName());

        BaseActivity.typeActivity = 1;
        Flow.crop(picture).findViewById(R.id.saveBtn).performClick();
        Intent next = Flow.next();
        assertEquals(ShapeActivity.class.getName(), next.getComponent().getClassName());
        // ShapeActivity sets its ImageView as the whole content, so it is the content view's first
        // child.
        ViewGroup content = Flow.open(ShapeActivity.class, next).findViewById(android.R.id.content);
        ImageView shown = (ImageView) content.getChildAt(0);
        assertEquals(width, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
