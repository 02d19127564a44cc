package repository

import android.content.Context

/**
 * The web API access of one screen, bound to the application context (the requests themselves go
 * through WebAPIClient's Retrofit holder).
 */
class ApiClient(context: Context) {
    val context: Context = context.applicationContext
}
