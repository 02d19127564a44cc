/*
 * Binds a video list item onto a card with a thumbnail and a title, and sends a bookmark action
 * when the card is tapped. Five setters each set one dirty bit (loading 0x1, bookmark state 0x2,
 * dto 0x4, today item 0x8, aspect ratio 0x10) and request a rebind, while invalidateAll sets 0x20.
 * executeBindings turns the loading flag into a start margin and the aspect ratio value into the
 * card's alpha. It puts the dto's image and title into the thumbnail and title views, each step
 * gated by its own bit or the full-refresh bit. The bookmark state and today item are read only on
 * click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.AlphaAdapters;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class YoutubeContentItemBinding extends YoutubeItemBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = null;

  private final CardView cardView;

  private final ImageView thumbnailView;

  private final TextView titleView;

  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public YoutubeContentItemBinding(DataBindingComponent bindingComponent, View root) {
    // The three slots hold the card at index 0, the thumbnail and the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
  }

  private YoutubeContentItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.thumbnailView = (ImageView) bindings[1];
    this.thumbnailView.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    setRootTag(root);
    // A ClickHandler with id 1 sends card taps back to onClick.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 82, 51 and 208 select loading, today item and aspect ratio. Unknown ids return false.
    if (82 == variableId) {
      setLoading((java.lang.Boolean) variable);
    } else if (BR.bookmarkViewState == variableId) {
      setBookmarkViewState((BookmarkViewState) variable);
    } else if (BR.dto == variableId) {
      setDto((YoutubeContentListItemDTO) variable);
    } else if (51 == variableId) {
      setTodayItem((TodayCallbacks) variable);
    } else if (208 == variableId) {
      setAspectRatio((java.lang.Float) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The setters store into inherited fields under other names: setLoading writes mFavorite,
    // setDto writes mYoutubeItem and setAspectRatio writes mRatio.
    java.lang.Boolean favorite = mFavorite;
    YoutubeContentListItemDTO dto = this.mYoutubeItem;
    java.lang.Float aspectRatioValue = mRatio;
    int loadingResult = 0;
    if ((dirtyFlags & 0x21L) != 0) {
        // safeUnbox turns a null Boolean into false, so an unset loading flag gives a margin of 0.
        boolean loading = ViewDataBinding.safeUnbox(favorite);
        // record which branch of the loading condition was taken
        dirtyFlags |= loading ? 128L : 64L;
        if (loading) {
            // Example: setLoading(true) gives flags 0x1, and 0x1 & 0x21 is nonzero, so
            // loadingResult becomes 15 and the card's start margin is set with 15. A false or null
            // value gives 0.
            loadingResult = 15;
        }
    }
    java.lang.String dtoTitle = null;
    float aspectRatio = 0f;
    java.lang.String dtoImageUrl = null;
    float aspectRatioUnboxed = 0f;
    if ((dirtyFlags & 0x24L) != 0) {
        ImageDTO dtoImage = null;
        // A null dto, or a dto without an image, leaves the title or URL null and the ratio 0, and
        // these defaults are still written below.
        if (dto != null) {
            dtoTitle = dto.getTitle();
            dtoImage = dto.getImage();
        }
        if (dtoImage != null) {
            dtoImageUrl = dtoImage.getUrl();
            aspectRatio = dtoImage.getAspectRatio();
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {
        // A null Float unboxes to 0, so an unset aspect ratio gives the card an alpha of 0.
        aspectRatioUnboxed = ViewDataBinding.safeUnbox(aspectRatioValue);
    }

    if ((dirtyFlags & 0x21L) != 0) {
        ViewExtensionKt.setStartMarginDensity(this.cardView, loadingResult);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        AlphaAdapters.setAlpha(this.cardView, aspectRatioUnboxed);
    }
    // The listener and the title weight never change, so they are applied only on full refreshes.
    if ((dirtyFlags & 0x20L) != 0) {
        this.cardView.setOnClickListener(this.clickListener);
        TextViewExtensions.setHiraginoWeight(this.titleView, HiraginoSansWeight.W5);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        ImageBindings.loadImage(this.thumbnailView, dtoImageUrl);
        ViewExt.setAspectRatioWidth(this.thumbnailView, aspectRatio);
        TextViewBindingAdapter.setText(this.titleView, dtoTitle);
    }
  }

  public void setAspectRatio(java.lang.Float aspectRatio) {
    this.mRatio = aspectRatio;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(208);
    super.requestRebind();
  }

  public void setTodayItem(TodayCallbacks TodayItem) {
    this.mTodayViewModel = TodayItem;
    synchronized(this) {
      // Bits 0x8 and 0x2 are tested by no mask in executeBindings because these values are read
      // only in onClick.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setDto(YoutubeContentListItemDTO dto) {
    this.mYoutubeItem = dto;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.dto);
    super.requestRebind();
  }

  public void setLoading(java.lang.Boolean loading) {
    this.mFavorite = loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  public void setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    this.mBookmarkState = bookmarkViewState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.bookmarkViewState);
    super.requestRebind();
  }

  @Override
  public final void onClick(int _bindingId, View view) {
    YoutubeContentListItemDTO dto = this.mYoutubeItem;
    YoutubeContentBookmarkListener todayItem = this.mTodayViewModel;
    BookmarkViewState bookmarkViewState = this.mBookmarkState;

    // The bookmark state may be null and is passed on as is. Without a today item or a dto the tap
    // does nothing.
    if (todayItem != null && dto != null) {
      todayItem.onBookmarkAction(dto, bookmarkViewState, dto.getCatalyst());
    }
  }

}
