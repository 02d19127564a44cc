/*
 * Abstract data binding base holding a bookmark state, a YouTube content list item and a
 * YoutubeContentView, all nullable and protected for a subclass to bind. It declares no setters
 * and no views, and the constructor forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class YoutubeContentItemBinding2 extends ViewDataBinding {
    @Nullable
    protected BookmarkViewState bookmarkState;

    @Nullable
    protected YoutubeContentListItemDTO content;
    @Nullable
    protected YoutubeContentView youtubeContentState;

    protected YoutubeContentItemBinding2(@Nullable Object extraChoice
            , @NonNull View root, int localFieldCount
    ) {
        super(extraChoice, root, localFieldCount);
    }
}
