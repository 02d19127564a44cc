/*
 * Abstract binding base for a calendar layout. It holds public references to titles, a footer,
 * three containers, two dividers and a guideline, plus one nullable calendar variable that a
 * subclass binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ExerciseCalendarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.LinearLayout leftContainer;
    @NonNull
    public final android.widget.LinearLayout rightContainer;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final android.widget.LinearLayout centerContainer;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Nullable
    protected jp.miratia.dto.exercise.Calendar calendar;


    /**
     * The parameters come in a different order from the field declarations: title, guideline,
     * subtitle, left, center and right containers, top divider, bottom divider, footer. A caller
     * must pass views in exactly this order, because mixing up same-typed arguments such as the
     * three containers or the two dividers still compiles.
     */
    protected ExerciseCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, androidx.constraintlayout.widget.Guideline guideline, android.widget.TextView subtitleText, android.widget.LinearLayout leftContainer, android.widget.LinearLayout centerContainer, android.widget.LinearLayout rightContainer, android.view.View topDivider, android.view.View bottomDivider, android.widget.TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.guideline = guideline;
        this.subtitleText = subtitleText;
        this.leftContainer = leftContainer;
        this.centerContainer = centerContainer;
        this.rightContainer = rightContainer;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.footerText = footerText;
    }
}
