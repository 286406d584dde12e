/*
 * Static dialog helpers; showRateMe builds its dialog on the given activity and starts the store
 * screen from that activity.
 */
package com.pridanor.camera.photo.editing.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.pridanor.camera.photo.editing.R;

/**
 * Dialogs shared by the screens.
 */
public class CalledClass {

    /**
     * Asks the user to rate the app: rate opens this package's store page, later dismisses.
     */
    public static void showRateMe(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }
}
