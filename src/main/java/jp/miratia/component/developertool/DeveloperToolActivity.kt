/*
 * Developer screen for editing a stored host name. It shows the store's hostName LiveData in an
 * input field and forwards save and clear presses to the view model's controller. It also reacts
 * to what the controller posts on the navigation bus: Navigation objects go to a
 * NavigationHandler, and NavigationEvent values show a short toast. Rx subscriptions share one
 * CompositeDisposable, which is cleared in onDestroy. The view model outlives configuration
 * changes, so its store and bus persist when the activity is recreated.
 */
package jp.miratia.component.developertool

import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import devtool.ActivityDeveloperToolBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.binding.visibility.setupActionBar
import app.binding.visibility.showToastResource
import app.navigation6.Navigation
import app.navigation6.NavigationHandler
import devtool.prefs.DeveloperPreferences
import app.rx.addTo

/**
 * 次の処理を行う
 * - Viewのバインド
 * - ViewModel生成
 *    - Dispatcher生成
 *    - Repositoryを生成
 *    - Controller生成
 *    - Store生成 (入力パラメタの保持とReducer)
 *    - Dispatcherに手動で初期イベントを発行
 */
class DeveloperToolActivity : AppCompatActivity() {
    private val binding by lazy {
        ActivityDeveloperToolBinding.inflate(layoutInflater)
    }
    /**
     * ViewModelProvider calls the factory only when this activity has no DeveloperToolViewModel
     * yet; otherwise the existing instance is reused.
     */
    private val viewModel by lazy {
        val viewModelFactory = DeveloperToolViewModel.Factory(DeveloperPreferences(this))
        ViewModelProvider(this, viewModelFactory).get(DeveloperToolViewModel::class.java)
    }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // ViewModelをLiveDataでViewとBindingする。
        val store = viewModel.store
        // Observed with this activity as lifecycle owner, so the latest value is delivered once
        // the activity starts. Any typed text in the field is replaced whenever the store's value
        // changes.
        store.hostName.observe(this) {
            // テキストを表示する。
            binding.hostNameInput.text = Editable.Factory.getInstance().newEditable(it)
        }
        // ボタンの処理をバインド
        binding.saveButton.setOnClickListener { onSaveClicked(it) }
        binding.clearButton.setOnClickListener { onClearClicked(it) }

        // ActionBarの設定
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setupActionBar(this@DeveloperToolActivity)
        }
        supportActionBar?.title = "開発者ツール"

        // ActivityへのNavigation関係の処理をバインド
        val navigation = viewModel.navigation
        val navigationHandler = NavigationHandler(this)
        // NavigationActionが出力された場合はNavigationのインテントとして扱う
        navigation.observe(Navigation::class.java)
            .subscribe(navigationHandler)
            .addTo(disposables)
        // NavigationEventをハンドルする。
        navigation.observe(NavigationEvent::class.java)
            .subscribe {
                // Saved and Cleared each show a short toast, using different string resources.
                when (it) {
                    is NavigationEvent.Saved -> showToastResource(DeveloperToolStrings.developerToolLabel, Toast.LENGTH_SHORT)
                    is NavigationEvent.Cleared -> showToastResource(DeveloperToolStrings.developerToolTitle, Toast.LENGTH_SHORT)
                }
            }
            .addTo(disposables)
    }

    /**
     * 保存ボタン押下時の処理。
     * ControllerからNavigationBusを介してActivityのハンドラが呼び出される。
     */
    private fun onSaveClicked(view: View) {
        // ボタン押下時に入力の最新値をControllerに通知する。
        val newValue = binding.hostNameInput.text
        // The text is read at click time, so the controller receives what is in the field now, not
        // the store's value.
        if (newValue != null) {
            viewModel.controller.save(newValue.toString())
        }
    }

    /**
     * 初期状態に戻すボタンの処理
     */
    private fun onClearClicked(view: View) {
        viewModel.controller.reset()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's home arrow closes this screen; other items get the default handling.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Disposes both navigation-bus subscriptions before the activity is torn down.
        disposables.clear()
        super.onDestroy()
    }
}
