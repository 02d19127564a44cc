package app.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app-wide Glide request manager, bound to the application context handed over at start
 * (so loads are not tied to one screen's lifecycle).
 */
object GlideHolder {
    lateinit var requestManager: RequestManager
        private set

    fun init(context: Context) {
        requestManager = Glide.with(context.applicationContext)
    }
}
