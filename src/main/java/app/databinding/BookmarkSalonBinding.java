/*
 * Holds the title and subtitle views of the salon topic row, plus four bindable inputs: the topic,
 * its press info, the detail listener and the bookmark state.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.dto.press.AdditionalInfo;
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Base of SalonTopicBinding: the views and variables it binds.
 */
public abstract class BookmarkSalonBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;

    @Bindable
    protected AdditionalInfo.SalonPressNormalAdditionalInfo salonPressInfo;

    @Bindable
    protected SalonContentListener salonDetailViewState;

    @Bindable
    protected BookmarkViewState bookmarkViewState;

    @Bindable
    protected SalonDTO.SalonObject.Content.SalonTopic salonTopic;

    /**
     * Both TextViews come from the subclass's mapped views and are final, so they stay the same
     * for the life of the binding.
     */
    protected BookmarkSalonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
