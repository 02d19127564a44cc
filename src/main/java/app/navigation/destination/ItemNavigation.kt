/*
 * Destinations reachable from item lists; ItemNavigator turns each one into an activity launch.
 */
package app.navigation.destination

import jp.miratia.dto.sku.MallSkuDTO

sealed class ItemNavigation {

    /**
     * @param dto 詳細を表示するアイテム
     */
    data class ToDetail(val dto: MallSkuDTO): ItemNavigation()
}
