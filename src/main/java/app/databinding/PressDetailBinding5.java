/*
 * Binds a press article's supervisor block: heading, avatar image, title, name, a decorated
 * comment list, and a source area with text and a sized alliance image. Four setters store the
 * delegate, supervisor, comment handler and image source into inherited fields and raise distinct
 * dirty bits; executeBindings takes and clears the bits under the lock, reads only the inputs
 * whose bits are set and updates the matching views. Two ClickHandler listeners, on the source
 * text and the alliance layout, call the delegate at tap time with the current image source.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.dto.core.DecoratableTextDTO;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import app.link.TextLinkDelegate;

public class PressDetailBinding5 extends PressPartBinding implements ClickHandler.Listener {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    
    private static final SparseIntArray VIEW_VALUES = null;
    
    /**
     * Bits: 0x1 delegate, 0x2 supervisor, 0x4 comment handler, 0x8 image source, 0x10 full rebind.
     * The delegate bit appears in no view mask because only onClick uses the delegate.
     */
    private long mDirtyFlags = -1L;
    
    private final android.widget.LinearLayout containerLayout;
    
    private final android.widget.ImageView sourceImage;

    private final android.widget.LinearLayout sourceLayout;

    private final android.widget.ImageView allianceImage;

    private final android.widget.LinearLayout allianceLayout;

    private final android.widget.TextView commentText;

    private final android.widget.TextView headingText;

    private final android.widget.TextView nameText;

    private final android.widget.TextView sourceTextView;

    private final android.widget.TextView supplementText;

    private final android.widget.TextView titleText;

    private final View.OnClickListener commentClickListener;

    private final View.OnClickListener allianceClickListener;

    public PressDetailBinding5(DataBindingComponent bindingComponent, View root) {
        // Eleven binding slots; index 0 is the root LinearLayout and the rest are tagged child
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_VALUES));
    }
    private PressDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.sourceLayout = (android.widget.LinearLayout) bindings[1];
        this.sourceLayout.setTag(null);
        // commentText sits in slot 10; slots follow the layout, not the order of these
        // assignments.
        this.commentText = (android.widget.TextView) bindings[10];
        this.commentText.setTag(null);
        this.headingText = (android.widget.TextView) bindings[2];
        this.headingText.setTag(null);
        this.sourceImage = (android.widget.ImageView) bindings[3];
        this.sourceImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[5];
        this.nameText.setTag(null);
        this.supplementText = (android.widget.TextView) bindings[6];
        this.supplementText.setTag(null);
        this.allianceLayout = (android.widget.LinearLayout) bindings[7];
        this.allianceLayout.setTag(null);
        this.sourceTextView = (android.widget.TextView) bindings[8];
        this.sourceTextView.setTag(null);
        this.allianceImage = (android.widget.ImageView) bindings[9];
        this.allianceImage.setTag(null);
        setRootTag(root);
        // Source id 2 marks taps on commentText and id 1 taps on allianceLayout; both reach
        // onClick.
        this.commentClickListener = new ClickHandler(this, 2);
        this.allianceClickListener = new ClickHandler(this, 1);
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
            // Only the full-rebind bit 0x10 is set, yet every view mask below includes it, so the
            // first pass applies every view property.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 171, 54 and 189 select delegate, supervisor and comment handler, BR.source the image
        // source; unknown ids return false.
        if (171 == variableId) {
            setPresenter((PressDelegate) variable);
        }
        else if (54 == variableId) {
            setSupervisor((PressDetailDTO.Press.Part.Supervisor) variable);
        }
        else if (189 == variableId) {
            setCommentHandler((TextLinkDelegate) variable);
        }
        else if (BR.source == variableId) {
            setSource((PressDetailDTO.Press.Part.Supervisor.SupervisorImage.Source) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSupervisor(PressDetailDTO.Press.Part.Supervisor Supervisor) {
        this.supervisor = Supervisor;
        synchronized(this) {
            // Bit 0x2 drives the heading, title, name, avatar, the visibility toggles and the
            // decorated comment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Stores the Source in the inherited supervisorImage field, the same field onClick reads.
     */
    public void setSource(PressDetailDTO.Press.Part.Supervisor.SupervisorImage.Source Source) {
        this.supervisorImage = Source;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.source);
        super.requestRebind();
    }
    public void setPresenter(PressDelegate Presenter) {
        this.pressViewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    /**
     * Stored in the inherited dataSource field; it affects only the decorated comment text.
     */
    public void setCommentHandler(TextLinkDelegate CommentHandler) {
        this.dataSource = CommentHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied once after the flags are taken; a setter running later raises its bit
        // again for the next pass.
        PressDetailDTO.Press.Part.Supervisor supervisor = this.supervisor;
        TextLinkDelegate commentHandler = dataSource;
        PressDetailDTO.Press.Part.Supervisor.SupervisorImage.Source source = supervisorImage;
        List<DecoratableTextDTO.Normal> supervisorComment = null;
        PressDetailDTO.Press.Part.Supervisor.SupervisorImage supervisorImage = null;
        String supervisorHeading = null;
        String supervisorTitle = null;
        String supervisorName = null;
        String supervisorImageUrl = null;
        boolean supervisorExistSourceAlliance = false;
        boolean supervisorExistSourceText = false;
        boolean supervisorHeadingNotEmpty = false;
        boolean supervisorTitleNotEmpty = false;
        int sourceAllianceImageWidth = 0;
        int sourceAllianceImageHeight = 0;
        String sourceAllianceImageUrl = null;
        String sourceText = null;

        // Mask 0x16 is supervisor, comment handler or full rebind: the comment list is read
        // because the supplement text needs both the list and the handler.
        if ((dirtyFlags & 0x16L) != 0) {
            if (supervisor != null) {
                // read supervisor.comment
                supervisorComment = supervisor.getComment();
            }
            // Nested mask 0x12 (supervisor or full rebind) limits the remaining reads to passes
            // that update heading, title, name and image; for example a handler-only change, 0x4,
            // passes the outer test but skips this block.
            if ((dirtyFlags & 0x12L) != 0) {
                if (supervisor != null) {
                    // read supervisor.image
                    supervisorImage = supervisor.getImage();
                    // read supervisor.heading
                    supervisorHeading = supervisor.getHeading();
                    // read supervisor.title
                    supervisorTitle = supervisor.getTitle();
                    // read supervisor.name
                    supervisorName = supervisor.getName();
                }

                // With no supervisor or no image, the URL stays null and both source flags stay
                // false, which hides commentText and allianceLayout.
                if (supervisorImage != null) {
                    // read supervisor.image.existSourceAlliance
                    supervisorExistSourceAlliance = supervisorImage.existSourceAlliance();
                    // read supervisor.image.url
                    supervisorImageUrl = supervisorImage.getUrl();
                    // read supervisor.image.existSourceText
                    supervisorExistSourceText = supervisorImage.existSourceText();
                }
                boolean supervisorHeadingIsEmpty = false;
                if (supervisorHeading != null) {
                    // read supervisor.heading.isEmpty()
                    supervisorHeadingIsEmpty = supervisorHeading.isEmpty();
                }
                boolean supervisorTitleIsEmpty = false;
                if (supervisorTitle != null) {
                    // read supervisor.title.isEmpty()
                    supervisorTitleIsEmpty = supervisorTitle.isEmpty();
                }
                // a missing heading or title counts as not empty
                supervisorHeadingNotEmpty = !supervisorHeadingIsEmpty;
                supervisorTitleNotEmpty = !supervisorTitleIsEmpty;
            }
        }
        // Mask 0x18 is image source or full rebind; a null source leaves text and URL null and
        // both sizes 0.
        if ((dirtyFlags & 0x18L) != 0) {
                if (source != null) {
                    // read source.allianceImageWidth
                    sourceAllianceImageWidth = source.getAllianceImageWidth();
                    // read source.text
                    sourceText = source.getText();
                    // read source.allianceImageUrl
                    sourceAllianceImageUrl = source.getAllianceImageUrl();
                    // read source.allianceImageHeight
                    sourceAllianceImageHeight = source.getAllianceImageHeight();
                }
        }

        // The whole source layout's visibility follows the heading being non-empty, while
        // commentText and allianceLayout follow the image's source flags.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewExt.setVisibleOrGone(this.sourceLayout, supervisorHeadingNotEmpty);
            ViewExt.setVisibleOrGone(this.commentText, supervisorExistSourceText);
            TextViewBindingAdapter.setText(this.headingText, supervisorHeading);
            ImageBindings.loadImageWithDpRadius(this.sourceImage, supervisorImageUrl, 40);
            ViewExt.setVisibleOrGone(this.titleText, supervisorTitleNotEmpty);
            TextViewBindingAdapter.setText(this.titleText, supervisorTitle);
            TextViewBindingAdapter.setText(this.nameText, supervisorName);
            ViewExt.setVisibleOrGone(this.allianceLayout, supervisorExistSourceAlliance);
        }
        // Constant settings applied only on a full rebind: per-view scaled text sizes from 12f to
        // 17f and the two click listeners.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewExtensions.setScaledTextSize(this.commentText, 12f);
            this.commentText.setOnClickListener(this.commentClickListener);
            TextViewExtensions.setScaledTextSize(this.headingText, 14f);
            TextViewExtensions.setScaledTextSize(this.titleText, 13f);
            TextViewExtensions.setScaledTextSize(this.nameText, 17f);
            TextViewExtensions.setScaledTextSize(this.supplementText, 12f);
            this.allianceLayout.setOnClickListener(this.allianceClickListener);
            TextViewExtensions.setScaledTextSize(this.sourceTextView, 12f);
        }
        // Source-driven values: commentText gets the source text, and allianceImage is sized by
        // height then width and loaded from the source's alliance fields.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.commentText, sourceText);
            ViewExtensionKt.setHeightDp(this.allianceImage, sourceAllianceImageHeight);
            ImageBindings.loadImage(this.allianceImage, sourceAllianceImageUrl);
            ViewExtensionKt.setWidthDp(this.allianceImage, sourceAllianceImageWidth);
        }
        // Re-renders the supervisor comment list into supplementText whenever the list or the
        // handler may have changed.
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewExtensions.setDecoratedTexts(this.supplementText, supervisorComment, commentHandler);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // Both branches behave the same: each passes the source's url and catalyst with false to
        // the delegate, and does nothing unless delegate and source are both set.
        switch(sourceId) {
            case 2: {
                PressDelegate presenter = pressViewModel;
                PressDetailDTO.Press.Part.Supervisor.SupervisorImage.Source source = supervisorImage;
                if (presenter != null && source != null) {
                    presenter.onTrackedTap(source.getUrl(), source.getCatalyst(), false);
                }
                break;
            }
            case 1: {
                PressDelegate presenter = pressViewModel;
                PressDetailDTO.Press.Part.Supervisor.SupervisorImage.Source source = supervisorImage;
                if (presenter != null && source != null) {
                    presenter.onTrackedTap(source.getUrl(), source.getCatalyst(), false);
                }
                break;
            }
        }
    }
}
