/*
 * Holds a search query that is set directly or read from a URI.
 */
package jp.miratia.dto.presssearch

import android.net.Uri
import java.io.Serializable

/**
 * PRESSの検索結果のパラメータのDTO
 */
data class PressSearchParametersDTO(

    /** 検索文字列 */
    var query: String

) : Serializable {

    /**
     * [url] からの生成
     */
    constructor(url: Uri) : this(
        ""
    ) {
        // Takes the first "query" value; if there is none, query stays empty.
        url.getQueryParameters("query").firstOrNull()?.let { query = it }
    }

}
