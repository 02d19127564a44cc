/*
 * The three states of a load: in progress, finished, or failed.
 */
package jp.miratia.kinarinoapp.service.web

enum class LoadingState {
	Loading,
	Loaded,
	Error
}
