/*
 * Binds a reading-list row from a ReadingListElementViewState.Normal: a label, an avatar, a user
 * name in an included layout, and a title. Three setters store the element, a bookmark state and a
 * callback object and mark dirty bits, but only the element changes the views. The bookmark state
 * and the callback are read when the row is tapped and passed to onReadingClick. executeBindings
 * applies element fields when the element changed or on a full rebind, and sets fonts and the
 * click listener only on a full rebind. It then runs the included binding's pass so the user name
 * updates in the same frame.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import reading.ReadingListViewDelegate;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class ReadingListElementBinding2 extends TextPairBindingBase implements ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    // Six slots: root 0, avatar 1, bookmark container 2 (which holds the include), title 3,
    // subtitle 4, and the included user-name binding 5.
    includes = new ViewDataBinding.IncludedLayouts(6);
    includes.setIncludes(2,
            new String[] {"user_name_with_pr_icon"},
            new int[] {5},
            new int[] {R.layout.user_name_with_pr_icon});
    viewIdMap = null;
  }

  private final View.OnClickListener clickListener;

  private final BooleanStringBinding userNameBinding;

  /**
   * Bits: 0x1 bookmark state, 0x2 element, 0x4 callbacks, 0x8 full rebind.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final LinearLayout root;

  @NonNull
  private final FrameLayout bookmarkContainer;

  @NonNull
  private final ShapeableImageView avatarImage;

  public ReadingListElementBinding2(
    @NonNull DataBindingComponent bindingComponent, @NonNull View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  private ReadingListElementBinding2(
    DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4]);
    // titleView and subtitleView are base-class fields, filled by the super call just above.
    titleView.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    avatarImage = (ShapeableImageView) bindings[1];
    avatarImage.setTag(null);
    bookmarkContainer = (FrameLayout) bindings[2];
    bookmarkContainer.setTag(null);
    userNameBinding = (BooleanStringBinding) bindings[5];
    setContainedBinding(this.userNameBinding);
    subtitleView.setTag(null);
    setRootTag(root);
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The included binding can be dirty on its own even when this one is clean.
    if (userNameBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 8;
    }
    userNameBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    userNameBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    if (17 == variableId) {
      setBookmarkState((BookmarkViewState) variable);
      return true;
    }
    else if (205 == variableId) {
      setReadingListElement((ReadingListElementViewState.Normal) variable);
      return true;
    }
    else if (51 == variableId) {
      setTodayItem((TodayCallbacks) variable);
      return true;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String userName = null;
    boolean wideLayout = false;
    ReadingListElementViewState.Normal element = this.mElement;
    java.lang.String imageUrl3 = null;
    boolean ad = false;
    java.lang.String title = null;
    int verticalMargin = 0;
    java.lang.String labelTitle = null;

    // 0xa means element or full rebind. Bookmark (0x1) and callback (0x4) changes skip the view
    // updates, because those values are only read in onClick.
    if ((dirtyFlags & 0xaL) != 0) {
      if(element != null) {
        // read element.isWideLayout()
        wideLayout = element.isWideLayout();
        // read element.imageUrl
        imageUrl3 = element.getImageUrl();
        // read element.userName
        userName = element.getUserName();
        // read element.title
        title = element.getTitle();
        // read element.labelTitle
        labelTitle = element.getLabelTitle();
        // read element.isAd()
        ad = element.isAd();
      }
      if((dirtyFlags & 0xaL) != 0) {
        if(ad) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      // Ads get no vertical margin around the label and other rows get 2. For example, isAd true
      // gives 0 at both top and bottom.
      verticalMargin = ((ad) ? (0) : (2));
    }

    if ((dirtyFlags & 0xaL) != 0) {
      // The label shows only for the wide layout, while the included user-name view shows only for
      // ads.
      ViewExt.setVisibleOrGone(this.titleView, wideLayout);
      ViewExtensionKt.setTopMarginDensity(this.titleView, verticalMargin);
      ViewExtensionKt.setBottomMarginDensity(this.titleView, verticalMargin);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, labelTitle);
      ImageBindings.loadImage(this.avatarImage, imageUrl3);
      ViewExt.setVisibleOrGone(this.userNameBinding.getRoot(), ad);
      this.userNameBinding.setBooleanValue(ad);
      this.userNameBinding.setStringValue(userName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, title);
    }
    // Fonts and the click listener do not depend on data, so they are set only under the
    // full-rebind bit.
    if ((dirtyFlags & 0x8L) != 0) {
      TextViewExtensions.setHiraginoWeight(this.titleView, HiraginoSansWeight.W4);
      this.root.setOnClickListener(this.clickListener);
      TextViewExtensions.setHiraginoWeight(this.subtitleView, HiraginoSansWeight.W4);
    }
    // Runs the included binding now so the user name and flag passed above appear in this pass.
    executeBindingsOn(userNameBinding);
  }

  public void setBookmarkState(
    @Nullable BookmarkViewState bookmarkState
  ) {
    this.mBookmarkState = bookmarkState;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  public void setTodayItem(
    @Nullable TodayCallbacks todayItem
  ) {
    this.mViewModel = todayItem;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setReadingListElement(
    @Nullable ReadingListElementViewState.Normal readingListElement
  ) {
    this.mElement = readingListElement;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    ReadingListElementViewState.Normal _element = this.mElement;
    ReadingListViewDelegate _viewModel = this.mViewModel;
    BookmarkViewState _bookmarkState = this.mBookmarkState;
    // Without a callback object the tap does nothing. The element and bookmark state may still be
    // null and are passed on as they are.
    if (_viewModel != null) {
      _viewModel.onReadingClick(_element, _bookmarkState);
    }
  }
}
