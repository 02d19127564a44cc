/*
 * An empty final class whose private constructor blocks instantiation and subclassing.
 */
package jp.miratia.dto.mall;

public final class ResourceIds {

    private ResourceIds() {
    }
}
