@file:JvmName("LoadingViewKt")

package jp.miratia.component.core.util.loadingview

import action.BookmarkSkusChange
import androidx.lifecycle.LifecycleOwner
import app.binding.visibility.setVisibleOrGone
import jp.miratia.component.core.loadingcommon.LoadingStore
import app.navigation6.AppStrings

/**
 * This replaces the subtitle click handler that setup sets; the last call wins.
 */
fun LoadingView.setOnRetryListener(listener: LoadingView.OnRetryListener?) {
    binding.subtitleText.setOnClickListener {
        listener?.onRetry()
    }
}

fun LoadingView.bindState(state: LoadingViewState?) {
    // A null state leaves the view unchanged.
    state?.let { applyState(it.isLoading, it.isError, it.title, it.appVersion) }
}

fun LoadingView.setup(creator: BookmarkSkusChange, loadingStore: LoadingStore, lifecycleOwner: LifecycleOwner) {
    binding.actionText.setText(AppStrings.loadingTitle)
    binding.appVersionText.setVisibleOrGone(false)

    loadingStore.success.observe(lifecycleOwner) {
        // The progress indicator is visible only while success is true.
        this.binding.progress.setVisibleOrGone(it)
        updateErrorVisibility(loadingStore)
    }

    loadingStore.loading.observe(lifecycleOwner) {
        updateErrorVisibility(loadingStore)
    }

    binding.subtitleText.setOnClickListener {
        creator.create(loadingStore.error)
    }
}

fun LoadingView.applyState(isLoading: Boolean, isError: Boolean, title: String, appVersion: String) {
    binding.progress.setVisibleOrGone(isLoading)
    binding.actionText.text = title
    binding.errorContents.setVisibleOrGone(isError)
    binding.appVersionText.text = appVersion
}

private fun LoadingView.updateErrorVisibility(store: LoadingStore) {
    // The error shows only when loading is true and success is false; null values hide it.
    binding.errorContents.setVisibleOrGone(store.loading.value == true && store.success.value == false)
}
