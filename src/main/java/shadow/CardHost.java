/*
 * Callbacks a card view offers to its shadow drawing code.
 */
package shadow;

import android.graphics.drawable.Drawable;

public interface CardHost {
    boolean useCompatPadding();

    void setBackground(Drawable drawable);

    void setShadowPadding(int left, int top, int right, int bottom);
}
