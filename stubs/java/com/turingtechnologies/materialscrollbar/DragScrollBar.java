// Stand-in for MaterialScrollBar's DragScrollBar (com.turingtechnologies.materialscrollbar, not
// served here): the view type the search box layout holds. It draws nothing of its own.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DragScrollBar extends RelativeLayout {
    public DragScrollBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
