/*
 * Shows the cropped picture and lets the user paint stickers on it and save it. onCreate copies
 * the crop held in BaseActivity into a mutable ARGB_8888 bitmap, shows that copy and builds a
 * pager of sticker pages, each fragment given its position. AddClipArt draws into the copy in
 * place and redraws the view, so the shared crop itself is never painted on. Save writes the copy
 * as a PNG into the app's pictures folder and hands its absolute path to SaveActivity under
 * "picture_path".
 */
package com.pridanor.camera.photo.editing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pridanor.camera.photo.editing.R;
import com.pridanor.camera.photo.editing.activity.fragment.stikcersFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the cropped picture with a pager of sticker pages; a tapped sticker is painted onto the
 * picture, and save writes the picture to a file and opens SaveActivity with its path.
 */
public class EditActivity extends BaseActivity {

    /**
     * Page count of the pager; the tests expect position 11, the last page, to show the folder
     * sticker_12.
     */
    private static final int STICKER_PAGES = 12;

    public ViewPager viewPager;
    private ImageView picture;
    private Bitmap editedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        picture = findViewById(R.id.iv_picture);
        // The crop's save must have stored a bitmap first; if nothing has set it, copy is called
        // on null and this throws. The copy is made mutable because a Canvas can only draw into a
        // mutable bitmap.
        editedBitmap = getFinalCropedImage().copy(Bitmap.Config.ARGB_8888, true);
        picture.setImageBitmap(editedBitmap);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position, so a recreated screen reuses its restored pages.
                return new stikcersFragment(position);
            }

            @Override
            public int getCount() {
                return STICKER_PAGES;
            }
        });

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
    }

    /**
     * Paints the sticker in the middle of the picture, a quarter of its width wide.
     */
    public void AddClipArt(Bitmap sticker) {
        if (sticker == null) {
            return;
        }
        int w = editedBitmap.getWidth();
        int h = editedBitmap.getHeight();
        // The sticker is a quarter of the picture's width, at least 1 px, and its height keeps the
        // sticker's aspect ratio. Example: a 300x200 picture and a 48x48 sticker give sw 75, sh
        // 75*48/48 = 75, left (300-75)/2 = 112, top (200-75)/2 = 62.
        int sw = Math.max(1, w / 4);
        int sh = Math.max(1, sw * sticker.getHeight() / sticker.getWidth());
        int left = (w - sw) / 2;
        int top = (h - sh) / 2;
        // A null source rect draws the whole sticker, scaled into the target rect; a null paint
        // draws with defaults.
        new Canvas(editedBitmap).drawBitmap(sticker, null, new Rect(left, top, left + sw, top + sh), null);
        // The picture shows editedBitmap itself, so a redraw shows the sticker.
        picture.invalidate();
    }

    private void savePicture() {
        // The millisecond timestamp gives each save its own file name, so earlier saves are kept.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write error the message is shown and SaveActivity is not opened.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("picture_path", file.getAbsolutePath());
        startActivity(intent);
    }
}
