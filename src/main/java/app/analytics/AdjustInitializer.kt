/*
 * Builds an Adjust configuration from the application, a fixed app token and an environment chosen
 * by AppEnvironment.isProduction, then starts the SDK with it.
 */
package app.analytics

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import environment.AppEnvironment

/**
 * Adjust SDKの初期化処理を担当する
 */
object AdjustInitializer {
    /**
     * Adjust SDKを初期化します
     *
     * @param context アプリケーションコンテキスト
     */
    fun initialize(context: Application) {
        val appToken = "YOUR_ADJUST_APP_TOKEN"
        val environment = if (AppEnvironment.isProduction) {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        } else {
            AdjustConfig.ENVIRONMENT_SANDBOX
        }

        // Production builds use the production environment with warning-level logs, and any other
        // build uses the sandbox with verbose logs.
        val config = AdjustConfig(context, appToken, environment).apply {
            // ログレベルの設定
            setLogLevel(if (AppEnvironment.isProduction) {
                LogLevel.WARN
            } else {
                LogLevel.VERBOSE
            })
        }

        Adjust.initSdk(config)
    }
}
