/*
 * Fills a row from a press link: the linked press's eye-catch image and title, and the link's
 * comment, and sends taps on the row to the presenter. Three variables are held: link (dirty bit
 * 0x2), state (0x1) and presenter (0x4). Only link changes the views; state and presenter are read
 * when a tap arrives. Bit 0x8 marks the fixed setup of the click listener, bold title and text
 * sizes, and the constructor sets it through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Binds a linked press item: the image, an underlined title and the comment. Tapping the row
 * opens the linked press through the presenter.
 */
public class PressItemBinding5 extends PressDetailBinding4 implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final LinearLayout root;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public PressItemBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views, the root row, image, title and subtitle, at indexes 0 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PressItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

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
    public void invalidateAll() {
        synchronized (this) {
                    // Only 0x8 is set, but it also matches the 0xa mask, so the first pass binds
                    // both the fixed setup and the link, which is null until setLink is called.
                    mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three ids are accepted: 17 for the bookmark state, 54 for the link and 51 for the
        // presenter; any other id returns false.
        if (17 == variableId) {
            setState((BookmarkViewState) variable);
        }
        else if (54 == variableId) {
            setLink((PressDetailDTO.Press.Part.PressLink) variable);
        }
        else if (51 == variableId) {
            setPresenter((PressDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the lock, so a setter that runs during this pass is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String linkComment = null;
        java.lang.String dtoTitle = null;
        boolean dtoTitleEmpty = false;
        boolean androidxDataBindingSafeUnboxDtoTitle = false;
        java.lang.String dtoTitleEyeCatchUrl = null;
        jp.miratia.dto.press.PressListItemDTO linkPress = null;
        jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.PressLink link = mLink;

        // 0xa is the link bit (0x2) plus the initial bit (0x8), so setting only state or presenter
        // redraws nothing.
        if ((dirtyFlags & 0xaL) != 0) {

                if (link != null) {
                    // read link.comment
                    linkComment = link.getComment();
                    // read link.press
                    linkPress = link.getPress();
                }


                // A null link, or a link with no press, leaves the title, URL and comment null
                // rather than throwing.
                if (linkPress != null) {
                    // read link.press.title
                    dtoTitle = linkPress.getTitle();
                    // read link.press.eyeCatchUrl
                    dtoTitleEyeCatchUrl = linkPress.getEyeCatchUrl();
                }


                // A null title keeps dtoTitleEmpty false, so the title view gets true below; only
                // an empty string gives false.
                if (dtoTitle != null) {
                    // read link.press.title.empty
                    dtoTitleEmpty = dtoTitle.isEmpty();
                }


                // read !link.press.title.empty
                androidxDataBindingSafeUnboxDtoTitle = !dtoTitleEmpty;
        }
        // These calls need no variable, so they repeat only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.root.setOnClickListener(clickListener);
            app.common2.TextViewExtensions.setBoldStyle(this.title, true);
            app.common2.TextViewExtensions.setScaledTextSize(this.title, 15.0f);
            app.common2.TextViewExtensions.setScaledTextSize(this.subtitle, 14.0f);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            app.common2.ImageBindings.loadImageWithDpRadius(this.image, dtoTitleEyeCatchUrl, 2);
            // Example: a title of "" gives false here, while "News" or null gives true; the same
            // title is then passed to setUnderlinedText.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.title, androidxDataBindingSafeUnboxDtoTitle);
            app.common2.TextViewExtensions.setUnderlinedText(this.title, dtoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, linkComment);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // state
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState state = mState;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // link != null
        boolean linkJavaLangObjectNull = false;
        // link
        jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.PressLink link = mLink;
        // presenter
        jp.miratia.kinarinoapp.view.press.PressDelegate presenter = mPresenter;



        // A tap does nothing until a presenter has been set.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            linkJavaLangObjectNull = (link) != (null);
            // A link is needed as well; a null state is passed through unchanged.
            if (linkJavaLangObjectNull) {


                // The row opens the linked press with its bookmark state. getPress() is passed
                // unchecked, even though the binding code above treats it as possibly null.
                presenter.onPressSelected(link.getPress(), state, null);
            }
        }
    }
    /**
     * Sets bit 0x1, which no branch of executeBindings tests; the value matters only to onClick,
     * which reads mState when the row is tapped.
     */
    public void setState(BookmarkViewState state) {
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Like setState, bit 0x4 drives no view update; onClick reads mPresenter at tap time.
     */
    public void setPresenter(jp.miratia.kinarinoapp.view.press.PressDelegate presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * The only setter whose bit, 0x2, redraws the views.
     */
    public void setLink(PressDetailDTO.Press.Part.PressLink link) {
        this.mLink = link;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): link
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
