/*
 * Value holder for a fid and an auth token, with equality and hashing over both fields, where null
 * matches null.
 */
package installation

class InstallationId(
    val fid: String?,
    val authToken: String?
) {
    
    override fun toString(): String {
        // The printed label differs from the class name.
        return "FirebaseInstallationId(fid=" + this.fid + ", authToken=" + this.authToken + ")"
    }
    
    override fun hashCode(): Int {
        var value = this.fid
        // For example, fid null and authToken "a" give 0 * 31 + "a".hashCode(), because a null
        // field counts as 0.
        val result = (if (value != null) value.hashCode() else 0) * 31
        value = this.authToken
        return result + (if (value != null) value.hashCode() else 0)
    }
    
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is InstallationId) {
                return false
            }
            
            if (this.fid != other.fid) {
                return false
            }
            
            if (this.authToken != other.authToken) {
                return false
            }
        }
        
        return true
    }
}
