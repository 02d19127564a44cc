/*
 * Sets up the app's Glide configuration, which Glide discovers through the @GlideModule annotation
 * on an AppGlideModule subclass. Option setup keeps Glide's defaults. Component registration
 * routes every GlideUrl image fetch through an OkHttp client built by HttpClientFactory instead of
 * Glide's built-in HTTP loader.
 */
package jp.miratia.kinarinoapp.service.glide

import com.bumptech.glide.load.model.GlideUrl

import android.content.Context

import app.network.HttpClientFactory

import com.bumptech.glide.Registry
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream

@GlideModule
class MiratiaAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // replace, unlike append, removes the existing GlideUrl-to-InputStream loaders, so no URL
        // load can fall back to the default stack and skip the factory's client settings.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(HttpClientFactory.newClientBuilder().build())
        )
    }
}
