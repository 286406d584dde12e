/*
 * Click callback that carries the tapped view and its position in the list.
 */
package com.pridanor.camera.photo.editing.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View view, int position);
}
