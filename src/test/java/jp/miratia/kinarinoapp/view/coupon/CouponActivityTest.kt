package jp.miratia.kinarinoapp.view.coupon

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginAction
import app.login2.LoginStore
import app.login2.LoginViewState
import app.model.content.TextInputViewState
import app.prefs2.SharedPreferencesProvider
import jp.miratia.kinarinoapp.R
import jp.miratia.repository.core.SecurePreferences
import jp.miratia.repository.user.UserPreferenceAccessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import start.AppSetup
import token.TokenRepository
import user.UserRepository

/** The coupon screen, opened by id as a coupon push opens it (CouponActivity.createIntentWithId). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CouponActivityTest {

    @Test
    fun aLoggedInUserReceivesTheCouponAndItThenReadsAsReceived() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // receiving needs a logged-in user: the login screen's store logs the account in
        val input = TextInputViewState("", "", "", "", "")
        val login = LoginStore(LoginViewState(input, input), TokenRepository(SecurePreferences.tokenSharedPreference), UserRepository(UserPreferenceAccessor()))
        login.dispatch(LoginAction.EnterMailAddress("hanako@example.com"))
        login.dispatch(LoginAction.EnterPassword("sakura2024"))
        login.dispatch(LoginAction.Submit)
        AppSetup.waitFor { SharedPreferencesProvider.userSharedPreferences.isLoggedIn() }

        val activity = Robolectric.buildActivity(CouponActivity::class.java, CouponActivity.createIntentWithId(app, 2)).setup().visible().get()
        val screen = activity.window.decorView
        AppSetup.waitFor { AppSetup.textView(screen, "クーポンを受け取る") != null }
        // the constraint card's button area, first in the card
        (DataBindingUtil.findBinding<ViewDataBinding>(AppSetup.textView(screen, "クーポンを受け取る")!!)!!.root as ViewGroup).getChildAt(0).performClick()

        AppSetup.waitFor { AppSetup.textView(screen, "受け取り済み") != null }
        assertEquals(app.getString(R.string.see_coupon_list), ShadowToast.getTextOfLatestToast())
        assertEquals("受け取り済み", AppSetup.textView(screen, "受け取り済み")?.text?.toString())
    }

    @Test
    fun scrollingDownToTheOtherCouponsStaysOnTheCoupon() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(CouponActivity::class.java, CouponActivity.createIntentWithId(app, 2)).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        AppSetup.waitFor { AppSetup.textView(activity.window.decorView, "クーポンを受け取る") != null }
        AppSetup.waitFor { !list.canScrollVertically(1).also { if (it) list.scrollBy(0, list.height / 2) } }
        // the end of the list reloads the coupon; the cart opens only from its own links
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
