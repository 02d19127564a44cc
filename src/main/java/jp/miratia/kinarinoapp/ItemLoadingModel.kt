package jp.miratia.kinarinoapp

import app.loading.LoadingEpoxyModel

/**
 * The item detail's loading row: progress while detail or state loads, the error text and retry
 * after a failure.
 */
class ItemLoadingModel : LoadingEpoxyModel()
