/*
 * Empty holder class whose private constructor prevents any instance from being created.
 */
package jp.miratia.dto.cart;

public final class AppResources {

    private AppResources() {
    }
}
