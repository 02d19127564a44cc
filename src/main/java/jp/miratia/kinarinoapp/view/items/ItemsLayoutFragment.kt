/*
 * Inflates the fragment_items layout as this fragment's view, without attaching it to the
 * container, and adds no other behavior.
 */
package jp.miratia.kinarinoapp.view.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jp.miratia.kinarinoapp.R

class ItemsLayoutFragment : Fragment() {
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(
			R.layout.fragment_items,
			container,
			false
		)
	}
}
