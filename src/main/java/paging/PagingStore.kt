package paging

import androidx.lifecycle.LiveData

/**
 * A store of a paged list: the last page loaded and whether it was the last one.
 */
interface PagingStore {
    val loadedPage: LiveData<Int>
    val isLastPage: LiveData<Boolean>
}
