package jp.miratia.component.core.util.loadingview

data class LoadingViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val title: String = "通信に失敗しました",
    val appVersion: String = ""
) {
    /**
     * isIdle is always the negation of isLoadingOrError.
     */
    val isIdle: Boolean get() = !isLoading && !isError
    val isLoadingOrError: Boolean get() = isLoading || isError

    // The event list reads its footer's state in this form.
    fun isFailed(): Boolean = isError
}

/** The same flag in call form, as the event list reads it (a member function would clash with the getter). */
fun LoadingViewState.isLoading(): Boolean = isLoading
