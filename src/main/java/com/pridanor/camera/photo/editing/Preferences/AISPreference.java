/*
 * Keeps a folder under the app's external files directory, converts bitmaps to PNG bytes and back,
 * and deletes per-key .txt files in that folder. getInstance keeps one shared instance, but each
 * call rebinds the static context and recreates the folder path. The folder is kept in a static
 * field, so every method works on the folder from the most recent constructor or getInstance call.
 */
package com.pridanor.camera.photo.editing.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {

    static File prefFolder;
    static AISPreference aisPreference;
    private static Context context;

    public AISPreference(Context newContext) {
        context = newContext;

        prefFolder = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFolder.mkdirs();
    }

    public static AISPreference getInstance(Context newContext) {
        context = newContext;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }

        prefFolder = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFolder.mkdirs();

        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bytes) {
        if (bytes != null) {
            // A null array gives null instead of an exception, and decodeByteArray also returns
            // null for bytes it cannot decode.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            return null;
        }
    }

    public void remove(String... keys) {
        for (String key : keys) {

            // Each key maps to a file named after the key with a .txt suffix. Keys whose file does
            // not exist are skipped without error.
            File keyFile = new File(prefFolder, key + ".txt");

            if (keyFile.exists()) {
                keyFile.delete();
            }

        }
    }

    public void clear() {
        File[] files = prefFolder.listFiles();
        for (File file : files) {
            file.delete();
        }
    }

}
