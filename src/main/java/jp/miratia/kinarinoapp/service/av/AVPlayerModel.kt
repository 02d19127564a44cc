/*
 * Wraps an ExoPlayer for HLS video and mirrors play state, loading, position and duration into
 * ObservableFields. The constructor builds the player, registers this object as its listener and
 * starts a 20 ms poll that copies the position unless a seek is in progress. prepareSource builds
 * an OkHttp-backed HLS source, adding proxy credentials outside production, while play, stop,
 * reset and toggle update the player and stateField together. release ends the poll and frees the
 * player.
 */
package jp.miratia.kinarinoapp.service.av

import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource

import io.reactivex.rxjava3.core.Observable

import androidx.media3.exoplayer.hls.HlsMediaSource

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import environment.AppEnvironment
import app.logging.AppLog
import app.network.HttpClientFactory
import app.prefs2.SharedPreferencesProvider
import app.common2.RxUtils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.databinding.ObservableField
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer

import io.reactivex.rxjava3.disposables.Disposable

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

import jp.miratia.kinarinoapp.service.enviroment.Server

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

open class AVPlayerModel(context: Context) : Player.Listener {

    /**
     * Backing flag for isSeeking; while it is true the position poll leaves positionField alone.
     */
    private var seeking = false

    // prepareSource で指定された playWhenReady の値
    private var playOnPrepare = false

    lateinit var player: ExoPlayer

    private lateinit var dataSourceFactory: androidx.media3.datasource.DataSource.Factory

    // 再生状態
    enum class AVPlayerState {
        Init,
        Play,
        Stop,
        Error,
    }

    // 再生状態の監視
    val stateField = ObservableField(AVPlayerState.Init)

    // ローディング中
    val loadingField = ObservableField(true)

    // 現在の再生位置
    val positionField = ObservableField(0)

    // ビデオの尺
    val durationField = ObservableField(0)

    // 動画URL文字列
    private var currentUrl: String = ""

    // Prepareの状態
    private var prepared = false

    // プログレス購読用
    private val progressSubscription : Disposable

    /**
     * Runs after all field initializers above, so initPlayer can already use stateField and
     * currentUrl; currentUrl is still empty here, so no source is prepared yet.
     */
    init {
        initPlayer(context = context)

        // Ticks every 20 ms, about 50 position updates per second, until release disposes the
        // subscription.
        val s = Observable.interval(20, TimeUnit.MILLISECONDS)
        progressSubscription = RxUtils.applySchedulers(s).subscribe { if (!isSeeking) positionField.set(player.currentPosition.toInt()) }
    }

    // シークしてない場合だけ進捗を見る
    var isSeeking: Boolean
        get() {
            return seeking
        }
        set(value) {
            seeking = value
        }

    /**
     * prepareSource stores this flag without setting player.playWhenReady, and initPlayer passes
     * it back when re-preparing.
     */
    fun isPlayOnPrepare(): Boolean = playOnPrepare

    // credentials を生成
    private fun proxyCredentials(userName: String, userPass: String): String {
        // Builds the Basic value OkHttp uses: the word Basic followed by base64 of name:password.
        return Credentials.basic(userName, userPass)
    }

    // リクエストにプロキシ認証ヘッダーを追加
    private fun applyProxyCredentials(
        userName: String, userPass: String,
        route: Route?, response: Response
    ): Request {
        val credentials = proxyCredentials(userName, userPass)
        // Rebuilds the request that got the proxy challenge with the header added, so OkHttp
        // retries it.
        val newRequest =
            response.request.newBuilder().header("Proxy-Authorization", credentials).build()
        return newRequest
    }

    // リセットする
    private fun reset() {
        // 再生停止
        player.playWhenReady = false
        // 0秒に移動
        seekTo(0)
        // 初期化
        setState(AVPlayerState.Init)
    }

    // 停止
    fun stopPlayback() {
        // 再生停止
        player.playWhenReady = false
        // 再生停止状態にする
        setState(AVPlayerState.Stop)
        // 現在地の更新
        positionField.set(player.currentPosition.toInt())
    }


    /**
     * An errored player is left untouched so the Error state stays; otherwise this is
     * stopPlayback.
     */
    fun stopIfNotError(){
        if(stateField.get() != AVPlayerState.Error){
            stopPlayback()
        }
    }

    override fun onTracksChanged(tracks: Tracks) {

    }

    // トグル
    open fun togglePlayback() {
        // Error and a null field do nothing, so leaving Error needs a direct call such as play or
        // restartPlayback; Init is treated like Stop.
        when (stateField.get()) {
            AVPlayerState.Play -> {
                stopPlayback()
            }
            AVPlayerState.Stop, AVPlayerState.Init -> {
                play()
            }
            AVPlayerState.Error, null -> {
                // 再生も停止もさせない
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    // 再生状態を設定する
    open fun setState(newState: AVPlayerState) {
        // Every stateField change goes through here, including the one initPlayer makes from the
        // constructor before a subclass's own fields are initialized.
        stateField.set(newState)
    }

    // プレイヤーの準備状態表示
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // STATE_IDLE, STATE_BUFFERING
            1, 2 -> {
                loadingField.set(true)
            }
            // STATE_ENDED
            4 -> {
                // At the end the position returns to 0 so the next play starts over; playWhenReady
                // and stateField are left as they were.
                loadingField.set(false)
                seekTo(0)
            }
            // STATE_READY
            3 -> {
                loadingField.set(false)
                durationField.set(player.duration.toInt())
            }
        }
    }

    protected fun getCurrentUrl(): String {
        return currentUrl
    }

    // プレイヤー初期化
    fun initPlayer(context: Context) {

        val cache = DefaultBandwidthMeter.getSingletonInstance(context)

        // 帯域取得のビルダー
        val meterBuilder = androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.Factory()

        // トラックのファクトリ
        val trackFactory = androidx.media3.exoplayer.trackselection.DefaultTrackSelector(context, meterBuilder)

        // プレイヤー生成
        player = ExoPlayer.Builder(context)
            .setTrackSelector(trackFactory)
            .build()

        // Registers the overrides in this class as player callbacks; release removes the listener
        // again.
        player.addListener(this)
        // ボリューム0で始めるのがデフォルト
        player.setVolume(0.0F)

        // キャッシュ
        val cacheDataSourceFactory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().apply {
            this.setUserAgent("SampleApp Android/8.5.5 API/1.0")
        })

        cacheDataSourceFactory.setTransferListener(cache)

        this.dataSourceFactory = cacheDataSourceFactory

        // 初期状態にする
        setState(AVPlayerState.Init)

        // そもそも有効なurlが已然あることも確認する
        if (currentUrl.isNotBlank()) {
            // Re-prepares the last URL with force, so a player rebuilt by a later initPlayer call
            // reloads it with the earlier playWhenReady flag.
            prepareSource(
                videoUrlString = currentUrl,
                force = true,
                playWhenReady = playOnPrepare
            )
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    // エラーキャッチ
    override fun onPlayerError(error: PlaybackException) {
        // エラーを記録する
        AppLog.recordError(error)

        // Ends the loading state, and the Error state then blocks togglePlayback, playIfNotError,
        // stopIfNotError and resetIfNotError.
        loadingField.set(false)
        setState(AVPlayerState.Error)
    }

    // プレイヤーを解放する
    open fun release() {
        // 一時停止
        pausePlayer()

        // プログレス購読用
        progressSubscription.dispose()

        // プレイヤーを解放
        player.removeListener(this)
        // After release the ExoPlayer cannot be prepared or played again, and the position poll is
        // already stopped.
        player.release()
    }

    // 再生する
    fun play() {
        // Sets state Play even while the player is still buffering or in error.
        player.playWhenReady = true
        setState(AVPlayerState.Play)
    }

    // 再生させる（エラーの場合は除外）
    fun playIfNotError() {
        if (stateField.get() != AVPlayerState.Error) {
            play()
        }
    }

    // Media source をセットする
    fun prepareSource(
        videoUrlString: String,
        force: Boolean = false,
        playWhenReady: Boolean = false
    ) {
        // After the first call, calls without force are ignored even for another URL:
        // prepareSource(a) then prepareSource(b) keeps a, while prepareSource(b, force = true)
        // switches to b.
        if (!prepared || force) {
            prepared = true
            currentUrl = videoUrlString
            playOnPrepare = playWhenReady

            val videoUri = Uri.parse(videoUrlString)
            val mediaItem = MediaItem.fromUri(videoUri)

            // The base client depends on the server environment and is copied through newBuilder,
            // so the timeouts and proxy below apply only to this media source.
            val client = when (AppEnvironment.server) {
                Server.Development -> {
                    HttpClientFactory.createUnsafeClient()
                }
                Server.Staging, Server.Production -> {
                    OkHttpClient()
                }
            }

            val newBuilder = client.newBuilder()
            // 10 s to connect and 60 s per read or write, so a stalled playlist or segment
            // download times out after a minute.
            newBuilder.connectTimeout(10, TimeUnit.SECONDS)
            newBuilder.readTimeout(60, TimeUnit.SECONDS)
            newBuilder.writeTimeout(60, TimeUnit.SECONDS)

            // プロキシ設定
            if (AppEnvironment.server != Server.Production){
                // プロキシユーザーの設定
                val userName = SharedPreferencesProvider.proxyUserSettingSharedPreferences.userName
                val userPass = SharedPreferencesProvider.proxyUserSettingSharedPreferences.userPassword
                // The proxy is set only when both stored credentials are non-blank; otherwise the
                // client connects directly.
                if (userName.isNotBlank() && userPass.isNotBlank()) {

                    // プロキシを指定するクライアントを構築
                    val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress("", 0))
                    // OkHttp calls this authenticator when the proxy answers 407 and retries with
                    // the request it returns.
                    val proxyAuthenticator = Authenticator { route, response ->
                        applyProxyCredentials(userName, userPass, route, response)
                    }

                    // プロキシを設定
                    newBuilder.proxy(proxy)
                    newBuilder.proxyAuthenticator(proxyAuthenticator)
                }
            }

            val c = newBuilder.build()
            // HLS playlists and segments are all fetched through this configured client.
            val factory = androidx.media3.datasource.okhttp.OkHttpDataSource.Factory(c)

            // メディアソースの構築
            val hlsMediaSource = HlsMediaSource.Factory(factory).createMediaSource(mediaItem)

            player.setMediaSource(hlsMediaSource)

            // 準備
            player.prepare()
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    // 一時停止する
    open fun pausePlayer() {
        // Unlike stopPlayback, this leaves stateField as it is.
        player.pause()
    }

    // 再生を最初からやり直す
    fun restartPlayback() {
        seekTo(0)
        // prepare and play run 50 ms later on the main looper; prepare brings a player left idle,
        // such as after an error, back to loading, and play sets state Play.
        Handler(Looper.getMainLooper()).postDelayed({
            player.prepare()
            play()
        }, 50)
    }

    // エラーでない場合、リセットする
    open fun resetIfNotError() {
        // reset pauses, seeks to 0 and sets Init, which togglePlayback treats like Stop.
        if (stateField.get() != AVPlayerState.Error) {
            reset()
        }
    }

    // シークする
    fun seekTo(position: Long) {
        // シーク
        player.seekTo(position)
        // 現在地の更新
        positionField.set(player.currentPosition.toInt())
    }
}
