package auth

import androidx.lifecycle.MutableLiveData

/**
 * The proxy user name and password as the settings form edits them (two-way bound).
 */
data class UserCredentials(
    val userName: MutableLiveData<String>,
    val userPassword: MutableLiveData<String>,
)
