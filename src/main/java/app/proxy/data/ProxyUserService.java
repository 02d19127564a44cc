/*
 * Declares reactive calls that load cart order data by flags and save a list of integers,
 * returning cart data.
 */
package app.proxy.data;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import jp.miratia.dto.cart.CartDTO;
import jp.miratia.dto.cart.CartOrderDTO;

public interface ProxyUserService {
    Observable<CartOrderDTO> getUsers(int isDefaultUser, int lifeCycle);

    Observable<CartDTO> saveUsers(List<Integer> proxyUserList);

    Observable<CartOrderDTO> getUser(int isDefaultUser);
}
