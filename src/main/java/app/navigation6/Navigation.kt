package app.navigation6

import jp.miratia.dto.core.ResultWrapper

/**
 * Each subgroup is routed to its own navigator in NavigationHandler.navigate, so a new subgroup
 * needs a matching branch there to be handled.
 */
sealed class Navigation : NavigationAction {
    sealed class ScreenFinish : Navigation() {

        /**
         * This [Navigation] finishes current screen.
         */
        object Finish : ScreenFinish()
    }

    sealed class Toast2 : Navigation() {

        /**
         * This [Navigation] shows toast by resource id.
         */
        data class ShowToastByRes(
            /**
             * message
             */
            val res: Int,
            /**
             * length
             */
            val length: Int
        ) : Toast2()
    }

    sealed class ErrorDialog : Navigation() {

        /**
         * This [Navigation] shows connection error dialog
         */
        data class ShowConnectionErrorDialog(val result: ResultWrapper<*>) : ErrorDialog()
    }
}
