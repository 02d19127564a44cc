/*
 * Shows the prefectures of the one area passed in the launching intent, and on a tap opens the
 * city setting screen for that prefecture. The area extra feeds both the toolbar title and the
 * list controller, and the controller calls back onPrefectureSelected through a weak reference to
 * this activity. Results from the city screen come back through the registered launcher. An OK
 * result is relayed to this screen's caller with its weather forecast extra, and the screen
 * closes. Analytics record a screen view on each resume and an action on each prefecture tap.
 */
package jp.miratia.component.city.prefecure

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding.visibility.setupActionBar
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.city.binding.CityListBinding
import decoration.ListItemDecoration
import jp.miratia.component.city.WeatherForecastCitySettingActivity
import jp.miratia.dto.city.Area
import jp.miratia.dto.city.Prefecture
import java.io.Serializable
import java.lang.ref.WeakReference

class WeatherForecastPrefectureSettingActivity :
  AppCompatActivity(),
  PrefectureSelectionListener, ActivityResultCallback<ActivityResult> {

  private val analytics by lazy { PrefectureSettingAnalytics() }

  private val controller by lazy {
    WeatherForecastPrefectureSettingEpoxyController(WeakReference(this))
  }

  private val area by lazy {
    // On Android 13 (TIRAMISU) and later the typed lookup is used; older versions use the untyped
    // call with a cast.
    val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getSerializableExtra("keyArea", Area::class.java)
    } else {
      intent.getSerializableExtra("keyArea") as Area?
    }
    // A missing keyArea extra throws here on first access, which onCreate triggers when it sets
    // the title.
    serializableExtra!!
  }

  /**
   * Not used on this screen except to pass it on unchanged to the city screen.
   */
  private val isLaunchFromTutorial by lazy {
    intent.getBooleanExtra("keyIsLaunchFromTutorial", false)
  }

  /**
   * Registered as a field initializer so it exists before the activity starts, as the result API
   * requires; this activity is its own callback.
   */
  private val resultLauncher = registerForActivityResult(
    StartActivityForResult(),
    this
  )

  companion object {
    fun createIntent(
      context: Context,
      area: Area,
      isLaunchFromTutorial: Boolean
    ) = Intent(context, WeatherForecastPrefectureSettingActivity::class.java)
      .apply {
        putExtra("keyArea", area)
        putExtra("keyIsLaunchFromTutorial", isLaunchFromTutorial)
      }
  }

  override fun onPrefectureSelected(prefecture: Prefecture) {
    analytics.trackPrefectureSelected(prefecture)

    resultLauncher.launch(
      WeatherForecastCitySettingActivity.createIntent(
        this,
        prefecture,
        isLaunchFromTutorial
      )
    )
  }

  override fun onActivityResult(result: ActivityResult) {
    handleResult(result)
  }

  fun handleResult(result: ActivityResult) {
    // Any other result code, such as backing out of the city screen, keeps this screen open and
    // sets no result.
    if (result.resultCode == Activity.RESULT_OK) {
      Intent().apply {
        putExtra(
          "keyWeatherForecastDTO",
          result.data?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              it.getSerializableExtra("keyWeatherForecastDTO", Serializable::class.java)
            } else {
              it.getSerializableExtra("keyWeatherForecastDTO")
            }
          }
        )
      }.also {
        setResult(Activity.RESULT_OK, it)
      }
      finish()
    }
  }

  private val binding by lazy {
    CityListBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setupActionBar(this)
    supportActionBar?.setTitle(area.name)
    binding.cityList.addItemDecoration(ListItemDecoration(this))
    binding.cityList.setAdapter(controller.adapter)

    // setData makes the controller run buildModels with this area, building one row per
    // prefecture.
    controller.setData(area)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back from the city screen counts as another view.
    analytics.trackScreenView()
  }
}
