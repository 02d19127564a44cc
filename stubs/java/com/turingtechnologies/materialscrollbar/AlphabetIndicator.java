// Stand-in for MaterialScrollBar's AlphabetIndicator (com.turingtechnologies.materialscrollbar, not
// served here): the letter bubble a scroll bar shows while dragged. It draws nothing of its own.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;

public class AlphabetIndicator {
    public AlphabetIndicator(Context context) {
    }
}
