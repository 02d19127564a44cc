/*
 * Has no members, and its private constructor stops anyone creating an instance.
 */
package jp.miratia.dto.gardaro;

public final class ResourceIds {
    private ResourceIds() {
    }
}
