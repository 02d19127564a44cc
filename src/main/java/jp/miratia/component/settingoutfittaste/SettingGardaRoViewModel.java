/*
 * The constructor wires the screen together. A single BehaviorDispatcher is shared by the action
 * creator, the settings store and the loading store. The action creator also gets the view model's
 * coroutine scope, a repository, the navigation bus and the catalyst instance. Both stores
 * register their subscriptions in one CompositeDisposable, which onCleared empties. The
 * constructor starts loading as its last step, and the getters expose the four collaborators to
 * the view.
 */
package jp.miratia.component.settingoutfittaste;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.navigation6.BehaviorDispatcher;
import app.navigation6.NavigationBus;

import catalyst.CatalystHolder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import jp.miratia.component.core.loadingcommon.LoadingStore;
import jp.miratia.repository.gardaro.GardaRoRepository;

public final class SettingGardaRoViewModel extends ViewModel {

  private final SettingGardaRoActionCreator actionCreator;
  private final SettingGardaRoStore settingStore;
  private final NavigationBus eventBus = new NavigationBus();

  private final LoadingStore loadingStore;

  private final CompositeDisposable disposables = new CompositeDisposable();

  public SettingGardaRoViewModel() {

    // The repository takes its default API client and cache.
    GardaRoRepository gardaRoRepository = new GardaRoRepository();
    // Shared by the action creator and both stores, so they all use the same dispatcher.
    BehaviorDispatcher dispatcher = new BehaviorDispatcher();

    this.actionCreator = new SettingGardaRoActionCreator(
        dispatcher,
        ViewModelKt.getViewModelScope(this),
        gardaRoRepository,
        eventBus,
        CatalystHolder.INSTANCE.getCatalyst()
    );

    SettingGardaRoStore.Factory factory = new SettingGardaRoStore.Factory();
    // The factory's result is cast, so create must return a SettingGardaRoStore or construction
    // throws ClassCastException.
    this.settingStore = (SettingGardaRoStore) factory.create(dispatcher, disposables);

    this.loadingStore = new LoadingStore().observeEvents(dispatcher, disposables);

    // Called only after both stores have been set up on the shared dispatcher.
    actionCreator.load();
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Disposes every subscription added while the stores were set up in the constructor.
    disposables.clear();
  }

  public SettingGardaRoActionCreator getActionCreator() {
    return actionCreator;
  }

  public LoadingStore getLoadingStore() {
    return loadingStore;
  }

  public NavigationBus getEventBus() {
    return eventBus;
  }

  public SettingGardaRoStore getSettingStore() {
    return settingStore;
  }
}
