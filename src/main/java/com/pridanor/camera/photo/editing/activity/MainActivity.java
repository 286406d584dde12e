/*
 * Entry screen: each button records in BaseActivity.typeActivity which screen follows the crop, 0
 * for Edit and 1 for Shape, then asks the gallery for a picture. A successful pick passes the
 * picked URI as a string under "imageuri" to CropActivity.
 */
package com.pridanor.camera.photo.editing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.pridanor.camera.photo.editing.R;

/**
 * The launcher: Edit or Shape chooses the screen after the crop, then a picture is picked from
 * the gallery and opened in CropActivity.
 */
public class MainActivity extends BaseActivity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(0);
            }
        });
        findViewById(R.id.btn_shape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(1);
            }
        });
    }

    private void pickImage(int type) {
        // Set before the pick so the crop can read it later; being static, the last button tapped
        // wins.
        typeActivity = type;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back as RESULT_CANCELED, often with null data, and opens nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}
