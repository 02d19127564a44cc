package common

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The host activity, for its action bar. Throws while the fragment is detached or when the host
 * is not an AppCompatActivity.
 */
fun Fragment.asAppCompatActivity(): AppCompatActivity = requireActivity() as AppCompatActivity
