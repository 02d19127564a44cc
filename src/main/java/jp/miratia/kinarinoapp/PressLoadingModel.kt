package jp.miratia.kinarinoapp

import app.loading.LoadingEpoxyModel

/**
 * The press detail's loading row: progress while the press loads, the error text and retry after
 * a failure.
 */
class PressLoadingModel : LoadingEpoxyModel()
