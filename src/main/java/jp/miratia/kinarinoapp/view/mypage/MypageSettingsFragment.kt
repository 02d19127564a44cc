/*
 * Shows the settings list in a RecyclerView built in code and driven by an Epoxy controller whose
 * only input is the logged-in flag. A subscription to the login/logout bus reads that flag again
 * on every event. Logout posts to the same bus, so the list redraws itself after a logout. Row
 * taps arrive in onLinkSelected, which maps each NavigationTarget to an activity, a dialog, a
 * bottom sheet, an external URL or the logout request. The review sheet calls back into
 * onReviewSelected and onInquirySelected.
 */
package jp.miratia.kinarinoapp.view.mypage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.visibility.addFragment
import app.common2.ToastUtils
import app.common2.applySchedulers
import app.mypage.MypageSettingViewState
import app.prefs2.SharedPreferencesProvider
import hosts.MainHost
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.component.developertool.DeveloperToolActivity
import jp.miratia.component.settingmailmagazine.SettingMailMagazineActivity
import jp.miratia.component.settingnotification.SettingNotificationActivity
import jp.miratia.dto.user.login.LoginLogoutResult
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.UsersWebAPI
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.login.LoginActivity
import jp.miratia.kinarinoapp.view.mypage.epoxy.MypageSettingEpoxyController
import jp.miratia.kinarinoapp.view.settings.EditEmailActivity
import jp.miratia.kinarinoapp.view.settings.EditHoroscopeSettingActivity
import jp.miratia.kinarinoapp.view.settings.EditPasswordActivity
import jp.miratia.kinarinoapp.view.signup.SignUpActivity
import navigation.NavigationTarget

/**
 * マイページ>設定: the settings list for the current login state. Each row opens its target.
 */
class MypageSettingsFragment : Fragment(), MypageLinkListener,
    ReviewInquiryBottomSheet.ReviewInquiryListener {

    /**
     * Lazy because requireContext fails before the fragment is attached; the controller holds only
     * weak references to the context and to this listener.
     */
    private val controller by lazy {
        MypageSettingEpoxyController(WeakReference(requireContext()), WeakReference(this))
    }

    /**
     * Holds the bus subscription and any logout request in flight. A logout still pending when the
     * view is destroyed is disposed with it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerView(inflater.context).apply {
        // No layout file is used; the RecyclerView is the whole view.
        layoutManager = LinearLayoutManager(inflater.context)
        adapter = controller.adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows follow the login state, read again on every login or logout.
        disposables.add(
            ReloadEventBusHolder.getLoginLogoutBus().asObservable()
                .startWithItem(Unit)
                .applySchedulers()
                .subscribe { controller.setData(SharedPreferencesProvider.userSharedPreferences.isLoggedIn()) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the same container can take new subscriptions when the
        // view is created again from the back stack.
        disposables.clear()
    }

    override fun onLinkSelected(settingViewState: MypageSettingViewState) {
        // Taps after the fragment has lost its context are ignored.
        val context = context ?: return
        when (val target = settingViewState.target) {
            is NavigationTarget.InternalUrl -> startActivity(WebViewActivity.createIntent(context, target.url))
            is NavigationTarget.ExternalUrl -> ExternalLinkOpener.openUrl(context, target.url)
            NavigationTarget.EditUserInfo -> startActivity(SettingMailMagazineActivity.createIntent(context))
            NavigationTarget.EditPassword -> startActivity(EditPasswordActivity.createIntent(context))
            NavigationTarget.EditMailAddress -> startActivity(EditEmailActivity.createIntent(context))
            NavigationTarget.SignUp -> startActivity(SignUpActivity.createIntent(context))
            NavigationTarget.Login -> startActivity(LoginActivity.createIntent(context))
            NavigationTarget.Logout -> logout()
            NavigationTarget.PushNotificationSettings -> startActivity(
                SettingNotificationActivity.createIntent(
                    context,
                    SettingNotificationActivity.Companion.ViewType.MyPage
                )
            )
            NavigationTarget.HoroscopeSettings -> startActivity(EditHoroscopeSettingActivity.createIntent(context))
            NavigationTarget.TextSizeSettings ->
                TextSizeChoiceDialogFragment.showFor(this).addFragment(parentFragmentManager)
            NavigationTarget.Review ->
                ReviewInquiryBottomSheet.newInstance(this, this).addFragment(parentFragmentManager)
            NavigationTarget.DeveloperTool ->
                startActivity(Intent(context, DeveloperToolActivity::class.java))
            NavigationTarget.License ->
                startActivity(WebViewActivity.createIntent(context, "file:///android_asset/licenses/oss.html"))
            NavigationTarget.OtherLicense ->
                startActivity(WebViewActivity.createIntent(context, "file:///android_asset/licenses/other.html"))
            is NavigationTarget.Share, is NavigationTarget.ErrorMessage -> Unit
        }
    }

    override fun onReviewSelected() {
        val context = context ?: return
        // A market URI for this app's own package id.
        ExternalLinkOpener.openUrl(context, "market://details?id=${context.packageName}")
    }

    override fun onInquirySelected() {
        val context = context ?: return
        // The inquiry page on the main host, shown in the in-app web view.
        startActivity(WebViewActivity.createIntent(context, MainHost.toUrl("/inquiry")))
    }

    /**
     * Logs out on the server, then stores the logged-out state and tells every screen through the
     * login/logout bus. A failure shows its message and changes nothing.
     */
    private fun logout() {
        disposables.add(
            UsersWebAPI().logout()
                .flatMap { result ->
                    if (result is LoginLogoutResult.Success) {
                        // Only a successful logout clears the stored flag. map hands on the
                        // server's result, so the subscriber can still show its message; a failure
                        // passes through unchanged and the flag stays as it was.
                        SharedPreferencesProvider.userSharedPreferences.saveIsLoggedIn(false).map { result }
                    } else {
                        Observable.just(result)
                    }
                }
                .applySchedulers()
                .subscribe({ result ->
                    val context = context ?: return@subscribe
                    when (result) {
                        is LoginLogoutResult.Success -> {
                            // This post also reaches this fragment's own subscription, which reads
                            // the flag, now false, and redraws the rows for the logged-out state.
                            ReloadEventBusHolder.getLoginLogoutBus().post(Unit)
                            ToastUtils.show(context, result.completeMessage)
                        }
                        is LoginLogoutResult.Failure -> ToastUtils.show(context, result.errorMessage)
                    }
                }, {
                    // Errors from the request or from the preference write show a fixed
                    // network-error toast; when the request itself fails, the stored flag is not
                    // touched.
                    context?.let { ToastUtils.show(it, "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。") }
                })
        )
    }
}
