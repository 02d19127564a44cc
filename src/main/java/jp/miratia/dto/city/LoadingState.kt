/*
 * Three outcomes for a load: in progress, loaded, or failed.
 */
package jp.miratia.dto.city

// 読み込みの状態
enum class LoadingState {
    Loading,
    Loaded,
    Error
}
