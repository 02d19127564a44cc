/*
 * Binds a bottom-sheet layout to a CalteFenBottomSheetViewState and a PocketsBottomSheetListener.
 * Setters record which input changed as bits in dirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, then updates only the views whose inputs changed. The
 * pocket name is two-way: the view state's observable field is registered for change notifications
 * and pushed into the EditText, while typing in the EditText is written back through
 * textInverseListener. Clicks on the close, create, select, move, delete and title views arrive
 * through ClickHandler source ids and are routed to the listener in onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;

import app.callback.ClickHandler;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketsBottomSheetListener;
import jp.miratia.kinarinoapp.viewstate.mypocketsbottomsheet.CalteFenBottomSheetViewState;
import jp.miratia.component.core.util.loadingview.LoadingViewState;

public class CalteFenBottomSheetBinding2 extends AbstractCalteFenBottomSheetBinding implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the recycler view is located by resource ID, into slot 13 of the array that mapBindings
     * returns.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each ClickHandler below carries a source id that onClick switches on. The field suffixes do
     * not match those ids: clickListener5 has id 1 and clickListener2 has id 6.
     */
    private final View.OnClickListener clickListener;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final ImageView closeImage;
    @NonNull
    private final LinearLayout createLayout;
    @NonNull
    private final TextView createText;
    @NonNull
    private final ImageView deleteImage;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final ImageView moveImage;
    /**
     * Fires on EditText text changes and copies the current text into the view state's pocket name
     * field, completing the two-way binding.
     */
    private InverseBindingListener textInverseListener;
    /**
     * Pending work as bits: 0x1 pocket name field changed, 0x2 view state set, 0x4 listener set,
     * 0x8 full rebind. Higher bits are added during executeBindings.
     */
    private long dirtyFlags;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TextView selectText;
    @NonNull
    private final LinearLayout selectLayout;
    @NonNull
    private final TextView titleText;

    /**
     * Maps 14 views from the layout into an array whose indices the private constructor reads.
     */
    public CalteFenBottomSheetBinding2(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, CalteFenBottomSheetBinding2.sIncludes, CalteFenBottomSheetBinding2.sViewsWithIds));
    }
    
    private CalteFenBottomSheetBinding2(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // Slots 12 and 13 go to the superclass as the EditText and RecyclerView. The 1 is the
        // number of observable fields this binding can register, namely the pocket name.
        super(dataBindingComponent, view, 1, (EditText)array[12], (RecyclerView)array[13]);
        this.textInverseListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(CalteFenBottomSheetBinding2.this.editText);
                final CalteFenBottomSheetViewState viewState = CalteFenBottomSheetBinding2.this.viewState;
                if (viewState != null) {
                    final ObservableField<String> pocketName = viewState.getPocketName();
                    // Because of these null checks, text typed before a view state with a pocket
                    // name field is set is not written back anywhere.
                    if (pocketName != null) {
                        pocketName.set(text);
                    }
                }
            }
        };
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 0x8.
        this.dirtyFlags = -1L;
        // Clears the tag of each mapped view once it is held in a field.
        this.editText.setTag((Object)null);
        (this.container = (FrameLayout)array[0]).setTag((Object)null);
        (this.contentLayout = (LinearLayout)array[1]).setTag((Object)null);
        (this.titleText = (TextView)array[10]).setTag((Object)null);
        (this.iconImage = (ImageView)array[11]).setTag((Object)null);
        (this.closeImage = (ImageView)array[2]).setTag((Object)null);
        (this.progressBar = (ProgressBar)array[3]).setTag((Object)null);
        (this.createLayout = (LinearLayout)array[4]).setTag((Object)null);
        (this.createText = (TextView)array[5]).setTag((Object)null);
        (this.selectText = (TextView)array[6]).setTag((Object)null);
        (this.selectLayout = (LinearLayout)array[7]).setTag((Object)null);
        (this.moveImage = (ImageView)array[8]).setTag((Object)null);
        (this.deleteImage = (ImageView)array[9]).setTag((Object)null);
        this.setRootTag(view);
        // Source ids are 1 for the close image, 2 create text, 3 select text, 4 move image, 5
        // delete image and 6 title. The listeners are attached to those views in executeBindings,
        // and the id alone decides which listener method onClick calls.
        this.clickListener4 = new ClickHandler(this, 5);
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener5 = new ClickHandler(this, 1);
        this.clickListener2 = new ClickHandler(this, 6);
        this.clickListener1 = new ClickHandler(this, 4);
        this.clickListener = new ClickHandler(this, 2);
        // Sets dirtyFlags to 0x8 and schedules the first executeBindings, which attaches the click
        // listeners and text watcher.
        this.invalidateAll();
    }
    
    /**
     * Called when the registered pocket name field notifies. fieldId 0 means the whole field
     * changed, which sets bit 0x1 so the next pass refreshes the EditText and title.
     */
    private boolean onStateFieldChanged(final ObservableField<String> pocketName, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are dropped. 0x8 alone still runs
            // every section, because each mask tested in executeBindings (0xA, 0xB, 0x8) includes
            // 0x8.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    /**
     * Reads listener and view state at click time, so setting them later takes effect without a
     * rebind. A null listener means the click is ignored.
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        switch (sourceId) {
            case 1: {
                final PocketsBottomSheetListener listener = this.listener;
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            }
            case 2: {
                final PocketsBottomSheetListener listener = this.listener;
                if (listener != null) {
                    listener.onMove();
                }
                break;
            }
            case 3: {
                final PocketsBottomSheetListener listener = this.listener;
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            }
            case 4: {
                final PocketsBottomSheetListener listener = this.listener;
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            }
            case 5: {
                final PocketsBottomSheetListener listener = this.listener;
                if (listener != null) {
                    listener.onEdit();
                }
                break;
            }
            case 6: {
                final CalteFenBottomSheetViewState viewState = this.viewState;
                final PocketsBottomSheetListener listener = this.listener;
                // Reports a title edit only when both a listener and a view state with a pocket
                // name field exist. The field's current value is passed and may be null.
                if (listener != null && viewState != null) {
                    final ObservableField<String> pocketName = viewState.getPocketName();
                    if (pocketName != null) {
                        listener.onTitleEdited(pocketName.get());
                    }
                }
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the pocket name registered in executeBindings, exists, so any other
        // id returns false.
        return localFieldId == 0 && this.onStateFieldChanged((ObservableField<String>)object, fieldId);
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // 54 selects viewState and 51 selects listener. Any other id returns false, so the caller
        // learns the variable does not belong to this layout.
        if (54 == variableId) {
            this.setViewState((CalteFenBottomSheetViewState)variable);
        }
        else {
            if (51 != variableId) {
                return false;
            }
            this.setListener((PocketsBottomSheetListener)variable);
        }
        return true;
    }
    
    /**
     * Recomputes only what the dirty bits require. Mask 0xA drives visibility, the image and the
     * loading views; mask 0xB also covers pocket name changes and drives the text, the title color
     * and the title click.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A change that arrives while views are
        // being updated then sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CalteFenBottomSheetViewState viewState = this.viewState;
        boolean isLoading = false;
        String bookmarkedContentImageUrl;
        boolean isCreate;
        boolean isSelect;
        boolean notExistPocket;
        boolean isError;
        String pocketName;
        boolean existPocket;
        int titleColor;
        boolean hasPocketName;
        // 0xB: view state or pocket name changed, 0xA: view state changed
        if ((dirtyFlags & 0xBL) != 0L) {
            final long stateDirty = dirtyFlags & 0xAL;
            if (stateDirty != 0L) {
                CalteFenBottomSheetViewState.ViewType viewType;
                LoadingViewState initialLoadingViewState;
                if (viewState != null) {
                    viewType = viewState.getViewType();
                    bookmarkedContentImageUrl = viewState.getBookmarkedContentImageUrl();
                    initialLoadingViewState = viewState.getInitialLoadingViewState();
                    existPocket = viewState.isExistPocket();
                }
                else {
                    existPocket = false;
                    viewType = null;
                    bookmarkedContentImageUrl = null;
                    initialLoadingViewState = null;
                }
                isCreate = viewType == CalteFenBottomSheetViewState.ViewType.Create;
                isSelect = viewType == CalteFenBottomSheetViewState.ViewType.Select;
                notExistPocket = !existPocket;
                if (stateDirty != 0L) {
                    dirtyFlags |= isCreate ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0xAL) != 0L) {
                    dirtyFlags |= isSelect ? 0x200L : 0x100L;
                }
                // With no loading state, both the progress bar and the create layout end up
                // hidden.
                if (initialLoadingViewState != null) {
                    isError = initialLoadingViewState.isError();
                    isLoading = initialLoadingViewState.isLoading();
                }
                else {
                    isError = false;
                    isLoading = false;
                }
            }
            else {
                isError = false;
                isCreate = false;
                isSelect = false;
                notExistPocket = false;
                isLoading = false;
                existPocket = false;
                bookmarkedContentImageUrl = null;
            }
            ObservableField<String> pocketNameField;
            if (viewState != null) {
                pocketNameField = viewState.getPocketName();
            }
            else {
                pocketNameField = null;
            }
            // Re-registers local field 0 on every pass, so a newly set view state's pocket name
            // field is observed and the previous one stops being observed. Passing null leaves
            // nothing registered.
            this.updateRegistration(0, pocketNameField);
            if (pocketNameField != null) {
                pocketName = pocketNameField.get();
            }
            else {
                pocketName = null;
            }
            // An empty name counts the same as null. For example, "" gives hasPocketName false, a
            // gray title, and a title that is neither focusable nor clickable.
            hasPocketName = (pocketName != null ? pocketName.length() : 0) != 0;
            if ((dirtyFlags & 0xBL) != 0L) {
                dirtyFlags |= hasPocketName ? 0x80L : 0x40L;
            }
            titleColor = hasPocketName ? R.color.gray_darkest : R.color.gray;
        }
        else {
            isError = false;
            isCreate = false;
            isSelect = false;
            notExistPocket = false;
            existPocket = false;
            hasPocketName = false;
            titleColor = 0;
            pocketName = null;
            bookmarkedContentImageUrl = null;
        }
        final long viewStateDirty = 0xAL & dirtyFlags;
        boolean showSelectLayout;
        boolean showContentLayout;
        if (viewStateDirty != 0L) {
            // The select layout shows in Create mode or when no pocket exists. The content layout
            // shows only in Select mode with an existing pocket. For example, viewType Select with
            // existPocket false shows the select layout and hides the content layout.
            showSelectLayout = isCreate ? true : notExistPocket;
            showContentLayout = isSelect ? existPocket : false;
        }
        else {
            showContentLayout = false;
            showSelectLayout = false;
        }
        if ((0xBL & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, pocketName);
            TextViewExtensions.setTextColorRes(this.titleText, titleColor);
            this.titleText.setFocusable(hasPocketName);
            // The title's click listener is enabled only while a name is present, so source id 6
            // cannot fire with an empty name.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.titleText, this.clickListener2, hasPocketName);
        }
        // 0x8: first binding after invalidateAll
        if ((dirtyFlags & 0x8L) != 0L) {
            // Attached only on a full rebind; the watcher calls textInverseListener after each
            // text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.textInverseListener);
            this.closeImage.setOnClickListener(this.clickListener5);
            this.createText.setOnClickListener(this.clickListener);
            this.selectText.setOnClickListener(this.clickListener3);
            this.moveImage.setOnClickListener(this.clickListener1);
            this.deleteImage.setOnClickListener(this.clickListener4);
        }
        if (viewStateDirty != 0L) {
            ViewExt.setVisibleOrGone(this.contentLayout, showContentLayout);
            ImageBindings.loadImageWithDpRadius(this.iconImage, bookmarkedContentImageUrl, 2);
            ViewExt.setVisibleOrGone(this.progressBar, isLoading);
            // The create layout's visibility follows the error flag of the initial loading state.
            ViewExt.setVisibleOrGone(this.createLayout, isError);
            ViewExt.setVisibleOrGone(this.selectLayout, showSelectLayout);
            // Move and delete images are shown exclusively of each other: existPocket shows move,
            // and its negation shows delete. A null view state therefore shows delete.
            ViewExt.setVisibleOrGone(this.moveImage, existPocket);
            ViewExt.setVisibleOrGone(this.deleteImage, notExistPocket);
        }
    }
    
    @Override
    public void setListener(@Nullable final PocketsBottomSheetListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x4 is not tested by executeBindings, and the listener is only read in onClick,
            // so this rebind changes no view.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(51);
        super.requestRebind();
    }
    
    @Override
    public void setViewState(@Nullable final CalteFenBottomSheetViewState viewState) {
        this.viewState = viewState;
        synchronized (this) {
            // Bit 0x2 makes the next pass refresh every view-state-driven view and re-register the
            // pocket name field.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        CalteFenBottomSheetBinding2.sViewsWithIds.put(R.id.recycler_view_2, 13);
    }
}
