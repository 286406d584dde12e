/*
 * Reaches EditActivity as the app does, through a crop of a one-colour picture, with native
 * graphics so drawn pixels can be read back. It checks that the first page lists the sticker_1
 * asset folder, that tapping a sticker paints it at the picture's centre and leaves the corner
 * alone, that page 11 shows sticker_12 also after recreation, and that save writes the shown
 * pixels to the file SaveActivity receives.
 */
package com.pridanor.camera.photo.editing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pridanor.camera.photo.editing.activity.EditActivity;
import com.pridanor.camera.photo.editing.activity.SaveActivity;
import com.pridanor.camera.photo.editing.adapter.stickerItemsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    /** The sticker grid of the page the pager shows now. */
    private static GridView page(EditActivity edit) {
        // Idled first so the pager has attached its fragments; the page on screen is the fragment
        // whose user-visible hint the pager has set.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : edit.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.hl_stickers);
            }
        }
        throw new AssertionError("no sticker page shown");
    }

    private static Bitmap shown(EditActivity edit) {
        return ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_picture)).getDrawable()).getBitmap();
    }

    @Test
    public void stickerPagesListTheirFoldersAndATapPaintsTheSticker() throws Exception {
        EditActivity edit = Flow.edit(Flow.picture(300, 200, Color.BLUE));
        assertEquals(View.VISIBLE, edit.viewPager.getVisibility());
        Bitmap picture = shown(edit);
        assertEquals(Color.BLUE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        GridView grid = page(edit);
        stickerItemsAdapter stickers = (stickerItemsAdapter) grid.getAdapter();
        assertEquals("sticker_1", stickers.getPath());
        assertEquals(Arrays.asList("circle.png", "square.png"), stickers.getList());

        // Position 1 is square.png; once painted, the picture's centre pixel must equal the
        // sticker's pixel at (24,24), while the corner pixel (2,2) stays blue.
        grid.performItemClick(null, 1, 1);
        int center = shown(edit).getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        Bitmap square = BitmapFactory.decodeStream(edit.getAssets().open("sticker_1/square.png"));
        assertEquals(square.getPixel(24, 24), center);
        assertEquals(Color.BLUE, shown(edit).getPixel(2, 2));

        edit.viewPager.setCurrentItem(11);
        assertEquals("sticker_12", ((stickerItemsAdapter) page(edit).getAdapter()).getPath());

        // A second screen built from the same intent is moved to page 11 and recreated; the
        // restored page must still report sticker_12.
        ActivityController<EditActivity> rotated = Robolectric.buildActivity(EditActivity.class, edit.getIntent()).setup();
        rotated.get().viewPager.setCurrentItem(11);
        assertEquals("sticker_12", ((stickerItemsAdapter) page(rotated.recreate().get()).getAdapter()).getPath());
    }

    @Test
    public void saveWritesThePictureAndOpensTheSaveScreen() throws Exception {
        EditActivity edit = Flow.edit(Flow.picture(300, 200, Color.BLUE));
        // A sticker is painted first so the saved file can be told apart from the plain blue crop.
        page(edit).performItemClick(null, 0, 0);
        int width = shown(edit).getWidth();

        edit.findViewById(R.id.btn_save).performClick();
        Intent next = Flow.next();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("picture_path"));
        assertEquals(width, saved.getWidth());
        // The file's centre pixel must match the screen's and differ from blue, so the file holds
        // the painted copy.
        assertEquals(shown(edit).getPixel(width / 2, saved.getHeight() / 2), saved.getPixel(width / 2, saved.getHeight() / 2));
        assertTrue(saved.getPixel(width / 2, saved.getHeight() / 2) != Color.BLUE);
    }
}
