package com.pridanor.camera.photo.editing.model;

/**
 * One item of a bottom menu: the id the screen's switch reads and the label shown.
 */
public class BottomMenuModel {

    private final int itemId;
    private final String label;

    public BottomMenuModel(int itemId, String label) {
        this.itemId = itemId;
        this.label = label;
    }

    public int getItemId() {
        return itemId;
    }

    public String getLabel() {
        return label;
    }
}
