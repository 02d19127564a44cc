package app.navigation9

import jp.miratia.dto.core.outfit.OutfitDTO

/**
 * Destinations handled by GalroLioNavigator. There is only one for now.
 */
sealed class OutfitNavigation {
    data class ToGalroLio(val dto: OutfitDTO, val title: String) : OutfitNavigation()
}
