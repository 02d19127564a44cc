package router

import android.content.Context
import android.content.Intent
import jp.miratia.component.cinema.presentation.CinemaActivity
import jp.miratia.dto.cinema.CinemaListItemDTO

/**
 * Builds the intents that open one screen from another.
 */
class Router private constructor() {
    companion object {
        val instance = Router()
    }

    fun createCinemaIntent(context: Context, dto: CinemaListItemDTO): Intent = CinemaActivity.createIntent(context, dto)
}
