package auth

import androidx.lifecycle.MutableLiveData

/**
 * The proxy user name and password as the proxy-setting form edits them.
 */
data class UserCredentials(
    val userName: MutableLiveData<String>,
    val userPassword: MutableLiveData<String>,
)
