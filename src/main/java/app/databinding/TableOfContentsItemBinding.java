/*
 * Binds one table-of-contents entry: a clickable LinearLayout whose TextView shows the content
 * title, with a start margin taken from a scale value. Setters for content, handler and ratio each
 * store their value, set one dirty bit and request a rebind. executeBindings copies and clears the
 * bits and updates the margin and text only when their inputs changed. A root click reaches
 * onClick through a ClickHandler and passes the current content to the handler.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.TableOfContentsListener;

public class TableOfContentsItemBinding extends app.databinding.ContentsItemBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 content, 0x2 handler, 0x4 scale, 0x8 full invalidation. invalidateAll in the
     * constructor replaces this all-ones start with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView titleText;
    // listeners
    private final android.view.View.OnClickListener onClickListener;

    @Override
    protected void executeBindings() {
        // Dirty Flags
        long dirtyFlags;
        // Copying and clearing under the lock lets a setter that runs mid-pass have its bit
        // handled next time instead of dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bindees
        @Nullable
        PressDetailDTO.Press.Part.TableOfContents.Content bindeeContent = content;
        @Nullable
        java.lang.Float bindeeScale = scale;

        java.lang.String contentTitle;
        // 0x9 is content or full invalidation; a null content sets the title to null.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean contentNotNull = bindeeContent != null;

            if (contentNotNull) {
                contentTitle = bindeeContent.getTitle();
            } else {
                contentTitle = null;
            }
        } else {
            contentTitle = null;
        }
        float scaleValue;
        // 0xc is scale or full invalidation. E.g. setRatio(null) gives flags 0x4: safeUnbox turns
        // the null into 0f, setStartMarginDensity gets 0f, and the title is untouched because 0x4
        // & 0x9 is 0.
        if ((dirtyFlags & 0xcL) != 0) {
            scaleValue = ViewDataBinding.safeUnbox(bindeeScale);
        } else {
            scaleValue = 0f;
        }

        // The listener never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            layoutRoot.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionKt.setStartMarginDensity(this.titleText, scaleValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contentTitle);
        }
    }

    /**
     * sourceId is ignored because the only ClickHandler uses id 1. Without a handler the click
     * does nothing, but a null content is still passed on.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety

        // content
        PressDetailDTO.Press.Part.TableOfContents.Content content = this.content;
        // handler
        TableOfContentsListener handler = this.handler;


        boolean handlerMethodCallbackIsNotNull = handler != null;
        if (handlerMethodCallbackIsNotNull) {
            handler.onContentClick(content);
        }
    }

    public TableOfContentsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the two views: the root at index 0 and the title at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TableOfContentsItemBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull android.view.View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 0);

        layoutRoot = ((android.widget.LinearLayout) bindings[0]);
        layoutRoot.setTag(null);
        titleText = ((android.widget.TextView) bindings[1]);
        titleText.setTag(null);

        setRootTag(root);
        this.onClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Pending Bindings.
     *
     * @return true if any inner values are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variables:
     * <p>
     * - content
     * - handler
     * - ratio
     **/
    @Override
    public boolean setVariable(int variableId , @Nullable Object variable)  {
        boolean variableSet = false;
        // Ids not listed return false; a value of the wrong type fails on the cast.
        switch (variableId) {
            case BR.content: {
                setContent((PressDetailDTO.Press.Part.TableOfContents.Content) variable);
                variableSet = true;
                break;
            }
            case 51: {
                setHandler((TableOfContentsListener) variable);
                variableSet = true;
                break;
            }
            case 103: {
                setRatio((java.lang.Float) variable);
                variableSet = true;
                break;
            }
            default:
                break;
        }
        return variableSet;
    }

    public void setContent(@Nullable PressDetailDTO.Press.Part.TableOfContents.Content content) {
        this.content = content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is tested by no branch of executeBindings; the handler is read only in onClick.
     */
    public void setHandler(@Nullable TableOfContentsListener handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Stores the value in scale, the field executeBindings reads for the start margin.
     */
    public void setRatio(@Nullable java.lang.Float ratio) {
        this.scale = ratio;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
}
