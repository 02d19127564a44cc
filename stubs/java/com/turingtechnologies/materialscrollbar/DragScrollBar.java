// Stand-in for MaterialScrollBar's DragScrollBar (com.turingtechnologies.materialscrollbar, not
// served here): the view type the search box layout holds. It draws nothing of its own.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

public class DragScrollBar extends RelativeLayout {
    public DragScrollBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // The list the bar follows and the indicator it shows are only kept.
    private RecyclerView recyclerView;
    private AlphabetIndicator indicator;

    public DragScrollBar setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public DragScrollBar setIndicator(AlphabetIndicator indicator, boolean addSpace) {
        this.indicator = indicator;
        return this;
    }
}
