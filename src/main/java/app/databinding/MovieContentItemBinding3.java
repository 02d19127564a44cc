/*
 * Binds a movie-content row: a teacher thumbnail and name, a clickable container, and a circular
 * bookmark button. The RelativeLayout in slot 5 is handed to the MovieContentBinding2 superclass.
 * Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * refreshes only the views whose bits are set: 0x8 item, 0x4 bookmark state, 0x10 bookmark
 * listener, and 0x20 for everything. Clicks and long clicks come back through onClick and
 * onLongClick, which read the current fields when the event arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.ImageBindings;
import jp.miratia.dto.moviecontent.MovieContentDetailDTO;
import jp.miratia.dto.moviecontent.MovieContentListItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentView;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonViewKt;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import app.callback.ClickHandler;
import app.callback.LongClickListener;

public class MovieContentItemBinding3 extends MovieContentBinding2 implements ClickHandler.Listener, LongClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps the player view's ID to slot 5, the view cast and passed to the superclass constructor.
    sViewsWithIds.put(R.id.youtube_player_view, 5);
  }

  /**
   * All bits set at start, so hasPendingBindings is true before the first bind.
   */
  private long mDirtyFlags = -1L;

  private final RelativeLayout root;

  private final RelativeLayout bookmarkContainer;

  private final ImageView thumbnail;

  private final TextView nameView;

  private final CircleBookmarkButtonView bookmarkButton;

  private final View.OnClickListener bookmarkClickListener;

  private final View.OnLongClickListener bookmarkLongClickListener;

  private final View.OnClickListener rowClickListener;

  public MovieContentItemBinding3(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings fills 6 slots: 0 root, 1 bookmarkContainer, 2 thumbnail, 3 nameView, 4
    // bookmarkButton, 5 the ID-mapped player view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MovieContentItemBinding3(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[5]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.bookmarkContainer = (RelativeLayout) bindings[1];
    this.bookmarkContainer.setTag(null);
    this.thumbnail = (ImageView) bindings[2];
    this.thumbnail.setTag(null);
    this.nameView = (TextView) bindings[3];
    this.nameView.setTag(null);
    this.bookmarkButton = (CircleBookmarkButtonView) bindings[4];
    this.bookmarkButton.setTag(null);
    setRootTag(root);
    // The numbers passed here come back as _internalCallbackNumInt: 2 and 1 are told apart in
    // onClick, while onLongClick does not check its number.
    this.bookmarkClickListener = new ClickHandler(this, 2);
    this.bookmarkLongClickListener = new LongClickListener(this, 3);
    this.rowClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 32 is 0x20, the full-refresh bit; every mask in executeBindings includes it, so
      // invalidateAll refreshes all views and attaches the listeners.
      mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch(localFieldId) {
    default:
      return false;
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object v) {
    boolean variableSet = true;
    // Five variable IDs are accepted; any other returns false so the caller knows it was not
    // handled here.
    if (BR.teacher == variableId) {
      setTeacher((MovieContentDetailDTO.Teacher) v);
    }
    else if (111 == variableId) {
      setListener((MovieContentView) v);
    }
    else if (205 == variableId) {
      setBookmarkState((BookmarkViewState) v);
    }
    else if (54 == variableId) {
      setItem((MovieContentListItemDTO) v);
    }
    else if (51 == variableId) {
      setBookmarkListener((CircleBookmarkButtonView.CircleBookmarkButtonListener) v);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BookmarkViewState bookmarkState = this.bookmarkState;
    MovieContentListItemDTO.Teacher movieContentTeacherJavaLangObjectNull = null;
    MovieContentListItemDTO movieContent = this.movieContent;
    CircleBookmarkButtonView.CircleBookmarkButtonListener bookmarkListener = this.bookmarkListener;
    String movieContentTeacherImageUrl = null;
    String movieContentTeacherName = null;

    // Mask 0x28 is the item bit 0x8 plus the full-refresh bit 0x20. Example: after setItem and
    // setBookmarkState, dirtyFlags is 0xC; 0xC & 0x28 is 0x8, so the teacher views update, and 0xC
    // & 0x24 is 0x4, so the bookmark state is applied, while the 0x20 and 0x30 steps are skipped.
    if ((dirtyFlags & 0x28L) != 0) {

        if (movieContent != null) {
          movieContentTeacherJavaLangObjectNull = movieContent.getTeacher();
        }

        // A null item, or an item with no teacher, leaves both URL and name null, and those nulls
        // are passed on to the image loader and the text view.
        if (movieContentTeacherJavaLangObjectNull != null) {
          movieContentTeacherImageUrl = movieContentTeacherJavaLangObjectNull.getImageUrl();
          movieContentTeacherName = movieContentTeacherJavaLangObjectNull.getName();
        }
    }

    if ((dirtyFlags & 0x28L) != 0) {
      // Loads the teacher image with a radius argument of 12; the displayed teacher comes from the
      // item, not from the teacher variable.
      ImageBindings.loadImageWithDpRadius(this.thumbnail, movieContentTeacherImageUrl, 12);
      TextViewBindingAdapter.setText(this.nameView, movieContentTeacherName);
    }
    // Listeners are attached only on a full refresh, which the constructor triggers, so they are
    // in place from the first bind; the container uses the row listener (callback 1).
    if ((dirtyFlags & 0x20L) != 0) {

      this.bookmarkContainer.setOnClickListener(rowClickListener);
      this.bookmarkButton.setOnClickListener(bookmarkClickListener);
      this.bookmarkButton.setOnLongClickListener(bookmarkLongClickListener);
    }
    // Mask 0x30 reapplies the bookmark listener on the button whenever setBookmarkListener runs or
    // on a full refresh.
    if ((dirtyFlags & 0x30L) != 0) {

      CircleBookmarkButtonViewKt.setListeners(this.bookmarkButton, bookmarkListener);
    }
    if ((dirtyFlags & 0x24L) != 0) {

      CircleBookmarkButtonViewKt.setViewState(this.bookmarkButton, bookmarkState);
    }
  }

  public void setBookmarkListener(final
      CircleBookmarkButtonView.CircleBookmarkButtonListener bookmarkListener) {
    this.bookmarkListener = bookmarkListener;
    synchronized(this) {
      // Bit 0x10 drives the 0x30 step, which passes the new listener to the button.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setItem(final MovieContentListItemDTO item) {
    this.movieContent = item;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  public void setListener(final MovieContentView listener) {
    this.viewModel = listener;
    synchronized(this) {
      // Bit 0x2 is not tested in executeBindings; viewModel is read only when the row is tapped.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(111);
    super.requestRebind();
  }

  /**
   * Sets bit 0x1, which executeBindings does not test; the stored teacher is used only by onClick
   * for callback 1.
   */
  public void setTeacher(final MovieContentDetailDTO.Teacher teacher) {
    this.teacher = teacher;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.teacher);
    super.requestRebind();
  }

  public void setBookmarkState(final
      BookmarkViewState bookmarkState) {
    this.bookmarkState = bookmarkState;
    synchronized(this) {
      // Bit 0x4 drives the 0x24 step, which pushes the new state into the bookmark button.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }
  @Override
  public final void onClick(final int _internalCallbackNumInt, final View callbackArg_0) {
    // 1: teacher row, 2: bookmark button
    if (_internalCallbackNumInt == 1) {
      // The teacher sent is the one set through setTeacher and may be null; only a missing
      // listener stops the call.
      MovieContentDetailDTO.Teacher teacher = this.teacher;
      MovieContentView listener = this.viewModel;
      if (listener != null) {
        listener.showTeacher(teacher);
      }
    }
    else if (_internalCallbackNumInt == 2) {
      CircleBookmarkButtonView.CircleBookmarkButtonListener bookmarkListener = this.bookmarkListener;
      if (bookmarkListener != null) {
        bookmarkListener.onBookmarkToggled();
      }
    }
  }
  /**
   * Serves the single long-click source. Returning false when no bookmark listener is set leaves
   * the long press unconsumed, so the view handles it normally.
   */
  @Override
  public final boolean onLongClick(final int _internalCallbackNumInt, final View callbackArg_0) {
    CircleBookmarkButtonView.CircleBookmarkButtonListener bookmarkListener = this.bookmarkListener;
    return bookmarkListener != null ? bookmarkListener.onBookmarkLongClicked() : false;
  }
}
