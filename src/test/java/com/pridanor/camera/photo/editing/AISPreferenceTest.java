/*
 * Checks AISPreference with the Robolectric application context: a bitmap survives serialize and
 * deserialize with its size and pixels, null deserializes to null, and files in the external
 * folder "aisPreferece" are removed by key or all cleared.
 */
package com.pridanor.camera.photo.editing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pridanor.camera.photo.editing.Preferences.AISPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AISPreferenceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void bitmapRoundTripAndNull() {
        AISPreference preference = AISPreference.getInstance(app);
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);

        // A 3x2 bitmap with one red pixel at (1,1) is round-tripped; width, height and that pixel
        // must come back unchanged.
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertEquals(Color.RED, back.getPixel(1, 1));
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void folderRemoveAndClear() throws Exception {
        AISPreference preference = AISPreference.getInstance(app);
        // getInstance must already have created this folder, since the test writes into it without
        // making it.
        File folder = new File(app.getExternalFilesDir(null), "aisPreferece");
        assertTrue(folder.isDirectory());
        assertTrue(new File(folder, "a.txt").createNewFile());
        assertTrue(new File(folder, "b.txt").createNewFile());

        // "a" must remove a.txt, so keys map to .txt files; the absent key must be ignored without
        // error.
        preference.remove("a", "absent");
        assertArrayEquals(new String[]{"b.txt"}, folder.list());

        // clear empties the folder but must leave the folder itself in place.
        preference.clear();
        assertTrue(folder.isDirectory());
        assertEquals(0, folder.list().length);
    }
}
