package com.elmedor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces every item by the given left, top, right and bottom pixels.
 */
class SpacingItemDecoration(private val spacing: IntArray) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing[0], spacing[1], spacing[2], spacing[3])
    }
}
