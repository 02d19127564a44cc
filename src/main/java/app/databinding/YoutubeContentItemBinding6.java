/*
 * Base binding type for a YouTube content list item; it holds the item DTO, a bookmark view state
 * and listener, a selected flag and a weight, all declared for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class YoutubeContentItemBinding6 extends ViewDataBinding {
  protected BookmarkViewState mBookmarkViewState;

  protected YoutubeContentBookmarkListener mListener;

  protected YoutubeContentListItemDTO mDto;

  protected Boolean mSelected;

  protected Float mWeight;

  protected YoutubeContentItemBinding6(Object _bindingComponent, View _root,
            int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
