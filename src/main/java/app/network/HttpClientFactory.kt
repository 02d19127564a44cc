/*
 * Builds OkHttp client builders whose TLS and proxy setup depend on AppEnvironment.server.
 * Development and Staging start from a client that accepts any certificate and host name, while
 * Production starts from a default OkHttpClient. For non-production servers, a proxy with Basic
 * credentials is added when both stored credential values are non-blank. Every builder gets the
 * same timeouts and is returned unbuilt, so callers can add settings before calling build().
 */
package app.network

import environment.AppEnvironment
import app.prefs2.SharedPreferencesProvider
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import jp.miratia.kinarinoapp.service.enviroment.Server
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

object HttpClientFactory {
    fun newClientBuilder(): OkHttpClient.Builder {
        var builder = when (AppEnvironment.server) {
            Server.Development, Server.Staging -> HttpClientFactory.createUnsafeClient()
            Server.Production -> OkHttpClient()
        }.newBuilder()

        if (AppEnvironment.server != Server.Production) {
            // The credentials are read from preferences on every call, so an edited setting takes
            // effect for the next builder created.
            val userId = SharedPreferencesProvider.proxyUserSettingSharedPreferences.userName
            val userPass = SharedPreferencesProvider.proxyUserSettingSharedPreferences.userPassword
            // If either value is blank, no proxy is set and the client connects directly.
            if (userId.isNotBlank() && userPass.isNotBlank()) {
                val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress("", 0))
                val authenticator = Authenticator { route, response ->
                    proxyAuthenticate(userId, userPass, route, response)
                }
                builder = builder.proxy(proxy)
                    .proxyAuthenticator(authenticator)
            }
        }

        // Applied after the proxy step, so every server gets a 10 s connect timeout and 60 s read
        // and write timeouts.
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        return builder
    }

    // Accepts every certificate and host name; used only for non-production servers.
    fun createUnsafeClient(): OkHttpClient {
        val trustAllManager = TrustAllManager()
        val trustAllCertificates = arrayOf<TrustManager>(trustAllManager)
        val sslContext = SSLContext.getInstance("SSL")
        // Passing null key managers means no client certificate is offered during the handshake.
        sslContext.init(null, trustAllCertificates, SecureRandom())
        val sslSocketFactory = sslContext.socketFactory
        return OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, trustAllManager)
            .hostnameVerifier { _, _ -> true }
            .build()
    }

    /**
     * OkHttp calls this after a proxy authentication challenge; it repeats the same request with a
     * Basic Proxy-Authorization header, and route is not used.
     */
    private fun proxyAuthenticate(userId: String, userPass: String, route: Route?, response: Response): Request {
        val credentials = Credentials.basic(userId, userPass)
        return response.request.newBuilder().header("Proxy-Authorization", credentials).build()
    }

    private class TrustAllManager : X509TrustManager {
        /**
         * Returning without throwing is what lets each chain pass the check.
         */
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }
}
