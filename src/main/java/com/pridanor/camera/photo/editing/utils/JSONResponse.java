package com.pridanor.camera.photo.editing.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pridanor.camera.photo.editing.constants.Constants;

/**
 * Looks up clip art for the edit screen.
 */
public class JSONResponse {

    /**
     * The sticker at an image loader address such as "assets://folder/file.png", or null when it
     * can't be loaded.
     */
    public static Bitmap getDefaultClipArt(String uri) {
        return ImageLoader.getInstance().loadImageSync(uri, Constants.options);
    }
}
