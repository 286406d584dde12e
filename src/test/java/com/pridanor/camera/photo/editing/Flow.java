package com.pridanor.camera.photo.editing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.pridanor.camera.photo.editing.activity.BaseActivity;
import com.pridanor.camera.photo.editing.activity.CropActivity;
import com.pridanor.camera.photo.editing.activity.EditActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app from screen to screen the way it hands on to itself.
 */
final class Flow {

    /** A one-colour PNG file, as a picture picked from the gallery. */
    static File picture(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static CropActivity crop(String imageUri) {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("imageuri", imageUri)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    /** The next screen any activity or the application started, or null. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Crops the picture with typeActivity 0 and opens the screen the crop's save starts. */
    static EditActivity edit(File picture) {
        BaseActivity.typeActivity = 0;
        crop(picture.getPath()).findViewById(R.id.saveBtn).performClick();
        return open(EditActivity.class, next());
    }
}
