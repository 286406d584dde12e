/*
 * Click callback that delivers the clicked view together with its list position.
 */
package com.pridanor.camera.photo.editing.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view, int position);
}
