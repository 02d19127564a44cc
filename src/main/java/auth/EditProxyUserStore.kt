/*
 * Holds a user name and password as editable, observable LiveData.
 */
package auth

import androidx.lifecycle.MutableLiveData

data class EditProxyUserStore(val userName: MutableLiveData<String>, val userPassword: MutableLiveData<String>)
