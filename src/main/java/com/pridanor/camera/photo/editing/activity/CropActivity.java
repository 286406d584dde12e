/*
 * Screen that loads the image named by the imageuri extra and scales it to fit the container. The
 * user crops it with an aspect ratio picked from a horizontal bottom menu. onCreate wires the
 * views and the menu through initCrop, then configures the shared ImageLoader and loads the bitmap
 * synchronously. Sizing is deferred until main_layout has been measured. On save, the cropped
 * bitmap goes to the inherited setFinalCropedImage, and the inherited typeActivity chooses the
 * next screen, whose intent is handed to the interstitial helper.
 */
package com.pridanor.camera.photo.editing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.pridanor.camera.photo.editing.Interface.bottomMenuItemClickListener;
import com.pridanor.camera.photo.editing.R;
import com.pridanor.camera.photo.editing.adapter.BottomMenuAdapter;
import com.pridanor.camera.photo.editing.app.Ads;
import com.pridanor.camera.photo.editing.constants.Constants;
import com.pridanor.camera.photo.editing.model.BottomMenuModel;
import com.pridanor.camera.photo.editing.model.MenuLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends BaseActivity {
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    CropImageView iv_cropimage;
    ImageView btnClose, btnSave;
    /**
     * The bitmap as loaded. The cropper is only ever given a scaled copy of it.
     */
    Bitmap origBitmap;
    LinearLayoutManager horizontalLayoutManager;
    private ImageLoader imageLoader;

    RelativeLayout main_layout, rl_cropresize, rl_cropper_layout;
    private Ads ads;

    /**
     * Display options taken from Constants and used for both branches of the image load below.
     */
    public DisplayImageOptions options = Constants.options;

    private RelativeLayout ration_16_9, ration_9_16, ration_free, ration_1_1, ration_3_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        // Must run before the listeners are attached, because it assigns btnSave, btnClose and
        // imageLoader.
        initCrop();
        ads = new Ads(getApplicationContext());

        // The singleton obtained in initCrop has to be configured before loadImageSync is called
        // below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null crop result closes the screen without opening another one.
                if (iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent intent;
                // typeActivity comes from the base class. The value 1 routes to ShapeActivity and
                // any other value routes to EditActivity.
                if (typeActivity == 1) {
                    intent = new Intent(CropActivity.this, ShapeActivity.class);
                } else {
                    intent = new Intent(CropActivity.this, EditActivity.class);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is handed to the ad helper rather than started here, and this screen
                // finishes right after.
                ads.showInterstitial(intent);
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String imageUri = getIntent().getStringExtra("imageuri");
        if (imageUri.contains("content")) {
            // loadImageSync blocks the calling thread until decoding finishes.
            origBitmap = imageLoader.loadImageSync(imageUri, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + imageUri, options);

        }

        setCropLayout(origBitmap);
    }

    private void setCropLayout(final Bitmap bitmap) {
        // A null bitmap leaves the crop views untouched.
        if (bitmap != null) {
            // Posting defers the sizing until main_layout has been laid out, because before that
            // its width and height read as zero.
            main_layout.post(new Runnable() {
                public void run() {
                    int w, h;
                    // Compares aspect ratios to fit the image inside the container. For example, a
                    // 1080x1920 container (0.5625) and a 4000x3000 bitmap (1.333) take the else
                    // branch, giving w=1080 and h=1080*3000/4000=810.
                    if (((1.0f * main_layout.getWidth()) / main_layout.getHeight()) > ((1.0f * bitmap.getWidth()) / bitmap.getHeight())) {
                        h = main_layout.getHeight();
                        w = (h * bitmap.getWidth()) / bitmap.getHeight();
                    } else {
                        w = main_layout.getWidth();
                        h = (w * bitmap.getHeight()) / bitmap.getWidth();
                    }
                    // Scaling without filtering uses nearest-neighbour sampling. The cropper only
                    // holds this scaled copy, so the saved crop comes from it rather than from
                    // origBitmap.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
                    // Giving rl_cropresize exactly w by h and centring it keeps the crop frame
                    // aligned with the displayed image.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(layoutParams);
                    iv_cropimage.setImageBitmap(resizedBitmap);
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    public void initCrop() {
        // loadMenu runs first so that the RecyclerView, adapter and layout manager used by the
        // click listener already exist.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);

    }

    /**
     * A field initializer, so it already exists when loadMenu passes it to the adapter during
     * onCreate.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            int recyclePos = BottomMenuRecyclerView.getChildPosition(v);
            // The offset centres the tapped item. For example, a 1080-wide list and a 200-wide
            // item scroll it to offset 440.
            int offset = BottomMenuRecyclerView.getWidth() / 2 - v.getWidth() / 2;
            horizontalLayoutManager.scrollToPositionWithOffset(recyclePos, offset);

            // The item id from the menu model picks the crop mode. Id 1 frees the ratio, ids 2 to
            // 12 fix it to a width:height pair such as 16:9, and any other id changes nothing.
            switch (BottomMenuList.get(position).getItemId()) {

                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;
            }
        }
    };

    /**
     * Given to the adapter in loadMenu and filled afterwards from MenuLoad.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();


    private void loadMenu() {

        MenuLoad menuLoad = new MenuLoad(this);

        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);

        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        // Items are added after setAdapter, so notifyDataSetChanged is needed for them to appear.
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }


    // Inserts the bitmap into the media store and returns its URI
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // Stored with a fixed title and no description, and the returned string is parsed into a
        // Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title",
                null);
        return Uri.parse(path);
    }

}
