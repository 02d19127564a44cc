/*
 * Routes each Navigation to one of three private navigators by its subtype: finishing the
 * activity, showing an error dialog, or showing a toast. A handler built from an activity has all
 * three. One built from a fragment never finishes a screen. It also lacks dialogs or toasts when
 * the fragment has no parent fragment manager or context at construction time, and those
 * navigations are then silently dropped. Being a function type, it can be passed wherever a
 * (Navigation) -> Unit callback is expected.
 */
package app.navigation6

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.visibility.addTo
import app.binding.visibility.getParentFragmentManagerOrNull
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.component.core.util.SingleSlotToasterHolder
import jp.miratia.dto.core.ResultWrapper

/**
 * That handles [Navigation]
 */
class NavigationHandler : (Navigation) -> Unit {
    private val activityNavigator: ActivityNavigator?
    private val dialogNavigator: DialogNavigator?
    private val toastNavigator: ToastNavigator?

    constructor(activity: AppCompatActivity) {
        activityNavigator = ActivityNavigator(activity)
        val fm = activity.supportFragmentManager
        dialogNavigator = DialogNavigator(fm)

        toastNavigator = ToastNavigator(activity)
    }

    /**
     * The fragment's context and manager are read once here, so a handler made before the fragment
     * is attached keeps null navigators for good.
     */
    constructor(fragment: Fragment) {
        activityNavigator = null
        val fm = fragment.getParentFragmentManagerOrNull()
        dialogNavigator = if (fm != null) {
            DialogNavigator(fm)
        } else {
            null
        }

        val context = fragment.context
        toastNavigator = if (context != null) {
            ToastNavigator(context)
        } else {
            null
        }
    }

    fun navigate(navigation: Navigation) {
        // The when covers all three sealed subclasses, and a null navigator turns the call into a
        // no-op.
        when (navigation) {
            is Navigation.ScreenFinish -> activityNavigator?.invoke(navigation)
            is Navigation.ErrorDialog -> dialogNavigator?.invoke(navigation)
            is Navigation.Toast2 -> toastNavigator?.invoke(navigation)
        }
    }

    override fun invoke(navigation: Navigation) {
        this.navigate(navigation)
    }

    private class ActivityNavigator(private val activity: AppCompatActivity) : (Navigation.ScreenFinish) -> Unit {

        override fun invoke(navigation: Navigation.ScreenFinish) {
            when (navigation) {
                is Navigation.ScreenFinish.Finish -> activity.finish()
            }
        }
    }

    private class ToastNavigator(private val context: Context) : (Navigation.Toast2) -> Unit {

        override fun invoke(navigation: Navigation.Toast2) {
            when (navigation) {
                is Navigation.Toast2.ShowToastByRes -> {
                    // The toaster comes from a holder shared across handlers rather than from this
                    // instance.
                    val toaster = SingleSlotToasterHolder.singleSlotToaster
                    toaster.showToast(context, navigation.res, navigation.length)
                }
            }
        }
    }

    private class DialogNavigator(private val fragmentManager: FragmentManager) : (Navigation.ErrorDialog) -> Unit {

        override fun invoke(navigation: Navigation.ErrorDialog) {
            when (navigation) {
                is Navigation.ErrorDialog.ShowConnectionErrorDialog -> {
                    // ApiError shows its own errorMessage and GenericError shows a fixed
                    // connection-failed string, while any other result shows nothing.
                    val okDialogFragment = when (val it = navigation.result) {
                        is ResultWrapper.ApiError -> {
                            OKDialogFragment.newInstanceWithMessage(it.errorMessage)
                        }

                        is ResultWrapper.GenericError -> {
                            OKDialogFragment.newInstanceWithMessageId(R.string.connection_failed)
                        }

                        else -> {
                            // This return leaves invoke entirely, so addTo is skipped and no
                            // dialog is shown.
                            return
                        }
                    }
                    okDialogFragment.addTo(fragmentManager)
                }
            }
        }
    }
}
