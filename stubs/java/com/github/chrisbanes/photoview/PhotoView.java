// Stand-in for Chris Banes' PhotoView (com.github.chrisbanes:PhotoView, not served on Maven Central
// here). A plain image view: it shows the image without pinch or double-tap zoom, so the scale
// listener it keeps is never called.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnScaleChangedListener onScaleChangedListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener onScaleChangedListener) {
        this.onScaleChangedListener = onScaleChangedListener;
    }
}
