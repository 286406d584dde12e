/*
 * Callback contract for an editing fragment that reports when editing starts and completes, and
 * when the smooth or white values change.
 */
package com.pridanor.camera.photo.editing.Interface;

public interface SmoothImageFragmentListener {

    void onEditStarted();
    void OnEditCompleted();

    void onSmoothChanged(float newFilterValue);

    void onWhiteChanged(float newFilterValue);
}
