package auth

import androidx.lifecycle.x_2

/**
 * Equality and hashCode compare both the name and password fields.
 */
data class EditProxyUserStore(val userName: x_2, val userPassword: x_2)
