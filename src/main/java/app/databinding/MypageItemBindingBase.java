/*
 * Abstract data binding base carrying a MypageView and six nullable strings as protected fields
 * for a subclass to bind. It declares no setters and no views of its own, and the constructor
 * forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.mypage.MypageView;

public abstract class MypageItemBindingBase extends ViewDataBinding {
    @Nullable
    protected MypageView mypageItemState;

    @Nullable
    protected java.lang.String date;

    @Nullable
    protected java.lang.String title;

    @Nullable
    protected java.lang.String subtitle;

    @Nullable
    protected java.lang.String mLabel;

    @Nullable
    protected java.lang.String mCaption;

    @Nullable
    protected java.lang.String mKey;

    protected MypageItemBindingBase(@Nullable Object extraChoice
            , @NonNull View root, int localFieldCount
    ) {
        super(extraChoice, root, localFieldCount);
    }
}
