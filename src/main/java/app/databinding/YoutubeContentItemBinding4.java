/*
 * Abstract base for a YouTube content list item binding; it holds the bookmark listener, the item
 * DTO and its bookmark state as variables that a subclass binds into its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class YoutubeContentItemBinding4 extends ViewDataBinding {

    protected YoutubeContentBookmarkListener handler;

    // variables
    protected YoutubeContentListItemDTO item;
    protected BookmarkViewState bookmarkState;

    protected YoutubeContentItemBinding4(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
