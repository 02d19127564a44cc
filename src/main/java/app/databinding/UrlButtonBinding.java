/*
 * Abstract data-binding base for a URL button row that stores a listener and a URL button object.
 * Subclasses implement the setters for both.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.UrlButton;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;

public abstract class UrlButtonBinding extends ViewDataBinding {
    protected MypageListener mypageViewState;
    protected UrlButton urlButton;

    protected UrlButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(MypageListener handler);

    public abstract void setUrlButton(UrlButton urlButton);
}
