/*
 * Supplies city data for the settings screens. City search, per-prefecture city groups and
 * city-setting requests go to the Retrofit API through the shared ApiCaller. getAreas returns a
 * fixed area and prefecture table. A device location becomes a prefecture, city and address
 * triple: the first fix of a LocationResult is reverse-geocoded with a Japanese-locale Geocoder
 * (callback API on Android 13+, a blocking call before that), and the parsed result or null goes
 * to a listener.
 */
package jp.miratia.repository.city

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import app.logging.AppLog
import com.google.android.gms.location.LocationResult
import java.util.Locale
import java.util.regex.Pattern
import jp.miratia.dto.city.Area
import jp.miratia.dto.city.Prefecture
import jp.miratia.dto.city.SettingCity
import jp.miratia.dto.weatherforecast.CitySettingRequestByIdDTO
import jp.miratia.dto.weatherforecast.CitySettingRequestByNameDTO
import jp.miratia.repository.core.ApiCaller
import jp.miratia.repository.core.RetrofitHolder

class CityRepository {
    /**
     * Retrofit proxy for the nested Request interface, built from the shared RetrofitHolder
     * instance once per repository.
     */
    private val api = RetrofitHolder.retrofit.create(CityWebAPI.Request::class.java)
    private val apiCaller = ApiCaller()

    // 住所の先頭要素から日本国内の設定用都市情報を組み立てる
    private fun toSettingCity(addresses: List<Address>?): SettingCity? {
        val address = addresses?.firstOrNull()
        // Only the first address is used, and a null or empty list or an address outside Japan
        // gives null.
        if (address == null || address.countryCode != "JP") {
            return null
        }

        val prefectureStr = address.adminArea ?: ""      // 宮崎県
        // subAdminArea and locality are joined, and a missing part becomes empty, so a county plus
        // a town yields both names run together.
        val cityStr = (address.subAdminArea ?: "") + (address.locality ?: "")    // 宮崎市
        val otherStr: String
        // maxAddressLineIndex is -1 when the address has no lines, so the address part stays
        // empty.
        if (address.maxAddressLineIndex >= 0) {
            val addressLine = address.getAddressLine(0)
            val fullAddressStr = if (addressLine.contains("Unnamed Road")) {
                // "Unnamed Road" is removed, and the remaining space-separated pieces are reversed
                // and joined with no separator, e.g. "A B C" becomes "CBA".
                addressLine.replace("Unnamed Road", "").split(" ").reversed().joinToString("")
            } else {
                address.getAddressLine(0)
            }
            // 都道府県名以降の住所を取り出す
            val otherPattern = Pattern.compile("($prefectureStr.*)")
            // The prefecture name is inserted into the regex as is, so the capture runs from its
            // first occurrence to the end of the line; with an empty prefecture the whole line is
            // captured.
            val otherMatcher = otherPattern.matcher(fullAddressStr)
            // If the prefecture name does not appear in the line, the address part is empty.
            otherStr = if (otherMatcher.find()) {
                otherMatcher.group(1) ?: ""
            } else {
                ""
            }
        } else {
            otherStr = ""
        }

        // prefecture and city may be empty strings; null is only returned for a missing or
        // non-Japanese address.
        return SettingCity(
            prefecture = prefectureStr,
            city = cityStr,
            address = otherStr
        )
    }

    // 都市検索
    suspend fun getCitiesAsync(query: String) =
        apiCaller.call { api.getCitiesAsync(query = query) }

    // 都道府県ごとの都市グループ取得
    suspend fun getCityGroupsAsync(prefectureId: Int) =
        apiCaller.call { api.getCityGroupsAsync(prefectureId) }

    // 地域ごとの都道府県一覧を返す
    fun getAreas(): List<Area> {
        // Prefecture ids continue from area to area: each offset is one plus the count of earlier
        // prefectures (7 in 北海道・東北, so 東京都 is 8, and 沖縄県 ends at 47). Changing one list's length
        // means shifting every later offset.
        val areaHokkaido = Area(
            "北海道・東北",
            prefectures = listOf(
                "北海道",
                "青森県",
                "岩手県",
                "宮城県",
                "秋田県",
                "山形県",
                "福島県"
            ).mapIndexed { index, name -> Prefecture(index + 1, name) },
        )
        val areaKanto = Area(
            "関東",
            prefectures = listOf(
                "東京都",
                "神奈川県",
                "埼玉県",
                "千葉県",
                "茨城県",
                "栃木県",
                "群馬県",
                "山梨県"
            ).mapIndexed { index, name -> Prefecture(index + 8, name) },
        )
        val areaShinetsu = Area(
            "信越・北陸",
            prefectures = listOf(
                "新潟県",
                "長野県",
                "富山県",
                "石川県",
                "福井県"
            ).mapIndexed { index, name -> Prefecture(index + 16, name) },
        )
        val areaTokai = Area(
            "東海", prefectures = listOf(
                "愛知県",
                "岐阜県",
                "静岡県",
                "三重県"
            ).mapIndexed { index, name -> Prefecture(index + 21, name) },
        )
        val areaKinki = Area(
            "近畿",
            prefectures = listOf(
                "大阪府",
                "兵庫県",
                "京都府",
                "滋賀県",
                "奈良県",
                "和歌山県"
            ).mapIndexed { index, name -> Prefecture(index + 25, name) },
        )
        val areaChugoku = Area(
            "中国",
            prefectures = listOf(
                "鳥取県",
                "島根県",
                "岡山県",
                "広島県",
                "山口県"
            ).mapIndexed { index, name -> Prefecture(index + 31, name) },
        )
        val areaShikoku = Area(
            "四国",
            prefectures = listOf(
                "徳島県",
                "香川県",
                "愛媛県",
                "高知県"
            ).mapIndexed { index, name -> Prefecture(index + 36, name) },
        )
        val areaKyushu = Area(
            "九州・沖縄",
            prefectures = listOf(
                "福岡県",
                "佐賀県",
                "長崎県",
                "熊本県",
                "大分県",
                "宮崎県",
                "鹿児島県",
                "沖縄県"
            ).mapIndexed { index, name -> Prefecture(index + 40, name) },
        )

        // Areas come back in this fixed order, and the whole table is rebuilt on every call.
        return listOf(
            areaHokkaido,   // 北海道・東北
            areaKanto,      // 関東
            areaShinetsu,   // 信越・北陸
            areaTokai,      // 東海
            areaKinki,      // 近畿
            areaChugoku,    // 中国
            areaShikoku,    // 四国
            areaKyushu,     // 九州・沖縄
        )
    }

    /**
     * Receives the geocoded SettingCity, or null when there is no geocoder, no location, a failed
     * lookup or no Japanese address.
     */
    interface CitySettingListener {
        fun onResult(city: SettingCity?)
    }

    // 位置情報から市区町村情報を取得
    fun getCityFromLocation(
        context: Context,
        locationResult: LocationResult,
        listener: CitySettingListener,
    ) {
        // With no Geocoder backend or an empty location list, the listener gets null at once and
        // no lookup happens.
        if (!Geocoder.isPresent() || locationResult.locations.size == 0) {
            listener.onResult(null)
            return
        }

        val location = locationResult.locations[0]
        // Locale.JAPAN asks for Japanese address text, which the prefecture-name regex in
        // toSettingCity searches.
        val geocoder = Geocoder(context, Locale.JAPAN)
        // On API 33 and later the callback overload is used, so onResult may arrive after this
        // method has returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1,
                object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        val settingCity = toSettingCity(addresses)
                        listener.onResult(settingCity)
                    }

                    // A failed lookup gives the listener null, as on older versions.
                    override fun onError(errorMessage: String?) {
                        AppLog.error("getFromLocation failed: $errorMessage")
                        listener.onResult(null)
                    }
                }
            )
        } else {
            // If the call throws, addresses stays null, toSettingCity returns null, and the
            // listener is still called once.
            var addresses: List<Address>? = null
            try {
                @Suppress("DEPRECATION")
                addresses = geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )
            } catch (e: Exception) {
                AppLog.error("getFromLocation failed: $e")
            }
            // On older versions the listener runs on the calling thread before this method
            // returns.
            val settingCity = toSettingCity(addresses)
            listener.onResult(settingCity)
        }
    }

    /**
     * Both setters hit the same PATCH endpoint, and overload resolution on the DTO type picks the
     * API method.
     */
    suspend fun setCity(
        dto: CitySettingRequestByNameDTO,
    ) = apiCaller.call { api.setCityAsync(dto) }

    suspend fun setCityAsync(
        dto: CitySettingRequestByIdDTO,
    ) = apiCaller.call { api.setCityAsync(dto) }
}
