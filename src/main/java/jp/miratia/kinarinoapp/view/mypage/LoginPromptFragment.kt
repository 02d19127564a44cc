/*
 * Shows a prompt text and a login button only while the user is logged out, and opens
 * LoginActivity when the button is tapped. Visibility follows a stream that starts with the stored
 * login state and reads that state again on every login or logout bus event.
 */
package jp.miratia.kinarinoapp.view.mypage

import app.binding.visibility.setVisibleOrGone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ActionButtonBinding2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.view.login.LoginActivity
import app.prefs2.SharedPreferencesProvider
import app.common2.RxUtils

// 未ログイン時の案内
class LoginPromptFragment : Fragment() {
    /**
     * Set in onCreateView; onViewCreated and the subscriber need it to be set first.
     */
    private lateinit var binding: ActionButtonBinding2
    private var reloadSubscription: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionButtonBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        reloadSubscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener { onLoginClick(it) }

        // ログインのリスナー
        val eventLoginLogout = ReloadEventBusHolder.getLoginLogoutBus().asObservable()
            .map(StatusMapper)
            .startWithItem(SharedPreferencesProvider.userSharedPreferences.isLoggedIn())

        // Because of startWithItem, the first emission is the current stored state, so visibility
        // is right before any bus event arrives. The subscription is disposed in onDestroyView so
        // it stops touching the binding once the view is gone.
        reloadSubscription = RxUtils
            .applySchedulers(eventLoginLogout)
            .subscribe { isLoggedIn ->
                // ログイン時は非表示
                binding.actionText.setVisibleOrGone(!isLoggedIn)
                binding.actionButton.setVisibleOrGone(!isLoggedIn)
            }
    }

    // ログイン画面へ遷移する
    private fun onLoginClick(view: View) {
        startActivity(LoginActivity.createIntent(requireContext()))
    }

    /**
     * The bus payload is ignored, and each event only triggers a fresh read of the saved login
     * flag.
     */
    private object StatusMapper : Function<Any, Boolean> {
        override fun apply(it: Any): Boolean {
            return SharedPreferencesProvider.userSharedPreferences.isLoggedIn()
        }
    }
}
