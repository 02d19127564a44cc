/*
 * Data binding for a full-width banner card with an image, a badge logo, an optional PR label, a
 * detail title and an included user-name row. setItem stores the view state and marks bit 0x1.
 * executeBindings then reads every field of that state in one pass and pushes the values to the
 * views. Setup such as the click listener and font weights runs only on the full-refresh bit 0x4.
 * Clicks go to the handler set through setHandler, together with the state's navigation and
 * catalyst.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.model.mall.TodayFullWidthLargeViewState;
import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;

public class TodayItemBinding4 extends TodayBinding2 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        // Container slot 1 includes user_name_with_pr_icon, whose binding arrives in slot 7.
        includes.setIncludes(1, new String[]{"user_name_with_pr_icon"}, new int[]{7}, new int[]{jp.miratia.kinarinoapp.R.layout.user_name_with_pr_icon});
        viewsWithIds = null;
    }

    // dirty flag
    private long dirtyFlags = -1L;

    private final CardView card;

    private final LinearLayout contentLayout;

    private final BooleanStringBinding userNameBinding;

    private final ImageView icon;

    private final LinearLayout prContainer;

    private final TextView nameText;

    private final TextView detailText;

    private final View.OnClickListener mCallback15191;

    public TodayItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private TodayItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to the base class as imageView; the other slots are 0 card, 1 contentLayout,
        // 2 icon, 3 prContainer, 5 nameText and 6 detailText.
        super(bindingComponent, root, 0, (ImageView) bindings[4]);
        this.imageView.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.userNameBinding = (BooleanStringBinding) bindings[7];
        // As a contained binding, the user-name row is invalidated, checked and executed together
        // with this card.
        setContainedBinding(this.userNameBinding);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.prContainer = (LinearLayout) bindings[3];
        this.prContainer.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.detailText = (TextView) bindings[6];
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15191 = new ClickHandler(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (userNameBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh sets only 0x4, which is part of mask 0x5 as well as its own check, so
            // every view is set on the next pass.
            dirtyFlags = 0x4L;
        }
        userNameBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        TodayFullWidthLargeViewState presenter = this.presenter;
        TodayCallbacks viewModel = this.viewModel;
        // Both the handler and the item must be set; otherwise the click is dropped.
        if (viewModel != null && presenter != null) {
            viewModel.onBannerClick(presenter.getNavigation(), presenter.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userNameBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 205 sets the item and id 51 the handler; other ids return false.
        if (205 == variableId) {
            setItem((TodayFullWidthLargeViewState) variable);
        } else if (51 == variableId) {
            setHandler((TodayCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TodayFullWidthLargeViewState bannerLarge = this.presenter;
        // Mask 0x5 means either a new item (0x1) or a full refresh (0x4). The handler bit 0x2 is
        // outside it, so changing the handler alone never touches the views.
        long bannerLargeDirty = dirtyFlags & 0x5L;
        String bannerLargeUserName = null;
        int bannerLargeBadgeLogoImageId = 0;
        float bannerLargeImageAspectRatio = 0.0F;
        String bannerLargeTitle;
        boolean bannerLargeIsShownPRLogo;
        boolean bannerLargeLabelTitleEmptyNot;
        String bannerLargeLabelTitle;
        String bannerLargeImageUrl;
        int detailTextBottomMargin;
        if (bannerLargeDirty != 0L) {
            ImageDTO bannerLargeImage;
            // With a null item, the user name stays null, the badge id stays 0 and the aspect
            // ratio stays 0.0, because those locals were initialised before this branch.
            if (bannerLarge != null) {
                bannerLargeUserName = bannerLarge.getUserName();
                bannerLargeImage = bannerLarge.getImage();
                bannerLargeTitle = bannerLarge.getTitle();
                bannerLargeIsShownPRLogo = bannerLarge.isShownPRLogo();
                bannerLargeBadgeLogoImageId = bannerLarge.getBadgeLogoImageId();
                bannerLargeLabelTitle = bannerLarge.getLabelTitle();
            } else {
                bannerLargeImage = null;
                bannerLargeTitle = null;
                bannerLargeIsShownPRLogo = false;
                bannerLargeLabelTitle = null;
            }
            if (bannerLargeDirty != 0L) {
                dirtyFlags |= bannerLargeIsShownPRLogo ? 0x10L : 0x8L;
            }
            bannerLargeImageUrl = null;
            if (bannerLargeImage != null) {
                bannerLargeImageUrl = bannerLargeImage.getUrl();
                bannerLargeImageAspectRatio = bannerLargeImage.getAspectRatio();
            }
            // The detail text gets no bottom margin when the PR logo row is shown, and 8
            // otherwise.
            detailTextBottomMargin = bannerLargeIsShownPRLogo ? 0 : 8;
            boolean bannerLargeLabelTitleEmpty = false;
            // A null label title is not treated as empty, so it leaves the PR container visible;
            // only an empty string hides it. For example, label "" gives
            // bannerLargeLabelTitleEmptyNot false and the container gone, while a null label gives
            // true.
            if (bannerLargeLabelTitle != null) {
                bannerLargeLabelTitleEmpty = bannerLargeLabelTitle.isEmpty();
            }
            bannerLargeLabelTitleEmptyNot = !bannerLargeLabelTitleEmpty;
        } else {
            bannerLargeImageUrl = null;
            bannerLargeLabelTitle = null;
            bannerLargeTitle = null;
            detailTextBottomMargin = 0;
            bannerLargeIsShownPRLogo = false;
            bannerLargeLabelTitleEmptyNot = false;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            ImageViewExt.setImageResourceId(this.imageView, bannerLargeBadgeLogoImageId);
            // The PR flag drives both the user-name row's visibility and its boolean variable, and
            // the user name is passed with it. The included binding applies these values when
            // executeBindingsOn runs below.
            ViewExt.setVisibleOrGone(this.userNameBinding.getRoot(), bannerLargeIsShownPRLogo);
            this.userNameBinding.setBooleanValue(bannerLargeIsShownPRLogo);
            this.userNameBinding.setStringValue(bannerLargeUserName);
            ImageBindings.loadImage(this.icon, bannerLargeImageUrl);
            // The aspect ratio from the image DTO is applied here; with no image it is 0.0.
            ViewExt.setAspectRatioWidth(this.icon, bannerLargeImageAspectRatio);
            ViewExt.setVisibleOrGone(this.prContainer, bannerLargeLabelTitleEmptyNot);
            TextViewBindingAdapter.setText(this.nameText, bannerLargeLabelTitle);
            ViewExtensionKt.setBottomMarginDensity(this.detailText, detailTextBottomMargin);
            TextViewBindingAdapter.setText(this.detailText, bannerLargeTitle);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // These run only on a full refresh: the card listener and the two text weights are set
            // here rather than on every item change.
            this.card.setOnClickListener(mCallback15191);
            TextViewExtensions.setHiraginoWeight(this.nameText, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(this.detailText, HiraginoSansWeight.W5);
        }
        executeBindingsOn(this.userNameBinding);
    }

    public void setHandler(TodayCallbacks Handler) {
        this.viewModel = Handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setItem(TodayFullWidthLargeViewState Item) {
        this.presenter = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
}
