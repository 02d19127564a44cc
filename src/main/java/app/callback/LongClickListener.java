package app.callback;

/**
 * Data-binding long-click callback: passes each long click on to the binding with the id of the
 * view expression it was created for.
 */
public final class LongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public LongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return mListener.onLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean onLongClick(int sourceId, android.view.View callbackArg_0);
    }
}
