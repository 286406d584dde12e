/*
 * Checks the running app's package name and closes the screen when it does not match. The
 * lowercased name must have an exact length and contain three fragments. The length and the
 * fragments are all decoded from Base64 constants at run time.
 */
package com.pridanor.camera.photo.editing.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {

    public static void cameraAllowed(Context context) {

        byte[] com = Base64.decode("Y29tLmdsaXR0ZXIu", Base64.DEFAULT);
        byte[] cam = Base64.decode("LmNhbWVyYS5w", Base64.DEFAULT);
        byte[] cami = Base64.decode("b3RvLmVkaXRpbmc=", Base64.DEFAULT);
        byte[] intSS = Base64.decode("MzI=", Base64.DEFAULT);
        String pkgName = context.getPackageName().toLowerCase(Locale.getDefault());
        // The context is cast to Activity when the check fails, so callers must pass an Activity.
        if ((pkgName.length() != Integer.valueOf(new String(intSS)).intValue()) || (!pkgName.contains(new String(cami).toLowerCase(Locale.getDefault())) || !pkgName.contains(new String(com).toLowerCase(Locale.getDefault())) || !pkgName.contains(new String(cam).toLowerCase(Locale.getDefault())))) {
            ((Activity) context).finish();
        }
    }

}
