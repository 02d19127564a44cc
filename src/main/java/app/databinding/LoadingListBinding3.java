/*
 * Abstract data-binding base that holds seven views of a list layout plus two protected variable
 * fields for a loading state and a bottom-sheet listener.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.component.core.util.loadingview.LoadingViewState;
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener;

public abstract class LoadingListBinding3 extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final LinearLayout tabArea;

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView christmasGiftTabView;

    protected LoadingViewState mLoadingView;

    protected SkuBottomSheetListener mSkusView;

    /**
     * Arguments are stored by role, not by name: title becomes christmasGiftTabView and footer
     * becomes tabArea. The parameter order also differs from the field order, so callers must
     * follow this signature rather than the field list.
     */
    protected LoadingListBinding3(
            final Object bindingComponent, final View root,
            final int localFieldCount, final TextView title,
            final FrameLayout content, final TextView subtitle, final TextView price, final FrameLayout overlay,
            final RecyclerView recycler,
            final LinearLayout footer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.christmasGiftTabView = title;
        this.contentLayout = content;
        this.subtitleView = subtitle;
        this.priceView = price;
        this.overlayLayout = overlay;
        this.recyclerview = recycler;
        this.tabArea = footer;
    }
}
