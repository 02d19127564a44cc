/*
 * Binds a checkbox row: a title into a TextView and a nullable Boolean into the checkbox's checked
 * state. Two Integer values and a PressDelegate are also held, but they are read only when the row
 * or the checkbox is clicked. Setters store into inherited fields, set one dirty bit each and
 * schedule a rebind; executeBindings then touches only the views whose bits, or the full-rebind
 * bit, are set. Clicks reach onClick through two ClickHandler instances, one per source id, and
 * both forward the current count and maxCount to the PressDelegate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.BR;

public class CheckableRowBinding extends CheckBoxBinding implements app.callback.ClickHandler.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts unusedImageHolder;
  @Nullable
  private static final android.util.SparseIntArray unusedSparseIds;
  // views
  @NonNull
  private final android.widget.FrameLayout frameLayout;
  @NonNull
  private final android.widget.RelativeLayout rowLayout;
  @NonNull
  private final android.widget.TextView label9;
  @NonNull
  private final android.view.View.OnClickListener rowClickListener;
  @NonNull
  private final android.view.View.OnClickListener checkClickListener;

  /**
   * Bits follow the flag mapping at the end. invalidateAll sets 0x20, the full rebind, so the
   * constructor's first pass attaches the listeners, sets the text size and writes both the
   * checked state and the text.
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
      dirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, android.view.View view) {
    // Source id 1 comes from rowClickListener on rowLayout and 2 from checkClickListener on
    // checkBox, and both branches do the same thing. The fields are read at click time, so the
    // delegate gets the latest values even if no rebind has run, and either Integer may be null.
    switch (sourceId) {
      case  1: {
        java.lang.Integer firstValue = this.count;
        java.lang.Integer secondValue = this.maxCount;
        jp.miratia.kinarinoapp.view.press.PressDelegate pressHandlerLocalField = this.pressModel;
        // pressHandler != null
        boolean pressHandlerJavaLangObjectNull = false;



        pressHandlerJavaLangObjectNull = (pressHandlerLocalField) != (null);
        if (pressHandlerJavaLangObjectNull) {






          pressHandlerLocalField.onQuestionnaireCheckboxChanged(firstValue, secondValue);
        }
        break;
      }
      case  2: {
        java.lang.Integer firstValue = this.count;
        java.lang.Integer secondValue = this.maxCount;
        jp.miratia.kinarinoapp.view.press.PressDelegate pressHandlerLocalField = this.pressModel;
        // pressHandler != null
        boolean pressHandlerJavaLangObjectNull = false;



        pressHandlerJavaLangObjectNull = (pressHandlerLocalField) != (null);
        if (pressHandlerJavaLangObjectNull) {






          pressHandlerLocalField.onQuestionnaireCheckboxChanged(firstValue, secondValue);
        }
        break;
      }
    }
  }
  public CheckableRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, unusedImageHolder, unusedSparseIds));
  }
  private CheckableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four binding slots: 0 is the FrameLayout root, 1 the row layout, 2 the checkbox handed to
    // the superclass, and 3 the title TextView.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]);
    this.checkBox.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.rowLayout = (android.widget.RelativeLayout) bindings[1];
    this.rowLayout.setTag(null);
    this.label9 = (android.widget.TextView) bindings[3];
    this.label9.setTag(null);
    setRootTag(root);
    // listeners
    this.rowClickListener = new app.callback.ClickHandler(this, 1);
    this.checkClickListener = new app.callback.ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // A value of the wrong type makes the cast throw ClassCastException, and unknown ids return
      // false.
      if (144 == variableId) {
        setFirstValue((java.lang.Integer) variable);
      } else if (BR.title == variableId) {
        setTitle((java.lang.String) variable);
      } else if (201 == variableId) {
        setSecondValue((java.lang.Integer) variable);
      } else if (78 == variableId) {
        setChecked((java.lang.Boolean) variable);
      } else if (51 == variableId) {
        setPressHandler((jp.miratia.kinarinoapp.view.press.PressDelegate) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setPressHandler(@Nullable jp.miratia.kinarinoapp.view.press.PressDelegate PressHandler) {
    this.pressModel = PressHandler;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  public void setChecked(@Nullable java.lang.Boolean Checked) {
    this.enabled = Checked;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }
  public void setFirstValue(@Nullable java.lang.Integer FirstValue) {
    this.count = FirstValue;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(144);
    super.requestRebind();
  }
  public void setTitle(@Nullable java.lang.String Title) {
    // The inherited label field holds the title String; the TextView it is shown in is label9.
    this.label = Title;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  public void setSecondValue(@Nullable java.lang.Integer SecondValue) {
    this.maxCount = SecondValue;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(201);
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
    // Example: after setTitle alone the flags are 0x2, so only the 0x22 test passes and the text
    // is rewritten, while the checkbox state and listeners stay as they are. The firstValue,
    // secondValue and pressHandler bits change no view, because onClick reads those fields
    // directly.
    java.lang.String title = null;
    java.lang.Boolean checked = this.enabled;
    boolean checkedBooleanFalse = false;

    title = this.label;
    // A null checked unboxes to false, so the checkbox is shown unchecked.
    if ((dirtyFlags & 0x28L) != 0) {
      // read checked.booleanValue()
      checkedBooleanFalse = ViewDataBinding.safeUnbox(checked);
    }
    if ((dirtyFlags & 0x28L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedBooleanFalse);
    }
    // The listeners and the 14f scaled text size are applied only on a full rebind, that is, on
    // the first pass and after any invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {

      this.checkBox.setOnClickListener(checkClickListener);
      this.rowLayout.setOnClickListener(rowClickListener);
      app.common2.TextViewExtensions.setScaledTextSize(this.label9, 14f);
    }
    if ((dirtyFlags & 0x22L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label9, title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): firstValue
      flag 1 (0x2L): title
      flag 2 (0x4L): secondValue
      flag 3 (0x8L): checked
      flag 4 (0x10L): pressHandler
      flag 5 (0x20L): full rebind
    flag mapping end*/
}
