/*
 * Binds one tweet card. The tweet (bit 0x2) supplies the author, date, text and images, and sets
 * whether the text, media and video are visible. The player model (0x4) supplies an image URL and
 * an observable duration whose changes raise bit 0x1. The press listener (0x8) receives link and
 * video clicks and is handed to the image and text views. Setters store a value, raise its bit and
 * request a rebind; executeBindings consumes the bits and updates only the affected views, and bit
 * 0x10 forces a complete pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.BR;

public class TweetItemBinding extends PressTweetBinding implements ClickHandler.Listener {


    private static final IncludedLayouts sIncludes = null;
    /**
     * No view is located by plain id, so all twelve slots are filled from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout containerLayout;
    private final android.widget.RelativeLayout rootLayout;
    private final jp.miratia.kinarinoapp.view.press.TweetImageView tweetImage;
    private final TextView tweetDateText;
    private final TextView screenNameText;
    private final TextView tweetBodyText;
    private final androidx.cardview.widget.CardView mediaCard;
    private final android.widget.FrameLayout videoFrame;
    private final ImageView avatarImage;
    private final TextView userNameText;
    // listeners
    private final android.view.View.OnClickListener userLinkClickListener;
    private final android.view.View.OnClickListener videoClickListener;
    private final android.view.View.OnClickListener tweetClickListener;

    public TweetItemBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: slots 0, 1 and 4 to 11 become fields here, while slots 2 and 3 go to the
        // base, which exposes them as imageView and titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TweetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; local field 0 is the player model's
        // duration field, registered in executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.tweetImage = (jp.miratia.kinarinoapp.view.press.TweetImageView) bindings[10];
        this.tweetImage.setTag(null);
        this.tweetDateText = (TextView) bindings[11];
        this.tweetDateText.setTag(null);
        this.screenNameText = (TextView) bindings[4];
        this.screenNameText.setTag(null);
        this.tweetBodyText = (TextView) bindings[5];
        this.tweetBodyText.setTag(null);
        this.mediaCard = (androidx.cardview.widget.CardView) bindings[6];
        this.mediaCard.setTag(null);
        this.videoFrame = (android.widget.FrameLayout) bindings[7];
        this.videoFrame.setTag(null);
        this.avatarImage = (ImageView) bindings[8];
        this.avatarImage.setTag(null);
        this.userNameText = (TextView) bindings[9];
        this.userNameText.setTag(null);
        // The views held by the base get their tags cleared too, like the views assigned above.
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.userLinkClickListener = new ClickHandler(this, 2);
        this.videoClickListener = new ClickHandler(this, 3);
        this.tweetClickListener = new ClickHandler(this, 1);
        // Called last, so the three listeners above already exist when the first pass installs
        // them.
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all, which ObservableField.set reports) marks bit 0x1 and
     * returns true, so the base schedules a rebind; changes reported with any other field id are
     * ignored.
     */
    private boolean onChangeFormattedDuration(ObservableField<java.lang.Integer> FormattedDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
                // Only 0x10 is set, but every mask in executeBindings contains it, so all blocks
                // run, including the one that installs the three click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the tweet and listener to locals before the null checks, so a
        // concurrent setter cannot swap them in between, and does nothing unless both are
        // non-null; an id outside 1 to 3 is ignored.
        switch(sourceId) {
            // Id 1 is the handler on containerLayout, so a click on the card opens the tweet link.
            case 1: {
                // localize variables for thread safety
                // tweet
                jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Tweet tweet = this.tweet;
                // pressListener
                jp.miratia.kinarinoapp.view.press.PressDelegate pressListener = pressItemListener;
                // pressListener != null
                boolean pressListenerJavaLangObjectNull = false;
                // tweet != null
                boolean tweetJavaLangObjectNull = false;



                pressListenerJavaLangObjectNull = (pressListener) != (null);
                tweetJavaLangObjectNull = (tweet) != (null);
                if (pressListenerJavaLangObjectNull && tweetJavaLangObjectNull) {



                    pressListener.onTagClick(tweet.getTweetLink());
                }
                break;
            }
            // Id 2 is the handler on rootLayout, which opens the user link through the same
            // onTagClick callback.
            case 2: {
                // localize variables for thread safety
                // tweet
                jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Tweet tweet = this.tweet;
                // pressListener
                jp.miratia.kinarinoapp.view.press.PressDelegate pressListener = pressItemListener;
                // pressListener != null
                boolean pressListenerJavaLangObjectNull = false;
                // tweet != null
                boolean tweetJavaLangObjectNull = false;



                pressListenerJavaLangObjectNull = (pressListener) != (null);
                tweetJavaLangObjectNull = (tweet) != (null);
                if (pressListenerJavaLangObjectNull && tweetJavaLangObjectNull) {



                    pressListener.onTagClick(tweet.getUserLink());
                }
                break;
            }
            // Id 3 is the handler on videoFrame and passes the tweet's video to onVideoClick.
            case 3: {
                // localize variables for thread safety
                // tweet
                jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Tweet tweet = this.tweet;
                // pressListener
                jp.miratia.kinarinoapp.view.press.PressDelegate pressListener = pressItemListener;
                // pressListener != null
                boolean pressListenerJavaLangObjectNull = false;
                // tweet != null
                boolean tweetJavaLangObjectNull = false;



                pressListenerJavaLangObjectNull = (pressListener) != (null);
                tweetJavaLangObjectNull = (tweet) != (null);
                if (pressListenerJavaLangObjectNull && tweetJavaLangObjectNull) {



                    pressListener.onVideoClick(tweet.getVideo());
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; the unchecked cast holds because
        // updateRegistration(0, ...) registers only the duration field.
        switch (localFieldId) {
            case 0 :
                return onChangeFormattedDuration((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared by number; a value of the wrong type throws ClassCastException at the
        // cast, and an unknown id returns false.
        if (54 == variableId) {
            setTweet((jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Tweet) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel) variable);
        }
        else if (51 == variableId) {
            setPressListener((jp.miratia.kinarinoapp.view.press.PressDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits raised during this pass start a
        // new pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // tweet
        jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Tweet tweet = this.tweet;
        // tweet.userScreenName
        java.lang.String tweetUserScreenName = null;
        // tweet.tweetDateString
        java.lang.String tweetTweetDateString = null;
        // tweet.images
        java.util.List<jp.miratia.dto.core.ImageDTO> tweetImages = null;
        // tweet.userIconUrl
        java.lang.String tweetUserIconUrl = null;
        // tweet.hasText
        boolean tweetHasText = false;
        // tweet.hasImage
        boolean tweetHasImage = false;
        // tweet.userName
        java.lang.String tweetUserName = null;
        // tweet.hasVideo
        boolean tweetHasVideo = false;
        // tweet.hasMedia
        boolean tweetHasMedia = false;
        // playerModel
        jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel playerModel = processAVPlayerModel;
        // pressListener
        jp.miratia.kinarinoapp.view.press.PressDelegate pressListener = pressItemListener;
        // playerModel.durationField.get()
        java.lang.Integer playerModelDurationFieldGet = null;
        // playerModel.tapTarget
        java.lang.String playerModelTapTarget = null;
        // playerModel.durationField
        androidx.databinding.ObservableField<java.lang.Integer> playerModelDurationField = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(playerModel.durationField.get())
        int playerModelDurationFieldGetJavaLangObjectNullDatabindingJavaLangIntegerPojoint0 = 0;
        // tweet.tweetText
        java.util.List<jp.miratia.dto.core.DecoratableTextDTO.Normal> tweetTweetText = null;

        // 0x15 covers a duration change (0x1), a new player model (0x4) and a full pass (0x10).
        // Example: setting durationField to 95 raises 0x1; this block reads 95, and the matching
        // block below shows it in userNameText. A null model or null value unboxes to 0.
        if ((dirtyFlags & 0x15L) != 0) {

                // playerModel != null
                boolean playerModelJavaLangObjectNull = false;



                playerModelJavaLangObjectNull = (playerModel) != (null);
            if (playerModelJavaLangObjectNull) {



                    // read playerModel.durationField
                    playerModelDurationField = playerModel.getDurationField();
            }


            // Moves observation from the previous duration field to the current one, or drops it
            // when the model or its field is null, so later set() calls on an old model's field no
            // longer mark this binding dirty.
            updateRegistration(0, playerModelDurationField);


            if (playerModelDurationField != null) {
                // read playerModel.durationField.get()
                playerModelDurationFieldGet = playerModelDurationField.get();
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(playerModel.durationField.get())
                playerModelDurationFieldGetJavaLangObjectNullDatabindingJavaLangIntegerPojoint0 = androidx.databinding.ViewDataBinding.safeUnbox(playerModelDurationFieldGet);
        }
        // 0x14 leaves out 0x1, so a duration change does not reload the image from tapTarget.
        if ((dirtyFlags & 0x14L) != 0) {

                // playerModel != null
                boolean playerModelJavaLangObjectNull = false;



                playerModelJavaLangObjectNull = (playerModel) != (null);
            if (playerModelJavaLangObjectNull) {


                    // read playerModel.tapTarget
                    playerModelTapTarget = playerModel.getTapTarget();
            }
        }
        // A null tweet leaves the strings and lists null and the has flags false, which hides the
        // image, text, media and video views below.
        if ((dirtyFlags & 0x12L) != 0) {

                // tweet != null
                boolean tweetJavaLangObjectNull = false;



                tweetJavaLangObjectNull = (tweet) != (null);
            if (tweetJavaLangObjectNull) {


                    // read tweet.userScreenName
                    tweetUserScreenName = tweet.getUserScreenName();
                    // read tweet.tweetDateString
                    tweetTweetDateString = tweet.getTweetDateString();
                    // read tweet.images
                    tweetImages = tweet.getImages();
                    // read tweet.userIconUrl
                    tweetUserIconUrl = tweet.getUserIconUrl();
                    // read tweet.hasText
                    tweetHasText = tweet.getHasText();
                    // read tweet.hasImage
                    tweetHasImage = tweet.getHasImage();
                    // read tweet.userName
                    tweetUserName = tweet.getUserName();
                    // read tweet.hasVideo
                    tweetHasVideo = tweet.getHasVideo();
                    // read tweet.hasMedia
                    tweetHasMedia = tweet.getHasMedia();
            }
        }
        // The tweet text is read under 0x1a rather than 0x12 because it is applied together with
        // the press listener. After setPressListener alone the flags are 0x8: 0x8 & 0x1a is
        // nonzero, so the text is relinked, while 0x8 & 0x12 is zero, so the images are not
        // reloaded.
        if ((dirtyFlags & 0x1aL) != 0) {

                // tweet != null
                boolean tweetJavaLangObjectNull = false;



                tweetJavaLangObjectNull = (tweet) != (null);
            if (tweetJavaLangObjectNull) {


                    // read tweet.tweetText
                    tweetTweetText = tweet.getTweetText();
            }
        }
        // Installed only on a full pass; ids 1, 2 and 3 correspond to the cases in onClick.
        if ((dirtyFlags & 0x10L) != 0) {

            this.containerLayout.setOnClickListener(tweetClickListener);
            this.rootLayout.setOnClickListener(userLinkClickListener);
            this.videoFrame.setOnClickListener(videoClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            app.binding.visibility.ViewExt.setVisibleOrGone(this.tweetImage, tweetHasImage);
            jp.miratia.kinarinoapp.view.press.PressTweetImageViewKt.bindImages(this.tweetImage, tweetImages);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tweetDateText, tweetTweetDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.screenNameText, tweetUserScreenName);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.tweetBodyText, tweetHasText);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mediaCard, tweetHasMedia);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.videoFrame, tweetHasVideo);
            // The user icon goes into the base's imageView with 18 passed as the radius, and the
            // user name goes into the base's titleText.
            app.common2.ImageBindings.loadImageWithDpRadius(this.imageView, tweetUserIconUrl, 18);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tweetUserName);
        }
        // Rebinds the image view's delegate whenever the listener changes, independent of the
        // tweet.
        if ((dirtyFlags & 0x18L) != 0) {

            jp.miratia.kinarinoapp.view.press.PressTweetImageViewKt.bindDelegate(this.tweetImage, pressListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            app.common2.TextViewExtensions.setLinkedTexts(this.tweetBodyText, tweetTweetText, pressListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // avatarImage shows the player model's tapTarget, not a tweet field.
            app.common2.ImageBindings.loadImage(this.avatarImage, playerModelTapTarget);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Uses the unboxed duration, so a null duration shows as 0.
            app.common2.TextViewExtensions.setDurationText(this.userNameText, playerModelDurationFieldGetJavaLangObjectNullDatabindingJavaLangIntegerPojoint0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/**
	 * Raises 0x2, which refreshes every tweet-driven view and, through the 0x1a mask, the linked
	 * text.
	 */
	public void setTweet(@Nullable jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Tweet Tweet) {
        this.tweet = Tweet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
	}

	/**
	 * Raises 0x4, which re-registers the duration field and refreshes the tapTarget image.
	 */
	public void setPlayerModel(@Nullable jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel PlayerModel) {
        this.processAVPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
	}
    /**
     * Raises 0x8, which rebinds the image delegate and the linked text; onClick reads the new
     * listener directly from the field.
     */
    public void setPressListener(@Nullable jp.miratia.kinarinoapp.view.press.PressDelegate PressListener) {
        this.pressItemListener = PressListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
