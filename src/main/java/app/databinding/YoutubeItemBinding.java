/*
 * Abstract data-binding base that only holds five protected variables, from bookmark state to the
 * list item DTO, for subclasses to set and bind; it declares no setters or getters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class YoutubeItemBinding extends ViewDataBinding {

    protected BookmarkViewState mBookmarkState;

    /**
     * Boxed, so it can hold null as well as true or false.
     */
    protected Boolean mFavorite;

    protected Float mRatio;

    protected TodayCallbacks mTodayViewModel;

    protected YoutubeContentListItemDTO mYoutubeItem;

    protected YoutubeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
