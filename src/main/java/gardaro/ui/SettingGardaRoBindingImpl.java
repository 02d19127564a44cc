/*
 * Binds one GardaRoDTO to a radio-button row. Each setter stores its value, ORs in a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views whose inputs changed. The checked state compares the DTO with the value of the
 * store's selected LiveData, which is registered in observable slot 0 so that its changes set bit
 * 0x1 through onFieldChange. A click on the root layout reaches onClick through ClickHandler with
 * id 1 and calls the action creator's select.
 */
package gardaro.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import jp.miratia.component.settingoutfittaste.GardaRoBindingIds;
import jp.miratia.component.settingoutfittaste.SettingGardaRoActionCreator;
import jp.miratia.component.settingoutfittaste.SettingGardaRoStore;
import jp.miratia.dto.gardaro.GardaRoDTO;

import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;

import app.callback.ClickHandler;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** DataBinding for an outfit taste item. */
public class SettingGardaRoBindingImpl extends SettingGardaRoBinding
    implements ClickHandler.Listener {
  /**
   * Both are null: the layout has no included layouts and no views looked up by id, so mapBindings
   * receives null for each.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final ConstraintLayout rootLayout;
  private final ImageView imageView;
  private final View.OnClickListener mCallback;
  /**
   * Dirty bits, guarded by this: 0x1 selected value changed, 0x2 gardaRo, 0x4 actionCreator,
   * 0x8 store, 0x10 full rebind.
   */
  private long mDirtyFlags = -1L;

  public SettingGardaRoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the number of binding slots: 0 root layout, 1 radio button, 2 title, 3 description and
    // 4 image, matching the casts below.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SettingGardaRoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the single observable slot, used for the store's selected LiveData.
    super(bindingComponent, root, 1, (android.widget.TextView) bindings[3],
        (android.widget.RadioButton) bindings[1], (android.widget.TextView) bindings[2]);
    this.description.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (android.widget.ImageView) bindings[4];
    this.imageView.setTag(null);
    this.radioButton.setTag(null);
    this.title.setTag(null);
    this.setRootTag(root);
    // listeners
    mCallback = new ClickHandler(this, 1);
    // Sets the full-rebind bit, so the first binding pass fills every view and installs the click
    // listener.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR: 0x10 is part of every mask in executeBindings (0x1b, 0x12 and 0x10),
      // so it alone reruns all branches.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot 0 is the one registered by updateLiveDataRegistration in executeBindings.
        return onChangeGardaRoObservable(((MutableLiveData) object), fieldId);
    }
    return false;
  }

  private boolean onChangeGardaRoObservable(MutableLiveData observable,
      int fieldId) {
    // Only the fieldId GardaRoBindingIds.all counts as a change. Returning false leaves the flags
    // untouched and reports no change.
    if (fieldId == GardaRoBindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Unknown ids return false. A known id given a value of the wrong type throws
    // ClassCastException from the cast.
    if (GardaRoBindingIds.gardaRo == variableId) {
      setGardaRo((GardaRoDTO) variable);
    } else if (GardaRoBindingIds.gardaRoSettingActionCreator == variableId) {
      setActionCreator((SettingGardaRoActionCreator) variable);
    } else if (GardaRoBindingIds.gardaRoSettingStore == variableId) {
      setStore((SettingGardaRoStore) variable);
    } else {
      // type not found
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int id, View view) {
    // Fields are copied to locals first. A null actionCreator ignores the click, while a null
    // gardaRo is still passed to select.
    SettingGardaRoActionCreator actionCreator = this.actionCreator;
    GardaRoDTO gardaRo = this.gardaRo;
    if (actionCreator != null) {
      // コーデテイスト選択
      actionCreator.select(gardaRo);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the bits in one locked step means a setter called during this pass
      // sets bits for the next pass instead of having them wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    GardaRoDTO gardaRo = this.gardaRo;
    SettingGardaRoStore store = this.store;

    boolean isChecked = false;

    // title, description, imageUrl
    String gardaRoTitle = null;
    String gardaRoDescription = null;
    String imageUrl = null;
    boolean isViewEnabled = false;
    // The checked state depends on gardaRo, store, the observed value or a full rebind.
    if ((dirtyFlags & 0x1bL) != 0) {

      // Store側の選択値を監視する
      LiveData selectedPair = null;
      if (store != null) {
        selectedPair = store.getSelected();
      }
      // Runs on every pass through this branch, so slot 0 follows whichever LiveData the current
      // store returns. With no store, null is registered.
      updateLiveDataRegistration(0, selectedPair);

      String selected = null;
      if (selectedPair != null) {
        // The value is cast to String. If the LiveData holds no value, null is what reaches
        // isSameTo.
        selected = (String) selectedPair.getValue();
      }

      // 選択値と同じテイストならチェック状態にする
      if (gardaRo != null) {
        // Without a DTO, isChecked stays false and the radio button is unchecked.
        isChecked = gardaRo.isSameTo(selected);
      }
    }
    // Text and image depend only on gardaRo. An actionCreator change (0x4) alone touches no
    // view, since onClick reads the field at click time.
    if ((dirtyFlags & 0x12L) != 0) {

      if (gardaRo != null) {
        // outfit taste title & description & image
        gardaRoTitle = gardaRo.getTitle();
        jp.miratia.dto.core.ImageDTO imageDTO = gardaRo.getImage();
        gardaRoDescription = gardaRo.getDescription();
        if (imageDTO != null) {
          imageUrl = imageDTO.getUrl();
        }
        // The image view is shown only when the DTO has an image. With a null gardaRo, texts
        // are set to null and the image is hidden.
        isViewEnabled = imageDTO != null ? true : false;
      }
    }


    // Uses the same mask as the block that computed the texts, so views are written only when
    // fresh values exist. Example: if only setStore was called, the flags are 0x8, so this block
    // is skipped while the radio block runs.
    if ((dirtyFlags & 0x12L) != 0) {
      // binding
      TextViewBindingAdapter.setText(this.description, gardaRoDescription);
      ImageViewExt.loadImage(this.imageView, imageUrl);
      ViewExt.setVisibleOrGone(this.imageView, isViewEnabled);
      TextViewBindingAdapter.setText(this.title, gardaRoTitle);
    }

    // mCallback never changes, so the listener is set only on a full rebind.
    if ((dirtyFlags & 0x10L) != 0) {
      // click_events: SettingGardaRoActionCreator#select呼び出し
      rootLayout.setOnClickListener(mCallback); // コールバック=OnClickListenerを設定
    }

    if ((dirtyFlags & 0x1bL) != 0) {
      // isSameToの結果でsetCheckedを呼び出し
      CompoundButtonBindingAdapter.setChecked(radioButton, isChecked);

    }
  }

  /**
   * The field is set before the dirty bit, and requestRebind schedules executeBindings, which
   * reads the field at that point. The other two setters follow the same order with bits 0x4 and
   * 0x8.
   */
  public void setGardaRo(GardaRoDTO GardaRo) {
    this.gardaRo = GardaRo;

    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(GardaRoBindingIds.gardaRo);
    super.requestRebind();
  }

  public void setActionCreator(SettingGardaRoActionCreator actionCreator) {
    this.actionCreator = actionCreator;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(GardaRoBindingIds.gardaRoSettingActionCreator);
    super.requestRebind();
  }

  public void setStore(SettingGardaRoStore store) {
    this.store = store;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(GardaRoBindingIds.gardaRoSettingStore);
    super.requestRebind();
  }

}
