/*
 * Drives a LoadingView's binding either from a LoadingViewState or from a LoadingStore. bindState
 * ignores null and otherwise copies the loading, error, title and version fields into the views.
 * setup observes the store's success and loading LiveData, and both observers recompute error
 * visibility from current values.
 */
@file:JvmName("LoadingViewKt")

package jp.miratia.component.core.util.loadingview

import androidx.lifecycle.LifecycleOwner
import app.binding.visibility.setVisibleOrGone
import jp.miratia.component.core.loadingcommon.LoadingStore
import app.navigation6.AppStrings

fun LoadingView.setOnRetryListener(listener: LoadingView.OnRetryListener?) {
    binding.subtitleText.setOnClickListener {
        listener?.onRetry()
    }
}

fun LoadingView.bindState(state: LoadingViewState?) {
    state?.let { applyState(it.isLoading, it.isError, it.title, it.appVersion) }
}

fun LoadingView.setup(retry: () -> Unit, store: LoadingStore, owner: LifecycleOwner) {
    binding.actionText.setText(AppStrings.loadingTitle)
    binding.titleText.setVisibleOrGone(false)

    store.success.observe(owner) {
        this.binding.progressBar.setVisibleOrGone(it)
        updateErrorVisibility(store)
    }

    store.loading.observe(owner) {
        updateErrorVisibility(store)
    }

    // A view keeps one click listener, so this replaces any set by setOnRetryListener.
    binding.subtitleText.setOnClickListener {
        retry()
    }
}

fun LoadingView.applyState(isLoading: Boolean, isError: Boolean, title: String, appVersion: String) {
    binding.progressBar.setVisibleOrGone(isLoading)
    binding.actionText.text = title
    binding.contentLayout.setVisibleOrGone(isError)
    binding.titleText.text = appVersion
}

private fun LoadingView.updateErrorVisibility(store: LoadingStore) {
    // Shown only when loading is true and success is exactly false; a null value for either keeps
    // it hidden.
    binding.contentLayout.setVisibleOrGone(store.loading.value == true && store.success.value == false)
}
