package com.pridanor.camera.photo.editing.model;

import android.content.Context;

import com.pridanor.camera.photo.editing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom menus from their label arrays; item ids start at 1, in array order.
 */
public class MenuLoad {

    private final Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * Free, then the fixed ratios 1:1 to 9:16 (ids 1 to 12), as CropActivity's switch reads them.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        List<BottomMenuModel> list = new ArrayList<>();
        String[] labels = context.getResources().getStringArray(R.array.crop_menu);
        for (int i = 0; i < labels.length; i++) {
            list.add(new BottomMenuModel(i + 1, labels[i]));
        }
        return list;
    }
}
