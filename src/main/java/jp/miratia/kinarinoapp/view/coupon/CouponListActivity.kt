/*
 * Hosts the coupon list screen: a toolbar titled for the list plus a container that
 * CouponListFragment fills. It acts as the FragmentSwitcher, giving replaceFragment its container
 * id and its supportFragmentManager. The fragment is created only on a fresh start, and the home
 * button closes the activity.
 */
package jp.miratia.kinarinoapp.view.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.binding.visibility.setupActionBar
import app.databinding.ToolbarLayoutBinding3
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.R

/**
 * クーポン一覧を表示するActivity
 */
class CouponListActivity : AppCompatActivity(), FragmentSwitcher {

    companion object {

        /**
         * [Intent]を作成し、返す。
         * @param context コンテキスト
         * @return [Intent]
         */
        fun createIntent(context: Context): Intent {
            // Carries no extras; the list fragment is created without arguments.
            return Intent(context, CouponListActivity::class.java)
        }
    }

    /**
     * タイトル表示とフラグメントが表示されるレイアウト
     */
    private val binding by lazy {
        ToolbarLayoutBinding3.inflate(layoutInflater)
    }

    /**
     * フラグメント表示領域のリソースID
     */
    override val containerId = R.id.container

    /**
     * フラグメントマネージャーの取得
     */
    // FragmentSwitcher places its fragments into containerId through this manager.
    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    /**
     * 画面生成
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The title is set after setSupportActionBar, since supportActionBar is null until a
        // toolbar is installed.
        supportActionBar?.setupActionBar(this)
        supportActionBar?.setTitle("クーポン一覧")

        // フラグメントの表示
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores the existing fragment, so adding
            // another here would stack a duplicate.
            replaceFragment(CouponListFragment.newInstance())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button ends this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
