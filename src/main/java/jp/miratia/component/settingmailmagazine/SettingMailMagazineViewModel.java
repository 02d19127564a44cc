/*
 * ViewModel for the mail magazine setting screen that builds its whole object graph in the
 * constructor. One BehaviorDispatcher is handed to the store, the loading store and the action
 * creator, linking them. The two stores receive the same CompositeDisposable, which onCleared
 * disposes. The NavigationBus goes to the action creator and is also exposed through
 * getDispatcher.
 */
package jp.miratia.component.settingmailmagazine;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import catalyst.InputGate;

import app.navigation6.BehaviorDispatcher;
import app.navigation6.NavigationBus;

import jp.miratia.component.core.loadingcommon.LoadingStore;
import jp.miratia.repository.mypage.MyPageRepository;

public final class SettingMailMagazineViewModel extends ViewModel {

  private final SettingMailMagazineStore store;
  private final LoadingStore loadingStore;
  private final NavigationBus dispatcher;
  private final SettingMailMagazineActionCreator actionCreator;
  private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

  public SettingMailMagazineViewModel() {
    this.disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    MyPageRepository repository = new MyPageRepository();
    BehaviorDispatcher behaviorDispatcher = new BehaviorDispatcher();
    this.dispatcher = new NavigationBus();

    this.store = (
      new SettingMailMagazineStore()
    ).setUpConverter(behaviorDispatcher, this.disposables);

    this.loadingStore = (
      new LoadingStore()
    ).observeEvents(behaviorDispatcher, this.disposables);

    this.actionCreator = new SettingMailMagazineActionCreator(
      behaviorDispatcher,
      ViewModelKt.getViewModelScope(this),
      repository,
      new InputGate(),
      this.dispatcher
    );

    // load() is called last, after both stores have been set up with the dispatcher it was given.
    this.actionCreator.load();
  }

  public final SettingMailMagazineActionCreator getActionCreator() {
    return this.actionCreator;
  }

  public final LoadingStore getLoadingStore() {
    return this.loadingStore;
  }

  public final NavigationBus getDispatcher() {
    return this.dispatcher;
  }

  public final SettingMailMagazineStore getStore() {
    return this.store;
  }

  @Override
  protected void onCleared() {
    // Disposing before super.onCleared ends everything gathered in the shared CompositeDisposable
    // when the screen's ViewModel goes away.
    this.disposables.dispose();
    super.onCleared();
  }
}
