package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class YoutubeItemBinding extends ViewDataBinding {

    protected BookmarkViewState mBookmarkState;

    /**
     * The boxed Boolean and Float stay null until assigned, so unboxing them needs a null check
     * first.
     */
    protected Boolean mFavorite;

    protected Float mRatio;

    protected TodayCallbacks mTodayViewModel;

    protected YoutubeContentListItemDTO mYoutubeItem;

    protected YoutubeItemBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }
}
