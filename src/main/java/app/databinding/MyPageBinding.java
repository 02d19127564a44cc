/*
 * Abstract data-binding base that holds a my-page settings view state and a link listener in
 * protected fields for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.mypage.MypageLinkListener;
import app.mypage.MypageSettingViewState;

public abstract class MyPageBinding extends ViewDataBinding {
  protected MypageSettingViewState viewState;

  protected MypageLinkListener viewModel;

  protected MyPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
