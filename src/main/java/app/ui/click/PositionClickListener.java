/*
 * Binds a fixed position to a click handler: each click passes the stored position and the clicked
 * view to the Callback, so one callback can serve many views.
 */
package app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final Callback callback;
    final int position;

    public interface Callback {
        void onPositionClick(int position, View view);
    }

    public PositionClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onPositionClick(position, view);
    }
}
