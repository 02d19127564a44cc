/*
 * Wraps the cart web API with a client-side session kept in a ProxyUser. Each call first refreshes
 * the session and sends the session id and TNT id with the request. It then stores any TNT id the
 * response returns. In the store, id holds the last-activity time, name holds the session id and
 * password holds the TNT id.
 */
package app.proxy.data

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.cart.AdobeDeliveryInfoDTO
import jp.miratia.dto.cart.CartDTO
import jp.miratia.dto.cart.CartOrderDTO
import jp.miratia.kinarinoapp.service.webapi.CartWebAPI
import java.util.Date
import java.util.UUID

class CartRepository(
    private val sessionStore: ProxyUser?,
    private val apiClient: CartWebAPI = CartWebAPI.createApi()
) : ProxyUserService {
    
    /**
     * refreshSession must run before the getters so that an expired session id is replaced before
     * it is sent.
     */
    override fun saveUsers(historyItemIds: List<Int>): Observable<CartDTO> {
        refreshSession()
        
        return apiClient.cart(
            historyItemIds,
            getSessionIdOrEmpty(),
            getTntId()
        )
            .doOnNext { cart ->
                updateSessionPassword(cart.adobeDeliveryInfo)
            }
    }
    
    override fun getUser(cartItemId:Int): Observable<CartOrderDTO> {
        refreshSession()
        
        return apiClient.removeCartItem(
            cartItemId,
            getSessionIdOrEmpty(),
            getTntId()
        ).doOnNext { cart ->
            updateSessionPassword(cart.adobeDeliveryInfo)
        }
    }
    
    override fun getUsers(cartItemId:Int, quantity:Int): Observable<CartOrderDTO> {
        refreshSession()
        
        return apiClient.editCartItemCount(
            cartItemId,
            quantity,
            getSessionIdOrEmpty(),
            getTntId(),
        ).doOnNext { cart ->
            updateSessionPassword(cart.adobeDeliveryInfo)
           
        }
    }
    
    
    private fun getSessionIdOrEmpty(): String = sessionStore?.name ?: ""
    private fun getTntId(): String? = sessionStore?.password
    
    private fun updateSessionPassword(adobeDeliveryInfo: AdobeDeliveryInfoDTO?) {
        // A response without delivery info leaves the stored TNT id unchanged.
        if (adobeDeliveryInfo != null) {
            sessionStore?.password = adobeDeliveryInfo.tntId
        }
    }
    
    // Starts a new session (and drops the stored TNT id) after 30 minutes without activity.
    private fun refreshSession() {
        val now = Date().time
        val lastTime = sessionStore?.id ?: Long.MIN_VALUE
        
        // 30 minutes is 1,800,000 ms. The explicit MIN_VALUE check is needed because now minus
        // Long.MIN_VALUE overflows to a negative number and never passes the first test.
        if (now - lastTime > 1000 * 60 * 30 || lastTime == Long.MIN_VALUE) {
            sessionStore?.name = UUID.randomUUID().toString()
            sessionStore?.password = null
        }
        
        // This is written on every call, so the timeout counts from the last request.
        sessionStore?.id = now
    }
}
