// Stand-in for PhotoView's scale listener (com.github.chrisbanes:PhotoView, not served on Maven
// Central here); see PhotoView in this folder.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
