package start

import abtest.AbTestRepository
import abtest.AbTestStore
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.WeatherAddressStore
import app.launch.StartupLoader
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import eventbus.BookmarkEventBus
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicReference
import jp.miratia.dto.mall.MallTopDTOHolder
import jp.miratia.dto.today.TodayDTOHolder
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ItemTabEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.NotificationBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.SettingsLoadedEventBusHolder
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.login.LoginActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.mypage.MypageActivity
import jp.miratia.repository.core.SecurePreferences
import jp.miratia.repository.user.UserPreferenceAccessor
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import press.pickup.PressPickupScheduler
import press.pickup.PressPickupUpdateTimesStore
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.StubServer
import token.TokenRepository
import user.UserRepository

/**
 * What a run of the app needs before its Application starts (tests and classes using it run with
 * @LazyApplication(ON)): the key store stand-in, and the developer tool's host name pointed at the
 * stub server, written into the preferences file the app will read. The handler for uncaught errors is
 * installed before any test starts ([UncaughtErrorPrinter]).
 */
object AppSetup {
    fun start(server: StubServer = StubServer.shared()): Application {
        AndroidKeyStoreStandIn.install()
        emptyProcessHolders()
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(R::class.java.`package`!!.name + "-dataDir")
        val file = dataDir.resolve("shared_prefs/DeveloperTool.xml")
        Files.createDirectories(file.parent)
        Files.writeString(
            file,
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n" +
                "<map><string name=\"${PreferenceKeys.HostName.key}\">${server.baseUrl()}</string></map>\n",
        )
        return RuntimeEnvironment.getApplication()
    }

    /**
     * The JVM keeps the app's process-wide holders from one test to the next while each test's app
     * starts on empty storage; a new process starts with them empty, so they are emptied here (a
     * settings event kept from the last test would build the items tab before this app has its menus, and
     * the API client would send the last test's tokens).
     */
    private fun emptyProcessHolders() {
        TodayDTOHolder.todayDTO = null
        TodayDTOHolder.lastLoadedDate = null
        MallTopDTOHolder.mallTopDTO = null
        val buses = listOf(
            SettingsLoadedEventBusHolder.getBus(),
            ItemTabEventBusHolder.getItemTabsPointDisplayBus(),
            CartBadgeCountEventBusHolder.getCartBadgeCountBus(),
            NotificationBadgeCountEventBusHolder.getBus(),
        )
        for (bus in buses) {
            val subject = bus as? BehaviorSubject<*>
                ?: BookmarkEventBus::class.java.getDeclaredField("subject").apply { isAccessible = true }.get(bus)
            @Suppress("UNCHECKED_CAST")
            (BehaviorSubject::class.java.getDeclaredField("value").apply { isAccessible = true }.get(subject) as AtomicReference<Any?>).set(null)
        }
        // the API client reads its token store on its first request: this app's, as in a new process
        val tokens = WebAPIClient::class.java.getDeclaredField("tokenRepository\$delegate").apply { isAccessible = true }.get(null)
        val unread = lazy { TokenRepository(SecurePreferences.tokenSharedPreference) }
        unread.javaClass.declaredFields.forEach { it.isAccessible = true; it.set(tokens, it.get(unread)) }
    }

    /** The launch sequence as the launcher runs it (tokens, access info, stored settings); its result. */
    fun launch(app: Application) = StartupLoader.load(
        MagazineRepository(MagazineDataSource(app)),
        AbTestRepository(AbTestStore(app)),
        PressPickupScheduler(PressPickupUpdateTimesStore(app)),
        TokenRepository(SecurePreferences.tokenSharedPreference),
        UserRepository(UserPreferenceAccessor()),
        WeatherAddressStore(),
    ).blockingFirst()

    /** Runs the main looper until [done] holds, or ten seconds pass, while replies arrive from the server. */
    fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until && !done()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The first TextView under [view] showing [text]. */
    fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** Sends the login screen's form as a user would; the screen it returns shows the server's answer. */
    internal fun logIn(app: Application, email: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup().get()
        login.findViewById<EditText>(R.id.first_input)!!.setText(email)
        login.findViewById<EditText>(R.id.second_input)!!.setText(password)
        login.findViewById<TextView>(R.id.save_button)!!.performClick()
        return login
    }

    /** Logs the served member in, closes the login's answer dialog and opens My page, as a user would. */
    internal fun openMypage(app: Application): MypageActivity {
        val login = logIn(app, "hanako@example.com", "sakura2024")
        waitFor { login.supportFragmentManager.fragments.any { it is DialogFragment } }
        ((login.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return Robolectric.buildActivity(MypageActivity::class.java, MypageActivity.newIntent(app)).setup().visible().get()
    }

    /** Waits for [text] under [view], scrolling its shown lists down as a user would to reach it. */
    fun waitForText(view: View, text: String) = waitFor {
        (text in texts(view)).also { if (!it) scrollDown(view) }
    }

    private fun scrollDown(view: View): Boolean = when {
        view is RecyclerView && view.isShown && view.canScrollVertically(1) -> true.also { view.scrollBy(0, view.height / 2) }
        view is ViewGroup -> (0 until view.childCount).any { scrollDown(view.getChildAt(it)) }
        else -> false
    }

    /** The texts of every TextView under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Starts the app as a returning user does, from the launcher to Main, which it returns shown. */
    fun openMain(app: Application): MainActivity {
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
    }

    /** Waits for [text] under [view] and taps the nearest clickable view holding it, as a user's tap lands. */
    fun tapText(view: View, text: String) {
        waitForText(view, text)
        var target: View? = textView(view, text)
        while (target != null && !target.isClickable) target = target.parent as? View
        checkNotNull(target) { "no clickable view holds $text" }.performClick()
    }
}
