package jp.miratia.repository.gardaro

import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.gardaro.OutfitTastesResponseDTO
import jp.miratia.repository.core.ApiCaller
import jp.miratia.repository.core.RetrofitHolder

/**
 * The default arguments allow construction with no arguments. Other clients and caches can be
 * passed in instead.
 */
class GardaRoRepository(private val apiClient: GardaRoAPIClient = RetrofitHolder.retrofit.create(
    GardaRoAPIClient::class.java), private val cache: GardaRoPreferencesAccessor = GardaRoPreferencesAccessor) {

    private val apiCaller = ApiCaller()

    /**
     * Reads only the local cache. No request is made, so the value can differ from the server
     * until updateSelectedGardaRo succeeds.
     */
    fun getCachedGardaRo(): String {
        return cache.getCachedGardaRo()
    }

    suspend fun getOutfitTastes(): ResultWrapper<OutfitTastesResponseDTO> {
        return apiCaller.call { apiClient.getOutfitTastesAsync() }
    }

    /**
     * Writes only the local cache. The server is updated separately through
     * updateSelectedGardaRo.
     */
    fun saveGardaRo(gardaRo: String?) {
        cache.saveGardaRo(gardaRo)
    }

    suspend fun updateSelectedGardaRo(gardaRoType: String): ResultWrapper<Unit> {
        return apiCaller.call { apiClient.updateSelectedGardaRoAsync(gardaRoType) }
    }

}
