/*
 * Lets the user set a birthday and a horoscope visibility flag by picking a date or tapping a
 * constellation icon in a three-column grid. Each user event is logged to analytics and turned
 * into a BirthdayAction dispatched to HoroscopeEditPresenter. The presenter's viewStates stream
 * redraws the toolbar date, the save button and the grid, and its effectStream drives dialogs,
 * toasts and closing the screen. The presenter and the page-state holder are shared with onResume,
 * and the presenter's view state is read back right after dispatches to decide whether the input
 * counts as edited.
 */
package jp.miratia.kinarinoapp.view.settings

import app.profile.action.BirthdayAction
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.fragment.BaseActivity
import app.databinding.ToolbarListBinding2
import app.navigation3.DeepLinkDestination
import java.lang.ref.WeakReference
import java.util.Calendar
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.component.core.util.RequestCode
import jp.miratia.dto.core.ConstellationDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setEndMarginDp
import jp.miratia.kinarinoapp.extension.setStartMarginDp
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.eventbus.HoroscopeSettingsUpdateEventBusHolder
import jp.miratia.kinarinoapp.view.horoscope.GridSpacingDecoration
import jp.miratia.kinarinoapp.view.settings.epoxy.EditHoroscopeSettingEpoxyController
import jp.miratia.kinarinoapp.view.util.DateSpinnerDialogFragment
import app.emailedit.HoroscopeEditPresenter
import app.binding.visibility.addFragment
import app.common2.setBoldStyle
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import util.isSameDay
import app.common2.RxUtils
import app.common2.ToastUtils
import app.editstate.EditHoroscopeSettingViewState

/**
 * Acts as the OK-dialog, date-picker and SettingsView callback target, so the dialogs and the grid
 * controller report back here.
 */
class EditHoroscopeSettingActivity : BaseActivity(),
    OKDialogFragment.OnOkListener,
    DatePickerDialog.OnDateSetListener,
    SettingsView {
    companion object Launcher {
        /**
         * Extra key for the flag that picks the first-time title; a missing extra reads as false.
         */
        private const val keyIsInitial: String = "keyIsInitial"

        fun createIntent(
            context: Context,
            isInitial: Boolean = false
        ) = Intent(
            context,
            EditHoroscopeSettingActivity::class.java
        ).apply {
            putExtra(keyIsInitial, isInitial)
        }
    }

    /**
     * Used both for the GridLayoutManager and for the Epoxy controller and spacing decoration, so
     * columns and spacing stay in step.
     */
    private val spanCount = 3

    private val binding: ToolbarListBinding2 by lazy {
        ToolbarListBinding2.inflate(layoutInflater)
    }

    /**
     * Shared with the presenter and marked ready in onResume; it is kept in a field so both refer
     * to the same instance.
     */
    private val pageState = DeferredCatalystInput()

    private val controller: EditHoroscopeSettingEpoxyController by lazy {
        EditHoroscopeSettingEpoxyController(WeakReference(this)).apply {
            this.spanCount = this@EditHoroscopeSettingActivity.spanCount
        }
    }

    private val isInitial: Boolean by lazy {
        intent.getBooleanExtra(keyIsInitial, false)
    }

    /**
     * The presenter is lazy, so it is built on first use in onCreate, after defaultBirthday, which
     * is declared below, has been set; an eager initializer here would read defaultBirthday before
     * it exists.
     */
    override val reactor: HoroscopeEditPresenter by lazy {
        HoroscopeEditPresenter(
            EditHoroscopeSettingViewState(
                isLoaded = true,
                initialBirthdayInputViewState = defaultBirthday,
                birthdayInputViewState = defaultBirthday,
                isEdited = false,
                isInitial = isInitial,
                selectedConstellationId = 0,
                isVisibleHoroscope = false
            ),
            pageState
        )
    }

    private val titleText: String by lazy {
        if (isInitial) "星座占いの設定" else "星座占いの設定の変更"
    }

    /**
     * January 1 of the current year minus 40, using month index 0. The time of day stays at the
     * moment of creation. This value is used as both the initial and the current birthday.
     */
    private val defaultBirthday: Calendar =
        Calendar.getInstance().apply {
            val year = get(Calendar.YEAR) - 40
            set(year, 0, 1)
        }

    /**
     * Logs the date tap with the current analytics page key, then dispatches DismissBirthday.
     */
    fun openDatePicker() {
        val page = Catalyst.getCurrentKey()
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "星座占い設定_日付タップ",
                mapOf(
                    "action_page" to page
                )
            )
        )
        reactor.dispatch(BirthdayAction.DismissBirthday)
    }

    fun openSettings() {
        // The state is read before dispatching so the logged tap_area reflects visibility at the
        // moment of the tap.
        val state: EditHoroscopeSettingViewState = reactor.currentViewState
        val page = Catalyst.getCurrentKey()
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "星座占い設定_設定",
                mapOf(
                    "action_page" to page,
                    "tap_area" to if (state.isVisibleHoroscope) "設定オン" else "設定オフ"
                )
            )
        )
        reactor.dispatch(BirthdayAction.ConfirmBirthday)
    }

    override fun onConstellationSelected(dto: ConstellationDTO) {
        val page = Catalyst.getCurrentKey()
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "星座占い設定_星座アイコンタップ",
                mapOf(
                    "action_page" to page
                )
            )
        )
        val state: EditHoroscopeSettingViewState = reactor.currentViewState

        // Builds a birthday from the current input year and the constellation's start date. For
        // example, startMonth 3 and startDay 21 become month index 2, day 21, which is March 21,
        // keeping the current time of day.
        val birthday = Calendar.getInstance()
        birthday.set(
            state.birthdayInputViewState[Calendar.YEAR],
            dto.startMonth - 1,
            dto.startDay
        )

        reactor.dispatch(BirthdayAction.SetBirthday(birthday))
        reactor.dispatch(BirthdayAction.SetSelectedConstellationId(dto.id))
        reactor.dispatch(BirthdayAction.DismissBirthday)
        reactor.dispatch(BirthdayAction.SwitchVisibleHoroscope(true))
        // The state is read again after the dispatches, and only a day that differs from the
        // initial birthday marks the form as edited; picking the sign that already matches leaves
        // isEdited unchanged.
        val currentState: EditHoroscopeSettingViewState = reactor.currentViewState
        if (!currentState.initialBirthdayInputViewState.isSameDay(
                birthday
            )
        ) {
            reactor.dispatch(BirthdayAction.SetIsEdited(true))
        }
    }

    /**
     * Unlike a date change, toggling visibility always marks the form as edited, even when it is
     * switched back to its starting value.
     */
    override fun setPushEnabled(isChecked: Boolean) {
        reactor.dispatch(BirthdayAction.SwitchVisibleHoroscope(isChecked))
        reactor.dispatch(BirthdayAction.SetIsEdited(true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setupActionBar(this@EditHoroscopeSettingActivity)
            this.title = titleText
        }

        // On API 30 and newer, the window bounds' right edge is used. Without a window manager,
        // the fallback Point().x is 0, so the side margins become 0.
        val screenWidthPx =
            if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
                windowManager?.currentWindowMetrics?.bounds?.right ?: Point().x
            } else {
                val point = Point()
                windowManager?.defaultDisplay?.getSize(point)
                point.x
            }

        binding.recyclerView.apply {
            // The same spanSizeLookup goes to the layout manager and to the spacing decoration, so
            // full-width rows and cells are spaced consistently.
            layoutManager = GridLayoutManager(this@EditHoroscopeSettingActivity, spanCount).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
            val snapDecoration = GridSpacingDecoration(
                context = this@EditHoroscopeSettingActivity,
                spanCount = spanCount,
                dp = 15,
                spanSizeLookup = controller.spanSizeLookup
            )
            addItemDecoration(snapDecoration)
            // Each side gets 12% of the width in pixels. For example, a width of 1080 gives 129.6
            // on each side.
            setStartMarginDp(screenWidthPx * 0.12f)
            setEndMarginDp(screenWidthPx * 0.12f)
        }

        with(binding.appBar) {
            // All three date fields (day, month and year) open the same flow.
            layoutC.setOnClickListener { openDatePicker() }
            layoutB.setOnClickListener { openDatePicker() }
            layoutA.setOnClickListener { openDatePicker() }
            actionButton.apply {
                setOnClickListener { openSettings() }
                setBoldStyle(true)
            }
        }

        // Renders each new view state on the main thread. The progress bar and the content are
        // mutually exclusive, and the save button is only clickable, with the enabled background,
        // while isEdited is true.
        RxUtils.observeOnMain(reactor.viewStates)
            .subscribe {
                binding.progressBar.setVisibleOrGone(!it.isLoaded)
                binding.recyclerView.setVisibleOrGone(it.isLoaded)
                binding.appBar.containerView.setVisibleOrGone(it.isLoaded)
                binding.appBar.textC.text = it.birthdayDay
                binding.appBar.textB.text = it.birthdayMonth
                binding.appBar.textA.text = it.birthdayYear
                binding.appBar.actionButton.apply {
                    background = ContextCompat.getDrawable(
                        context, if (it.isEdited) {
                            R.drawable.ic_bg_toolbar_button
                        } else {
                            R.drawable.ic_bg_toolbar_button_disabled
                        }
                    )
                    isClickable = it.isEdited
                }
                // Passes the whole state to the Epoxy controller, which rebuilds the constellation
                // grid from it.
                controller.setData(it)
            }

        // Dispatched after the viewStates subscription is in place, so the state this produces is
        // rendered.
        reactor.dispatch(BirthdayAction.SaveBirthday)

        RxUtils.observeOnMain(reactor.effectStream)
            .subscribe {
                when (it) {
                    is DeepLinkDestination.ErrorMessage -> {
                        addFragment(
                            OKDialogFragment.newInstanceWithMessage(it.message),
                            supportFragmentManager
                        )
                    }

                    is DeepLinkDestination.Close -> {
                        // Opens the date spinner seeded with the birthday currently in the view
                        // state.
                        val state: EditHoroscopeSettingViewState = reactor.currentViewState
                        addFragment(
                            DateSpinnerDialogFragment.newInstance(state.birthdayInputViewState),
                            supportFragmentManager
                        )
                    }

                    is DeepLinkDestination.ErrorText -> {
                        // Sets RESULT_OK before showing the dialog. The dialog carries
                        // ClosingOKDialog, so dismissing it reaches onOkResult, which posts the
                        // update event and finishes.
                        setResult(Activity.RESULT_OK)
                        addFragment(
                            OKDialogFragment.newInstanceWithMessage(
                                it.errorText,
                                RequestCode.ClosingOKDialog.ordinal
                            ),
                            supportFragmentManager
                        )
                    }

                    is DeepLinkDestination.MessageResource -> {
                        // Notifies other screens through the event bus before showing the toast
                        // and closing.
                        HoroscopeSettingsUpdateEventBusHolder.getBus().post(Unit)
                        ToastUtils.show(this, getString(it.resId))
                        finish()
                    }
                }
            }
    }


    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // DatePicker months are zero-based, which matches Calendar.set. The new Calendar keeps the
        // current time of day, so a pick of today is not later than the now taken next.
        var cal = Calendar.getInstance()
        cal.set(year, month, dayOfMonth)

        val now = Calendar.getInstance()
        if (cal > now) {
            // 未来の日が選択されていれば今日の日にする
            cal = now
        }
        reactor.dispatch(BirthdayAction.EnterBirthday(cal))

        val state: EditHoroscopeSettingViewState = reactor.currentViewState
        // Only a day that differs from the initial birthday switches the horoscope on and marks
        // the form as edited; choosing the original day again changes neither flag.
        if (!state.initialBirthdayInputViewState.isSameDay(cal)) {
            reactor.dispatch(BirthdayAction.SwitchVisibleHoroscope(true))
            reactor.dispatch(BirthdayAction.SetIsEdited(true))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up button closes the screen without saving or setting a result.
            android.R.id.home -> {
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page state is marked ready each time the screen returns to
        // the foreground.
        pageState.setReadyAndFlush(true)
    }

    override fun onOkResult(requestCode: Int) {
        // Only the dialog created with ClosingOKDialog closes the screen; OK on other dialogs,
        // such as ErrorMessage, leaves it open.
        if (requestCode == RequestCode.ClosingOKDialog.ordinal) {
            HoroscopeSettingsUpdateEventBusHolder.getBus().post(Unit)
            finish()
        }
    }
}
