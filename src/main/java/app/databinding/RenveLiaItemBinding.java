/*
 * Binds a selectable element row: the element's icon, its title, and a title color chosen by
 * element.containsFixed(). A click on the whole row forwards the element to a RenveLiaListener.
 * Setters store into inherited fields, mark a dirty bit and schedule a rebind; executeBindings
 * takes and clears the bits and updates the views only when the element or a full rebind is
 * pending. Changing the handler updates no view, because onClick reads it at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import jp.miratia.kinarinoapp.BR;

public class RenveLiaItemBinding extends RenveLiaBinding implements app.callback.ClickHandler.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts unusedImageHolder;
  @Nullable
  private static final android.util.SparseIntArray unusedSparseIds;
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.ImageView icon;
  @NonNull
  private final android.widget.TextView titleView;
  @NonNull
  private final android.view.View.OnClickListener clickListener;

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to the 0x4 full-rebind
   * bit, so the first pass binds the element and attaches the click listener.
   */
  private long dirtyFlags = -1L;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  static {
    unusedImageHolder = null;
    unusedSparseIds = null;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }

    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, android.view.View view) {
    // Both fields are read when the click happens, so the listener gets the element bound at that
    // moment, which may be null. With no handler set, the click is dropped.
    jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener viewModelLocalField = this.viewModel;
    jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement elementLocalField = this.element;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModelLocalField) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModelLocalField.onElementSelected(elementLocalField);
    }

  }
  public RenveLiaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root LinearLayout that takes the click listener, 1 the icon ImageView,
    // and 2 the title TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, unusedImageHolder, unusedSparseIds));
  }
  private RenveLiaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.icon = (android.widget.ImageView) bindings[1];
    this.icon.setTag(null);
    this.titleView = (android.widget.TextView) bindings[2];
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new app.callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // An argument of the wrong type throws ClassCastException at the cast, and unknown ids
      // return false.
      if (BR.element == variableId) {
        setElement((jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement) variable);
      } else if (51 == variableId) {
        setHandler((jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setHandler(@Nullable jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener Handler) {
    this.viewModel = Handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  public void setElement(@Nullable jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement element) {
    this.element = element;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.element);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int titleViewAndroidColorGrayTintsAndroidColorBlack = 0;
    jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement.Icon icon2 = null;
    jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement element = this.element;
    java.lang.String elementTitle = null;
    boolean elementContainsFixed = false;

    if ((dirtyFlags & 0x5L) != 0) {



        // A null element leaves icon and title null and containsFixed false, so the title gets the
        // gray_tints color and the null icon and title are passed on as they are.
        if (element != null) {
          // read element.icon
          icon2 = element.getIcon();
          // read element.title
          elementTitle = element.getTitle();
          // read element.containsFixed()
          elementContainsFixed = element.containsFixed();
        }
      if((dirtyFlags & 0x5L) != 0) {
        if(elementContainsFixed) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
        // color resource id for the title text
        titleViewAndroidColorGrayTintsAndroidColorBlack = ((elementContainsFixed) ? (R.color.black) : (R.color.gray_tints));
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.rootLayout.setOnClickListener(clickListener);
    }
    // Example: setElement with an element whose containsFixed() returns true leaves the flags at
    // 0x1, so the icon, the black color and the title are applied here, while the listener, which
    // is set only under 0x4, is left alone.
    if ((dirtyFlags & 0x5L) != 0) {

      app.common2.ImageBindings.setLayeredIcon(this.icon, icon2);
      app.common2.TextViewExtensions.setTextColorRes(this.titleView, titleViewAndroidColorGrayTintsAndroidColorBlack);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, elementTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): element
      flag 1 (0x2L): handler
      flag 2 (0x4L): full rebind
      flag 3 (0x8L): element.containsFixed() is false
      flag 4 (0x10L): element.containsFixed() is true
    flag mapping end*/
}
