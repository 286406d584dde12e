/*
 * Exercises SaveActivity with the intent EditActivity's save produces, a real PNG path under
 * "picture_path". It covers the picture and the ad banner or its fallback by network state,
 * sharing through a chooser with a content URI, the save toast, the rate dialog and its store
 * link, the home, back icon and back key paths with SaveActivity.rate_type, the package-specific
 * share and its missing-app toast, a missing file, and the finish on resume.
 */
package com.pridanor.camera.photo.editing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.pridanor.camera.photo.editing.activity.MainActivity;
import com.pridanor.camera.photo.editing.activity.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Driven created, not resumed: onResume's package check finishes the screen here. */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /** The intent the Edit screen's save starts. */
    private static Intent fromEdit() throws Exception {
        // Runs the whole crop, edit and save path so the path points at a file the app itself
        // wrote.
        Flow.edit(Flow.picture(300, 200, Color.BLUE)).findViewById(R.id.btn_save).performClick();
        return Flow.next();
    }

    private static SaveActivity save(Intent intent) {
        return Robolectric.buildActivity(SaveActivity.class, intent).create().start().get();
    }

    private static void tap(SaveActivity save, int id) {
        save.findViewById(id).performClick();
    }

    private static String started() {
        // Flow.next reads the application's queue, so each call consumes one started screen; reads
        // must follow the order screens were started in.
        return Flow.next().getComponent().getClassName();
    }

    @Test
    public void opensWithThePictureAndTheBannerByNetwork() throws Exception {
        Intent intent = fromEdit();
        SaveActivity save = save(intent);
        ImageView picture = save.findViewById(R.id.picture);
        // The shown bitmap must be the saved file's, compared by width.
        assertEquals(BitmapFactory.decodeFile(intent.getStringExtra("picture_path")).getWidth(),
                ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, save.findViewById(R.id.ads_banner).getVisibility());
        assertEquals(View.GONE, save.findViewById(R.id.no_ads).getVisibility());

        Context app = RuntimeEnvironment.getApplication();
        // With no active network the next screen must show no_ads instead of the banner; the
        // change lasts for the rest of this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        save = save(intent);
        assertEquals(View.VISIBLE, save.findViewById(R.id.no_ads).getVisibility());
        assertEquals(View.GONE, save.findViewById(R.id.ads_banner).getVisibility());
    }

    @Test
    public void shareAndSave() throws Exception {
        SaveActivity save = save(fromEdit());
        tap(save, R.id.activity_save_share_content_imageV);
        Intent chooser = Flow.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose stream must be a content URI rather than a file
        // path.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        tap(save, R.id.activity_save_save_content_imageV);
        // Saving reports success with the picture_saved string as a toast.
        assertEquals(save.getString(R.string.picture_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateHomeBackIconAndBackKey() throws Exception {
        Intent intent = fromEdit();
        SaveActivity save = save(intent);
        tap(save, R.id.activity_save_rate_app_imageV);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers its button click through a posted message, so the looper is idled
        // before the store intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + save.getPackageName(), Flow.next().getDataString());

        tap(save, R.id.activity_save_home_img);
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(save.isFinishing());

        save = save(intent);
        save.onBackPressed();
        // The first back key must only show the rate dialog and start nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Flow.next());
        // With rate_type set to -1 the next back key goes home, and the screen then sets it to 1;
        // being static, that value carries into later tests.
        SaveActivity.rate_type = -1;
        save.onBackPressed();
        assertEquals(MainActivity.class.getName(), started());
        assertEquals(1, SaveActivity.rate_type);

        tap(save, R.id.activity_save_back_img);
        assertTrue(save.isFinishing());

        // A paused screen's back key must finish it directly, with no dialog.
        save = Robolectric.buildActivity(SaveActivity.class, intent).create().start().pause().get();
        save.onBackPressed();
        assertTrue(save.isFinishing());
    }

    @Test
    public void instagramShareNeedsTheApp() throws Exception {
        SaveActivity save = save(fromEdit());
        tap(save, R.id.instagram_btn);
        // With no launcher entry for the target package the button only shows this toast and
        // starts nothing.
        assertEquals("you must install instgram app", ShadowToast.getTextOfLatestToast());
        assertNull(Flow.next());

        ResolveInfo instagram = new ResolveInfo();
        instagram.activityInfo = new ActivityInfo();
        instagram.activityInfo.packageName = "com.instagram.android";
        instagram.activityInfo.name = "com.instagram.android.Main";
        // A launcher entry for the package is enough for the button to send an ACTION_SEND
        // addressed to it.
        shadowOf(save.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"), instagram);
        tap(save, R.id.instagram_btn);
        Intent share = Flow.next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
    }

    @Test
    public void missingFileLeavesNoPictureAndShareDoesNothing() {
        // An unreadable path must leave the ImageView without a drawable and make the share button
        // start nothing.
        SaveActivity save = save(new Intent().putExtra("picture_path", "/no/such/picture.png"));
        assertNull(((ImageView) save.findViewById(R.id.picture)).getDrawable());
        tap(save, R.id.activity_save_share_content_imageV);
        assertNull(Flow.next());
    }

    @Test
    public void packageCheckFinishesTheResumedScreen() throws Exception {
        // setup runs through onResume, so this covers the finish the class note describes.
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, fromEdit()).setup().get();
        assertTrue(save.isFinishing());
    }
}
