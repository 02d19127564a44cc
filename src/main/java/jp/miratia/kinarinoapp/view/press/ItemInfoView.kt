/*
 * Shows an item-info footer panel that expands when the bottom frame is tapped and collapses when
 * the top frame is tapped, fading the bottom frame out or in at the same time. The click listeners
 * exist only between bind and unbind. panelOpen goes true when an animation starts and false when
 * it ends, and both click handlers return early while it is true, so taps during an animation are
 * ignored. closeItemInfoPanel collapses at once with zero-duration animations and neither checks
 * nor changes panelOpen.
 */
package jp.miratia.kinarinoapp.view.press

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.PressFrameBinding
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.fadeIn
import jp.miratia.kinarinoapp.extension.fadeOut
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import viewutil.collapsePanel
import viewutil.expandPanel

class ItemInfoView : LinearLayout {

    // inflated from the item info layout resource
    val binding: PressFrameBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.section_body_image_item_info,
            this,
            true,
    )

    // true while a panel animation is running
    private var panelOpen: Boolean = false

    constructor(context: Context) : super(context)

    private fun setPanelOpen(b: Boolean) {
        this.panelOpen = b
    }

    private fun onOpenClick(v: View) {
        // Ignores the tap while an expand or collapse animation is still running.
        if (this.panelOpen) return

        val openButton = binding.bottomFrame
        openButton.fadeOut(300L, { }) {
            binding.bottomFrame.visibility = View.GONE
        }
        // Expands to a fixed height of 220; the footer is made visible at animation start so it
        // grows from collapsed.
        binding.footerLayout.expandPanel(
                animateDuration = 300L,
                expandHeight = 220,
                doOnStart = {
                    setPanelOpen(true)
                    binding.footerLayout.visibility = View.VISIBLE
                }
        ) {
            setPanelOpen(false)
        }

        // Analytics is reported only when viewState, its itemInfo and its catalyst are all
        // non-null.
        binding.viewState?.itemInfo?.catalyst?.let { catalyst -> Catalyst.trackState(catalyst) }
    }

    private fun onCloseClick(v: View) {
        if (this.panelOpen) return

        val openButton: View = binding.bottomFrame
        openButton.fadeIn(duration = 300L, startAction = {
            binding.bottomFrame.visibility = View.VISIBLE
        }, endAction = {})

        // The footer is set to GONE only at the end, so it stays visible while it shrinks.
        binding.footerLayout.collapsePanel(animateDuration = 300L, collapseHeight = 220, doOnStart = {
            setPanelOpen(true)
        }, doOnEnd = {
            setPanelOpen(false)
            binding.footerLayout.visibility = View.GONE

        })
    }

    fun bind() {
        binding.bottomFrame.setOnClickListener { onOpenClick(it) }
        binding.topFrame.setOnClickListener { onCloseClick(it) }

    }

    fun unbind() {
        binding.bottomFrame.setOnClickListener(null)
        binding.topFrame.setOnClickListener(null)

    }

    /**
     * Uses zero durations so the panel snaps shut, for example when the view must be reset without
     * animation.
     */
    fun closeItemInfoPanel() {
        val openButton: View = binding.bottomFrame
        openButton.fadeIn(duration = 0L, startAction = {
            binding.bottomFrame.visibility = View.VISIBLE
        }, endAction = {})

        binding.footerLayout.collapsePanel(animateDuration = 0L, collapseHeight = 220, doOnStart = {}, doOnEnd = {
            binding.footerLayout.visibility = View.GONE
        })
    }
}
