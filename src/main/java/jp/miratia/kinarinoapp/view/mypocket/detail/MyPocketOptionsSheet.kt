/*
 * A bottom sheet with two pocket options that reports the tapped option to the host activity as a
 * ResultCode ordinal and then dismisses. It works only when the sheet's context implements
 * PocketDetailIndexListener.
 */
package jp.miratia.kinarinoapp.view.mypocket.detail

import android.app.Dialog
import android.os.Bundle
import app.databinding.SectionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.miratia.component.core.util.ResultCode

class MyPocketOptionsSheet : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val myPocketOptionsSheet = super.onCreateDialog(savedInstanceState)
        // 親FragmentはActivity
        val parentListener = context as? PocketDetailIndexListener ?: return myPocketOptionsSheet
        // レイアウトをセット
        binding = SectionsBinding.inflate(requireActivity().layoutInflater)
        myPocketOptionsSheet.setContentView(binding.root)

        binding.secondLayout.setOnClickListener {
            // The value sent is an enum ordinal, so reordering the ResultCode constants changes
            // the numbers the listener receives.
            parentListener.onItemSelected(ResultCode.MyPocketSetting.ordinal)
            dismiss()
        }

        binding.firstLayout.setOnClickListener {
            parentListener.onItemSelected(ResultCode.AddMyPocketContents.ordinal)
            dismiss()
        }
        return myPocketOptionsSheet
    }

    // メンバー変数
    private lateinit var binding: SectionsBinding
}
