/*
 * Builds the single Retrofit instance from which every WebAPI class in this package creates its
 * proxies. The server setting picks the base OkHttp client, and non-production builds may route
 * through an authenticated HTTP proxy taken from stored settings. An interceptor stamps each
 * request with a User-Agent and, when available, an Authorization header. Moshi converts bodies,
 * and both RxJava3 and coroutine call adapters are registered, so interfaces can return
 * Observables or use suspend functions.
 */
package jp.miratia.kinarinoapp.service.webapi

import token.TokenRepository
import jp.miratia.repository.core.SecurePreferences

import hosts.MainHost

import environment.AppEnvironment

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

import jp.miratia.kinarinoapp.service.enviroment.Server
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder

import app.network.HttpClientFactory

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import app.prefs2.SharedPreferencesProvider

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * API Client for app server
 */
public object WebAPIClient {
    /**
     * Built on first access; the server and proxy settings are read only at that moment, so later
     * changes to them are not picked up by this instance.
     */
    public val retrofit: Retrofit by lazy { buildRetrofit() }

    private val unsafeOkHttpClient: OkHttpClient by lazy {
        HttpClientFactory.createUnsafeClient()
    }

    private val tokenRepository: TokenRepository by lazy {
        TokenRepository(
            SecurePreferences.tokenSharedPreference,
        )
    }

    /**
     * OkHttp calls this when the proxy answers 407; it returns the failed request with a Basic
     * Proxy-Authorization header built from the stored credentials, and the route is not used.
     */
    private fun proxyAuthenticate(
        userName: String,
        userPass: String,
        route: Route?,
        response: Response,
    ): Request {
        val credential = Credentials.basic(userName, userPass)
        return response.request.newBuilder().header("Proxy-Authorization", credential).build()
    }

    private fun buildRetrofit(): Retrofit {
        val httpClientBase = when (AppEnvironment.server) {
            Server.Development -> unsafeOkHttpClient
            Server.Staging, Server.Production -> OkHttpClient()
        }
        val httpClient = httpClientBase.newBuilder().apply {
            // The proxy is set only outside Production, and only when both the stored user name
            // and password are non-blank.
            if (AppEnvironment.server != Server.Production) {
                val userName = SharedPreferencesProvider.proxyUserSettingSharedPreferences.userName
                val userPass = SharedPreferencesProvider.proxyUserSettingSharedPreferences.userPassword
                if (userName.isNotBlank() && userPass.isNotBlank()) {
                    proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress("", 0)))
                    proxyAuthenticator(
                        Authenticator { route, response ->
                            proxyAuthenticate(
                                userName = userName,
                                userPass = userPass,
                                route = route,
                                response = response,
                            )
                        },
                    )
                }
            }

            // Adds the User-Agent; an existing Authorization header is kept, otherwise the stored token is sent
            addInterceptor { chain ->
                val currentAuthorizationValue = chain.request()
                    .header("Authorization")
                // The token is read on every request, so one stored after the client was built is
                // still used.
                val token = tokenRepository.token
                chain.proceed(
                    request = when {
                        // A caller-supplied Authorization header, as from UsersWebAPI.createUser,
                        // takes priority over the stored token.
                        !currentAuthorizationValue.isNullOrBlank() -> {
                            chain.request()
                                .newBuilder()
                                .header("User-Agent", "Miratia Android/8.5.5 API/1.0")
                                .header("Authorization", currentAuthorizationValue)
                                .build()
                        }

                        // With no header and a blank stored token, the request goes out without
                        // Authorization.
                        currentAuthorizationValue.isNullOrBlank() && token.isBlank() -> {
                            chain.request()
                                .newBuilder()
                                .header("User-Agent", "Miratia Android/8.5.5 API/1.0")
                                .build()
                        }

                        else -> {
                            chain
                                .request()
                                .newBuilder()
                                .header("User-Agent", "Miratia Android/8.5.5 API/1.0")
                                .addHeader("Authorization", tokenRepository.bearerToken)
                                .build()
                        }
                    },
                )
            }
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
        }

        // Retrofit tries call adapters in registration order, so RxJava3 handles Observable return
        // types before the coroutine adapter is consulted.
        return Retrofit.Builder()
            .baseUrl(MainHost.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(MoshiHolder.moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(httpClient.build())
            .build()
    }
}
