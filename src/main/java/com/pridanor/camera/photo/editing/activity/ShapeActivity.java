/*
 * Shows the crop BaseActivity holds in an ImageView built in code, which is the whole content.
 */
package com.pridanor.camera.photo.editing.activity;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture handed on by the crop.
 */
public class ShapeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        picture.setImageBitmap(getFinalCropedImage());
        setContentView(picture);
    }
}
