package banner

import jp.miratia.dto.itemsearch.MallSearchItemsBannerWithCatalystDTO

/**
 * Handles a tap on a sale (item search) banner row; the screen opens the search the banner holds.
 */
interface SaleBannerDelegate {
    fun onBannerClick(dto: MallSearchItemsBannerWithCatalystDTO)
}
