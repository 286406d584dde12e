package com.pridanor.camera.photo.editing.constants;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shared settings.
 */
public class Constants {

    /**
     * How pictures and stickers are loaded: kept in memory, turned upright from their EXIF data,
     * with full colour and alpha.
     */
    public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
}
