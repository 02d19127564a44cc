/*
 * Serializable contract whose only member hands a StoreObserver to the store to receive its data.
 */
package jp.miratia.component.core

import java.io.Serializable

import store.StoreObserver

interface NewStore : Serializable {

    // データを受け取りたい方
    fun observe(observer: StoreObserver)
}
