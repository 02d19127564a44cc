/*
 * Abstract binding base for an image card layout. It holds the card, the image, two dividers and
 * two guidelines, and it lets a subclass bind an image URL and a ratio through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView imageView;
    // variables
    @Nullable
    protected java.lang.String imageUrl;
    @Nullable
    protected java.lang.Float ratio;


    /**
     * The parameter order differs from the field order. The two guideline arguments and the two
     * divider arguments share a type, so swapping them still compiles but wires the wrong views.
     */
    protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, androidx.constraintlayout.widget.Guideline guideline, androidx.cardview.widget.CardView cardView, android.view.View topDivider, androidx.constraintlayout.widget.Guideline bottomGuideline, android.view.View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.guideline = guideline;
        this.cardView = cardView;
        this.topDivider = topDivider;
        this.bottomGuideline = bottomGuideline;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Subclasses decide how a null URL or a null ratio is applied to the views.
     */
    public abstract void setImageUrl(@Nullable java.lang.String imageUrl);

    public abstract void setRatio(@Nullable java.lang.Float ratio);
}
