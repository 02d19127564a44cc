package jp.miratia.kinarinoapp.extension

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The host activity; throws IllegalStateException while the fragment is not attached.
 */
fun Fragment.requiredActivity(): FragmentActivity = requireActivity()

/**
 * The arguments; throws IllegalStateException when none were set.
 */
fun Fragment.requiredArguments(): Bundle = requireArguments()

/**
 * The context; throws IllegalStateException while the fragment is not attached.
 */
fun Fragment.requireContextCompat(): Context = requireContext()
