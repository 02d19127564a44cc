/*
 * Binds the search box layout: a LinearLayout root and an EditText kept in step with a
 * SearchBoxParams view model. Setters and observed-field callbacks set bits in mDirtyFlags and
 * request a rebind. `executeBindings` then takes and clears those bits and updates only the view
 * properties the bits cover. Text flows both ways: changes to the model's search field are written
 * to the EditText, and typing is written back through an inverse-binding listener. A click on the
 * EditText is routed through a ClickHandler to the clear listener.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.navigation6.BR;
import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import app.callback.ClickHandler;
import searchbox.SearchBoxParams;

@SuppressWarnings("unused")
public class SearchBoxBinding extends SearchBindingBase implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final android.view.View.OnClickListener clickListener;

    // Writes text typed into the edit text back to the view model's search field
    private androidx.databinding.InverseBindingListener searchTextAttrChanged =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // When there is no view model or its search field is null, the typed text is
                    // not stored anywhere.
                    String textValue = TextViewBindingAdapter.getTextString(SearchBoxBinding.this.editText);
                    SearchBoxParams viewModelGet = viewModel;
                    if ((viewModelGet != null)) {
                        ObservableField searchFieldGet = viewModelGet.getSearchField();
                        if (searchFieldGet != null) {
                            searchFieldGet.set(textValue);
                        }
                    }
                }
            };
    /**
     * Bit 1 means the search field changed, 2 means the view model was set, 4 means the listener
     * was set, and 8 means full invalidation. The initial -1 marks everything dirty until the
     * constructor's `invalidateAll` replaces it with 8.
     */
    private long mDirtyFlags = -1L;

    public SearchBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two views into an array: index 0 is the root layout and index 1
        // is the edit text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observer slot 0, which `executeBindings` uses for the view
        // model's search field.
        super(bindingComponent, root, 1, (EditText) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        // The callback ID 1 is passed back to `onClick`, which does not use it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only the all-properties field ID marks bit 1. Any other ID leaves the flags untouched and
     * reports no change.
     */
    private boolean onChangeSearchField(ObservableField searchField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
            // Setting 8 rather than OR-ing it drops the finer bits, because bit 8 already passes
            // every mask in `executeBindings`.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // The listener is read at click time, so setting a new one needs no rebind. This is why
        // bit 4 matches no mask in `executeBindings`.
        SearchBoxView.ClearListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onClear();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeSearchField((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable IDs return false so the caller knows the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchBoxParams) variable);
        } else if (BR.listener == variableId) {
            setListener((SearchBoxView.ClearListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        SearchBoxParams viewModel = null;
        String viewModelSearchFieldGetValue = null;
        ObservableField searchField = null;
        String stringViewModelHint = null;
        boolean viewModelFocusable = false;

        // The flags are swapped out under the lock, so changes made during this pass set new bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = this.viewModel;

        // Mask 11 is 8|2|1. For example, a search-field change leaves dirtyFlags at 1: 1&11 is
        // nonzero, so the text is re-read, but 1&10 is zero, so the hint and focusability are left
        // as they are.
        if ((dirtyFlags & 11) != 0) {
            if (viewModel != null) {
                if ((dirtyFlags & 10) != 0) {
                    viewModelFocusable = viewModel.isFocusable();
                }

                searchField = viewModel.getSearchField();
                if ((dirtyFlags & 10) != 0) {
                    stringViewModelHint = viewModel.getHint();
                }
            }

            // Re-registers slot 0 on the current search field, so later changes to it reach
            // `onFieldChange`. A null field leaves nothing observed.
            updateRegistration(0, searchField);

            if (searchField != null) {
                viewModelSearchFieldGetValue = (String) searchField.get();
            }
        }
        // Bit 8 is set only by `invalidateAll`, so the click listener and text watcher are
        // installed on a full rebind and not on each later update.
        if ((dirtyFlags & 8) != 0) {
            this.editText.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, searchTextAttrChanged);
        }
        // Mask 10 is 8|2. After `setViewModel`, dirtyFlags is 2, so the focusability and hint are
        // reapplied, and because 2&11 is nonzero the text is reapplied as well.
        if ((dirtyFlags & 10) != 0) {
            this.editText.setFocusable(viewModelFocusable);
            this.editText.setFocusableInTouchMode(viewModelFocusable);
            this.editText.setHint(stringViewModelHint);
        }
        if ((dirtyFlags & 11) != 0) {
            // TextViewBindingAdapter.setText leaves the text unchanged when it already matches, so
            // text that the inverse listener writes back does not reset the field while the user
            // types.
            TextViewBindingAdapter.setText(this.editText, viewModelSearchFieldGetValue);
        }
    }

    @Override
    public void setViewModel(@Nullable SearchBoxParams viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable SearchBoxView.ClearListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
}
