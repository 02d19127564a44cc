/*
 * Binds a TodayFullWidthSmallViewState and a TodayCallbacks listener onto a card with a picture, a
 * badge logo, text labels and an included user-name row with a PR icon. The setters store into
 * inherited fields, set a dirty bit (0x1 for data, 0x2 for the listener, 0x4 for a full rebind
 * from invalidateAll) and request a rebind. executeBindings fills this card's views, passes the PR
 * flag and user name to the included binding, and runs it in the same pass. Card clicks go through
 * a ClickHandler to onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.model.mall.TodayFullWidthSmallViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class UserCardBinding extends TodayBinding4 implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // The include of user_name_with_pr_icon sits inside index 6, the frame, and its binding is
        // stored at index 7 of the 8-slot array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(6,
                new String[] {"user_name_with_pr_icon"},
                new int[] {7},
                new int[] {R.layout.user_name_with_pr_icon});
        VIEW_IDS = null;
    }

    @NonNull
    private final CardView cardView;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final BooleanStringBinding userNameWithPrIcon;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x4.
     */
    private long dirtyFlags = -1L;

    public UserCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, INCLUDES, VIEW_IDS));
    }

    private UserCardBinding(DataBindingComponent component, View view, Object[] params) {
        // Indices 3, 2, 6 and 5 become the superclass views image, container, frame and label.
        // Their tags are cleared below, once super has set them.
        super(component, view, 0, (ImageView) params[3], (LinearLayout) params[2], (FrameLayout) params[6], (TextView) params[5]);
        image.setTag((Object)null);
        container.setTag((Object)null);
        cardView = (CardView) params[0];
        cardView.setTag((Object)null);
        imageView = (ImageView) params[1];
        imageView.setTag((Object)null);
        titleText = (TextView) params[4];
        titleText.setTag((Object)null);
        userNameWithPrIcon = (BooleanStringBinding) params[7];
        setContainedBinding(userNameWithPrIcon);
        frame.setTag((Object)null);
        label.setTag((Object)null);
        setRootTag(view);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included user-name binding also counts as pending here.
        if (userNameWithPrIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // The included binding is invalidated too, so a full rebind redraws the user-name row.
        userNameWithPrIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        TodayFullWidthSmallViewState data = mModel;
        TodayCallbacks listener = mViewModel;
        // Both the listener and the data must be non-null; the data's navigation and catalyst then
        // go to onBannerClick. They are read at click time, so the listener bit 0x2 needs no mask
        // in executeBindings.
        if (listener != null && data != null) {
            listener.onBannerClick(data.getNavigation(), data.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userNameWithPrIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean processed = true;
        // Variable 205 carries the view state and 51 the listener, each through its public setter
        // so the dirty bit gets set; other IDs return false.
        if (205 == variableId) {
            setData((TodayFullWidthSmallViewState) object);
        } else if (51 == variableId) {
            setTodayListener((TodayCallbacks) object);
        } else {
            processed = false;
        }
        return processed;
    }

    public void setTodayListener(@Nullable TodayCallbacks todayListener) {
        this.mViewModel = todayListener;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setData(@Nullable TodayFullWidthSmallViewState data) {
        this.mModel = data;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String userStringValue = null;
        String badgeText = null;
        int badgeLogoId = 0;
        int seeMoreMargin = 0;
        ImageDTO image = null;
        boolean prVisibility = false;
        String title = null;
        String imageUrl = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final TodayFullWidthSmallViewState data = mModel;
        // Mask 0x5 is the data bit plus the full bit. With null data every value keeps its
        // default: null texts and URL, badge ID 0 and prVisibility false.
        if ((dirtyFlags & 0x5L) != 0) {
            if (data != null) {
                userStringValue = data.getUserName();
                image = data.getImage();
                title = data.getTitle();
                prVisibility = data.isShownPRLogo();
                badgeLogoId = data.getBadgeLogoImageId();
                badgeText = data.getLabelTitle();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= prVisibility ? 0x10L : 0x8L;
            }

            imageUrl = (image != null) ? image.getUrl() : null;

            // PRロゴありなし
            seeMoreMargin = prVisibility ? 0 : 3;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The inherited image view shows the badge logo by resource ID, while imageView loads
            // the main picture. The container margin is 0 with the PR logo and 3 without it.
            ImageViewExt.setImageResourceId(this.image, badgeLogoId);
            ViewExtensionKt.setBottomMarginDensity(container, seeMoreMargin);
            ImageBindings.loadImage(imageView, imageUrl);
            // titleText receives getLabelTitle and the inherited label view receives getTitle, so
            // each view is filled from the getter shown here and not from its own name.
            TextViewBindingAdapter.setText(titleText, badgeText);

            // The PR flag and user name go into the included binding, which draws them when
            // executeBindingsOn runs at the end of this pass.
            this.userNameWithPrIcon.setBooleanValue(prVisibility);
            this.userNameWithPrIcon.setStringValue(userStringValue);

            // The frame holding the included row is visible only while the PR logo flag is true.
            ViewExt.setVisibleOrGone(frame, prVisibility);
            TextViewBindingAdapter.setText(label, title);
        }

        // Bit 0x4 comes only from invalidateAll, so the card click listener and the text weights
        // are applied once per full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            cardView.setOnClickListener(clickListener);
            TextViewExtensions.setHiraginoWeight(titleText, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(label, HiraginoSansWeight.W5);
        }

        executeBindingsOn(userNameWithPrIcon);
    }
}
