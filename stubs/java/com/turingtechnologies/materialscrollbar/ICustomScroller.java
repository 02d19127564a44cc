// Stand-in for MaterialScrollBar's ICustomScroller (com.turingtechnologies.materialscrollbar, not
// served here): an adapter whose rows have their own heights tells the scroll bar where they lie.
package com.turingtechnologies.materialscrollbar;

public interface ICustomScroller {
    int getDepthForItem(int index);

    int getItemIndexForScroll(float progress);

    int getTotalDepth();
}
