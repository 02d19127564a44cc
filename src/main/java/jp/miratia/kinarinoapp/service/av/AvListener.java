/*
 * Single-method callback interface; implementers react to completion in onFinished.
 */
package jp.miratia.kinarinoapp.service.av;

/**
 * AVリスナー.
 */
public interface AvListener {
    void onFinished();
}
