/*
 * Binds one image block of a press detail page: an image frame with the picture, an included
 * external-link layout, an alliance-image link row with an arrow image and a label, and a comment
 * text. All of it is driven by a PressBodyImageViewState set through setState. executeBindings
 * reads the state's sizes, URLs, flags and Source, then sets margins, visibility, images and
 * texts. Three ClickHandler listeners route taps on the image (id 1), link container (id 2) and
 * link label (id 3) into onClick, which calls the PressDelegate. The included binding is
 * invalidated, checked, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.R;

public class PressDetailBinding2 extends PressFrameBinding2 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The includes are sized for eleven slots. The press_image_external_link layout is
        // included inside slot 2 (content), and its binding lands in slot 9.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(2
            , new String[] {"press_image_external_link"}
            , new int[] {9}
            , new int[] {R.layout.press_image_external_link});
        {
            viewsWithIds = new android.util.SparseIntArray();
            // auxFrame is found by its id and lands in slot 10, the FrameLayout handed to the
            // superclass.
            viewsWithIds.put(jp.miratia.kinarinoapp.R.id.auxFrame, 10);
        }
    }
    // views
    private final android.widget.LinearLayout root;
    private final android.widget.FrameLayout imageFrame;
    private final androidx.constraintlayout.widget.ConstraintLayout content;
    private final app.databinding.PlainDataBinding externalLinkBinding;
    private final android.widget.ImageView imageView;
    private final android.widget.LinearLayout linkContainer;
    private final android.widget.TextView titleView;
    private final android.widget.ImageView arrowView;
    private final android.widget.TextView linkLabel;
    private final android.widget.TextView sourceText;
    // listeners
    private final android.view.View.OnClickListener linkClickListener;
    private final android.view.View.OnClickListener labelClickListener;
    private final android.view.View.OnClickListener imageClickListener;

    public PressDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 root, 1 image frame, 2 content, 3 image, 4 link container, 5 title, 6
        // arrow, 7 link label, 8 comment text, 9 included link binding, 10 auxFrame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private PressDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.imageFrame = (android.widget.FrameLayout) bindings[1];
        this.imageFrame.setTag(null);
        this.content = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.content.setTag(null);
        this.externalLinkBinding = (app.databinding.PlainDataBinding) bindings[9];
        // The included binding is registered as a child instead of having a tag cleared. This
        // class drives it through invalidateAll, hasPendingBindings, setLifecycleOwner and
        // executeBindingsOn.
        setContainedBinding(this.externalLinkBinding);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.linkContainer = (android.widget.LinearLayout) bindings[4];
        this.linkContainer.setTag(null);
        this.titleView = (android.widget.TextView) bindings[5];
        this.titleView.setTag(null);
        this.arrowView = (android.widget.ImageView) bindings[6];
        this.arrowView.setTag(null);
        this.linkLabel = (android.widget.TextView) bindings[7];
        this.linkLabel.setTag(null);
        this.sourceText = (android.widget.TextView) bindings[8];
        this.sourceText.setTag(null);
        setRootTag(root);
        // listeners
        this.linkClickListener = new ClickHandler(this, 2);
        this.labelClickListener = new ClickHandler(this, 3);
        this.imageClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x4 is set. It is also part of the 0x5 mask, so both
                // view blocks run, and the included binding is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        externalLinkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because its bindings are
        // run only from this executeBindings.
        if (externalLinkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (205 == variableId) {
            setState((jp.miratia.kinarinoapp.viewstate.press.PressBodyImageViewState) variable);
        }
        else if (51 == variableId) {
            setHandler((jp.miratia.kinarinoapp.view.press.PressDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included binding shares this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.externalLinkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the state is null, every local keeps its default: flags false, sizes 0, and URLs and
        // texts null. Both margins then take their non-removed values, and every visibility helper
        // receives false.
        jp.miratia.kinarinoapp.viewstate.press.PressBodyImageViewState state = this.pressViewState;
        boolean stateHasComment = false;
        float stateImageWidth = 0;
        java.lang.String stateImageUrl = null;
        float conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadTopConditionalLinkViewPaddingDefault = 0;
        java.lang.String sourceAllianceImageUrl = null;
        boolean stateHasAllianceImageUrl = false;
        float conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadBottom = 0;
        java.lang.String stateComment = null;
        float conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadHorizontal = 0;
        java.lang.String sourceText = null;
        boolean stateHasText = false;
        float stateImageHeight = 0;
        jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Image.Source source = null;
        boolean stateImageLinkable = false;
        float sourceAllianceImageWidth = 0;
        boolean stateRemoveVerticalMargin = false;
        float sourceAllianceImageHeight = 0;
        boolean stateRemoveHorizontalMargin = false;

        // State-derived values are computed only when the state bit or the full-refresh bit is
        // set; 0x5 is 0x1 | 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            if (state != null) {
                // read state.getHasText()
                stateHasText = state.getHasText();

                // read state.imageHeight
                stateImageHeight = state.getImageHeight();

                // read state.getHasComment()
                stateHasComment = state.getHasComment();

                // read state.source
                source = state.getSource();

                // read state.getHasAllianceImageUrl()
                stateHasAllianceImageUrl = state.getHasAllianceImageUrl();

                // read state.removeHorizontalMargin
                stateRemoveHorizontalMargin = state.getRemoveHorizontalMargin();

                // read state.imageUrl
                stateImageUrl = state.getImageUrl();

                // read state.removeVerticalMargin
                stateRemoveVerticalMargin = state.getRemoveVerticalMargin();

                // read state.comment
                stateComment = state.getComment();

                // read state.imageLinkable
                stateImageLinkable = state.isImageLinkable();

                // read state.imageWidth
                stateImageWidth = state.getImageWidth();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(stateRemoveHorizontalMargin) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(stateRemoveVerticalMargin) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(stateRemoveVerticalMargin) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read source.allianceImageWidth
            if (source != null) {
                sourceAllianceImageWidth = source.getAllianceImageWidth();
            }
            // read source.allianceImageUrl
            if (source != null) {
                sourceAllianceImageUrl = source.getAllianceImageUrl();
            }
            // read source.text
            if (source != null) {
                sourceText = source.getText();
            }
            // read source.allianceImageHeight
            if (source != null) {
                sourceAllianceImageHeight = source.getAllianceImageHeight();
            }
            // read state.removeHorizontalMargin ? 0f : image frame margin dimension
            conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadHorizontal = stateRemoveHorizontalMargin ? 0f : imageFrame.getResources().getDimension(R.dimen.default_side_padding);
            // read state.removeVerticalMargin ? 0f : 30f
            conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadBottom = stateRemoveVerticalMargin ? 0f : 30f;
            // read state.removeVerticalMargin ? 0f : 10f
            conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadTopConditionalLinkViewPaddingDefault = stateRemoveVerticalMargin ? 0f : 10f;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Vertical margins go on the root. If removeVerticalMargin is false, the bottom is 30f
            // and the top 10f; if true, both are 0f. Each side of the image frame gets the
            // default_side_padding dimension, or 0f when removeHorizontalMargin is true.
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setMarginBottom(this.root, conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadBottom);
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setMarginTop(this.root, conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadTopConditionalLinkViewPaddingDefault);
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setMarginStart(this.imageFrame, conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadHorizontal);
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setMarginEnd(this.imageFrame, conditionalLinkViewPaddingAuxDefaultConditionalLinkViewPaddingAuxWithImagePadHorizontal);
            // imageLinkable is passed both to the visibility of the included link view and to the
            // image's click-listener binding adapter.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.externalLinkBinding.getRoot(), stateImageLinkable);
            // The main image loads its URL through loadThumbnail, while the arrow image uses
            // loadImage.
            app.common2.ImageBindings.loadThumbnail(this.imageView, stateImageUrl);
            app.binding.adapter.ClickBindingAdapter.setEnabledClickListener(this.imageView, imageClickListener, stateImageLinkable);
            // The aspect ratio comes from the state's width and height; both are 0 when the state
            // is null.
            app.binding.visibility.ViewExt.setAspectRatio(this.imageView, stateImageWidth, stateImageHeight);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.linkContainer, stateHasAllianceImageUrl);
            // The arrow view is sized from the Source's alliance image height and width and shows
            // the alliance image URL.
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setHeight(this.arrowView, sourceAllianceImageHeight);
            app.common2.ImageBindings.loadImage(this.arrowView, sourceAllianceImageUrl);
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setWidth(this.arrowView, sourceAllianceImageWidth);
            // The label follows hasText and shows source.text; the comment view follows hasComment
            // and shows state.comment.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.linkLabel, stateHasText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkLabel, sourceText);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.sourceText, stateHasComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, stateComment);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These listeners and the scaled sizes (12f for title and label, 14f for the comment)
            // depend on no variable, so they are set only on a full refresh. The image listener is
            // set in the state block instead, together with its linkable flag.
            this.linkContainer.setOnClickListener(linkClickListener);
            app.common2.TextViewExtensions.setScaledTextSize(this.titleView, 12f);
            app.common2.TextViewExtensions.setScaledTextSize(this.linkLabel, 12f);
            this.linkLabel.setOnClickListener(labelClickListener);
            app.common2.TextViewExtensions.setScaledTextSize(this.sourceText, 14f);
        }
        // Runs on every pass, so work pending only in the included binding is still executed from
        // here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(externalLinkBinding);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 is the image tap, 2 the link container and 3 the link label. Each case reads
        // the state and handler at tap time, and does nothing if either of them or the state's
        // Source is null.
        switch(sourceId) {
            case 1:
            {
                // localize variables for thread safety
                // state
                jp.miratia.kinarinoapp.viewstate.press.PressBodyImageViewState state = this.pressViewState;
                // handler
                jp.miratia.kinarinoapp.view.press.PressDelegate handler = this.pressViewModel;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler != null && state != null
                boolean handlerJavaLangObjectNullStateJavaLangObjectNull = false;
                // state != null
                boolean stateJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                stateJavaLangObjectNull = (state) != (null);
                handlerJavaLangObjectNullStateJavaLangObjectNull = (handlerJavaLangObjectNull) && (stateJavaLangObjectNull);
                if (handlerJavaLangObjectNullStateJavaLangObjectNull) {
                    // The Source is read again at tap time rather than taken from the last binding
                    // pass, so it reflects the current state object.
                    jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Image.Source source = state.getSource();
                    if (source != null) {
                        // The image tap calls onFollowClick with the state's catalyst, while the
                        // link taps call onTrackedClick with the Source's catalyst. Both pass the
                        // Source's linked URL and the state's externalBrowser flag.
                        handler.onFollowClick(
                                // state.source.linkedUrl
                                source.getLinkedUrl(),
                                // state.catalyst
                                state.getCatalyst(),
                                // state.externalBrowser
                                state.isExternalBrowser());
                    }
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // state
                jp.miratia.kinarinoapp.viewstate.press.PressBodyImageViewState state = this.pressViewState;
                // handler
                jp.miratia.kinarinoapp.view.press.PressDelegate handler = this.pressViewModel;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler != null && state != null
                boolean handlerJavaLangObjectNullStateJavaLangObjectNull = false;
                // state != null
                boolean stateJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                stateJavaLangObjectNull = (state) != (null);
                handlerJavaLangObjectNullStateJavaLangObjectNull = (handlerJavaLangObjectNull) && (stateJavaLangObjectNull);
                if (handlerJavaLangObjectNullStateJavaLangObjectNull) {
                    jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Image.Source source = state.getSource();
                    if (source != null) {
                        // Cases 2 and 3 make the same onTrackedClick call, so the link container
                        // and the label act alike.
                        handler.onTrackedClick(
                                // state.source.linkedUrl
                                source.getLinkedUrl(),
                                // state.source.catalyst
                                source.getCatalyst(),
                                // state.externalBrowser
                                state.isExternalBrowser());
                    }
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                // state
                jp.miratia.kinarinoapp.viewstate.press.PressBodyImageViewState state = this.pressViewState;
                // handler
                jp.miratia.kinarinoapp.view.press.PressDelegate handler = this.pressViewModel;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler != null && state != null
                boolean handlerJavaLangObjectNullStateJavaLangObjectNull = false;
                // state != null
                boolean stateJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                stateJavaLangObjectNull = (state) != (null);
                handlerJavaLangObjectNullStateJavaLangObjectNull = (handlerJavaLangObjectNull) && (stateJavaLangObjectNull);
                if (handlerJavaLangObjectNullStateJavaLangObjectNull) {
                    jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Image.Source source = state.getSource();
                    if (source != null) {
                        handler.onTrackedClick(
                                // state.source.linkedUrl
                                source.getLinkedUrl(),
                                // state.source.catalyst
                                source.getCatalyst(),
                                // state.externalBrowser
                                state.isExternalBrowser());
                    }
                }
                break;
            }
        }
    }
    public void setState(jp.miratia.kinarinoapp.viewstate.press.PressBodyImageViewState state) {
        // Stores the state in pressViewState and sets bit 0x1. Because 0x1 & 0x5 is nonzero, the
        // next pass rebuilds the whole state-driven block, while the 0x4-only listener setup is
        // skipped.
        this.pressViewState = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    public void setHandler(jp.miratia.kinarinoapp.view.press.PressDelegate handler) {
        // No mask in executeBindings tests bit 0x2. The handler still takes effect because onClick
        // reads pressViewModel on each tap.
        this.pressViewModel = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag 3 (0x8L): !state.removeVerticalMargin
        flag 4 (0x10L): state.removeVerticalMargin
        flag 5 (0x20L): !state.removeVerticalMargin
        flag 6 (0x40L): state.removeVerticalMargin
        flag 7 (0x80L): !state.removeHorizontalMargin
        flag 8 (0x100L): state.removeHorizontalMargin
    flag mapping end*/
}
