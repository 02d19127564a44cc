// Stand-in for MaterialScrollBar's FastScrollerUtil (com.turingtechnologies.materialscrollbar, not
// served here): the header-aware adapter interface and the scroll manager that measures a list of
// one-column header and row items from their two heights.
package com.turingtechnologies.materialscrollbar;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollerUtil {

    public interface IHeaderAdapter {
        boolean isHeader(int index);

        int getItemCount();

        void initScrollManager(int span);

        int getHeaderHeight();

        int getRowHeight();
    }

    public static class HeaderScrollManager {
        private final int span;
        private int[] depths = new int[0];
        private int totalDepth;

        public HeaderScrollManager(int span) {
            this.span = span;
        }

        public <T extends RecyclerView.Adapter<?> & IHeaderAdapter> void calcData(T adapter) {
            int count = adapter.getItemCount();
            depths = new int[count];
            int depth = 0;
            for (int i = 0; i < count; i++) {
                depths[i] = depth;
                depth += adapter.isHeader(i) ? adapter.getHeaderHeight() : adapter.getRowHeight();
            }
            totalDepth = depth;
        }

        public int getDepthForItem(int index) {
            return index < depths.length ? depths[index] : totalDepth;
        }

        public int getItemIndexForScroll(float progress) {
            if (depths.length == 0) return 0;
            float clamped = Math.max(0f, Math.min(1f, progress));
            return Math.round(clamped * (depths.length - 1));
        }

        public int getTotalDepth() {
            return totalDepth;
        }
    }
}
