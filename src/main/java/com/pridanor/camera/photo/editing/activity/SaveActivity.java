/*
 * Shows a picture decoded from the file path passed in the "picture_path" extra, and lets the user
 * share it, send it to Instagram, go home or rate the app. onCreate decodes the file once into the
 * bitmap field. The share and Instagram actions later insert that bitmap into the media store to
 * get a content Uri. Both the system back key and the back view go through showdialog, whose
 * outcome depends on the static rate_type and on whether onPause has already run. The banner or
 * the no-ads panel is chosen once, from network state, when the screen is created.
 */
package com.pridanor.camera.photo.editing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pridanor.camera.photo.editing.Preferences.CameraSc;
import com.pridanor.camera.photo.editing.R;
import com.pridanor.camera.photo.editing.app.Ads;
import com.pridanor.camera.photo.editing.app.CalledClass;
import com.pridanor.camera.photo.editing.permission.PermissionUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SaveActivity extends BaseActivity {

    private Ads ads;
    /**
     * Set once in onCreate and null when the file is missing or cannot be decoded; the share and
     * Instagram actions do nothing while it is null.
     */
    Bitmap bitmap;
    ImageView picture;
    /**
     * Static, so every instance shares the value and it outlives this activity; showdialog acts on
     * it only when it is -1, and resets it to 1 after one interstitial.
     */
    public static int rate_type = 1;
    private InterstitialAd mInterstitialAd;

    /**
     * onPause sets this to true while is_ads_loaded is false. From then on, showdialog no longer
     * offers the rate dialog on this instance, and back closes the screen.
     */
    private Boolean is_return_to_activity = false;
    /**
     * onPause reads this before marking the activity as returned to.
     */
    private Boolean is_ads_loaded = false;

    LinearLayout  noAds ;
    LinearLayout ads_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        checkForConsent(this, 0, null);
        picture = findViewById(R.id.picture);
        Intent intent = getIntent();
        ads = new Ads(this);

        noAds = findViewById(R.id.no_ads);
        ads_banner = findViewById(R.id.ads_banner);
        // Only checks that the connectivity service reports an active network; with none, the
        // no-ads panel takes the banner's place.
        if (isNetworkConnected()) {
            noAds.setVisibility(View.GONE);
            ads_banner.setVisibility(View.VISIBLE);
        } else {
            noAds.setVisibility(View.VISIBLE);
            ads_banner.setVisibility(View.GONE);
        }
        // The whole file is decoded in one step, at full size, before the screen is shown.
        bitmap = setImage(intent.getStringExtra("picture_path"));

        if (bitmap != null)
            picture.setImageBitmap(bitmap);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void shareImage(Uri uri) {

        if (uri != null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Opens the chooser as its own document in the recent-apps list instead of inside this
            // task.
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(Intent.createChooser(sharingIntent, "Share Image Using"));
        }
    }

    /**
     * Builds a new interstitial on each call and starts loading; the ad is shown from onAdLoaded,
     * so it appears some time after this method has returned.
     */
    public void showInterstitialAd(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // keep retrying until an ad loads
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdClosed() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdOpened() {}

        });
    }
    /**
     * Inserts the bitmap into the device's media store under the title "Image" and returns the Uri
     * parsed from the resulting path, or null when the insert yields no path.
     */
    private Uri getImageUri(Context context, Bitmap inImage) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Image", null);
        if (path != null && !path.isEmpty())
            return Uri.parse(path);
        else
            return null;
    }

    /**
     * Returns null when no file exists at the path; BitmapFactory also returns null for a file it
     * cannot decode.
     */
    private Bitmap setImage(String path) {

        File imgFile = new File(path);
        if (imgFile.exists()) {
            return BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        return null;
    }

    public void back(View view) {
        showdialog();
    }

    @Override
    public void onBackPressed() {
        showdialog();
    }

    @Override
    public void onResume() {
        super.onResume();
       MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        CameraSc.cameraAllowed(this);
        Log.e(getClass().getSimpleName(), "onResume()");
         PermissionUtils.verifyPermission(this);

        mTypeBanner = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!is_ads_loaded) {
            is_return_to_activity = true;
        }
    }

    /**
     * Example: rate_type 1 and no pause yet, so back shows the rate dialog; if showing it throws,
     * MainActivity starts and this screen closes. After any pause, back just finishes. With
     * rate_type -1, back resets it to 1 and calls ads.showInterstitial with MainActivity.class
     * instead.
     */
    private void showdialog() {
        if (rate_type == -1) {
            rate_type = 1;
            ads.showInterstitial(MainActivity.class);
        } else {
            if (!is_return_to_activity) {
                try {
                    CalledClass.showRateMe(this);
                } catch (Exception e) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    public void instagram(View view) {
        // Instagram counts as installed when its package has a launch intent; setPackage then
        // sends the image to that app alone instead of offering a chooser.
        boolean installed = getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
        if (installed) {
            if (bitmap != null) {
                Intent share = new Intent();



                share.setAction(Intent.ACTION_SEND);

                share.setPackage("com.instagram.android");

                share.putExtra(Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), bitmap));
                share.setType("image/jpeg");


                startActivity(share);
            }
        } else {
            Toast.makeText(context, "you must install instgram app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches clicks by view id. Home starts MainActivity and finishes before asking Ads for an
     * interstitial. Rate-dialog exceptions are swallowed here. The save button only shows a toast
     * and loads an interstitial; no file is written in this method.
     */
    public void myActions(View v) {

        switch (v.getId()) {
            case R.id.activity_save_back_img:
                finish();
                break;
            case R.id.activity_save_home_img:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                ads.showInterstitial();
                break;
            case R.id.activity_save_rate_app_imageV:
                try {
                    CalledClass.showRateMe(this);
                } catch (Exception e) {
                }
                break;

            case R.id.instagram_btn:
                instagram(v);
                break;


            case R.id.activity_save_save_content_imageV:
                Toast.makeText(this, getResources().getString(R.string.picture_saved)
                        , Toast.LENGTH_SHORT).show();
                showInterstitialAd();
                break;

            case R.id.activity_save_share_content_imageV:

                if (bitmap != null)
                    shareImage(getImageUri(this, bitmap));
                break;
            default:
                break;
        }

    }
}
