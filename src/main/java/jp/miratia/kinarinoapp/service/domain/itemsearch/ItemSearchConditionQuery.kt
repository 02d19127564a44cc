/*
 * Pairs one URL query parameter with a map of catalyst data. It is Serializable, so both are
 * serialized together as one value.
 */
package jp.miratia.kinarinoapp.service.domain.itemsearch

import java.io.Serializable
import jp.miratia.dto.core.ItemSearchConditionQueryDTO
import jp.miratia.kinarinoapp.service.util.URLQueryParameter

/**
 * 検索に必要なデータを保持するクエリモデルのドメインクラス
 */
data class ItemSearchConditionQuery(
    val queryParameter: URLQueryParameter,
    val catalystData: Map<String, Any>)
    : Serializable {

    /**
     * Catalyst parameters become a map. With associate, when keys are duplicated the last entry
     * wins.
     */
    constructor(dto: ItemSearchConditionQueryDTO) : this(
        URLQueryParameter(dto.parameter.key, dto.parameter.value),
        dto.catalystParameters.associate { it.key to it.value }
    )
}
