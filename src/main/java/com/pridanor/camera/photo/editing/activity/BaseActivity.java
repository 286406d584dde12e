package com.pridanor.camera.photo.editing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shared state of the screens: which screen follows the crop, the cropped picture handed on to
 * it, and the banner type noted before ads are asked for.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set by MainActivity: 1 sends the crop on to ShapeActivity, any other value to EditActivity.
     */
    public static int typeActivity = 0;
    public static int mTypeBanner = 0;
    private static Bitmap finalCropedImage;

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    /**
     * There is no consent service here: the banner type is noted and, where a screen is given,
     * that screen is opened.
     */
    public void checkForConsent(Context context, int typeBanner, Class<?> nextScreen) {
        mTypeBanner = typeBanner;
        if (nextScreen != null) {
            context.startActivity(new Intent(context, nextScreen));
        }
    }
}
