/*
 * Abstract data-binding base for one outfit-taste row. It holds the three bound views as public
 * final fields, plus the GardaRoDTO, action creator and store variables that the implementation's
 * setters fill and its binding pass reads.
 */
package gardaro.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.component.settingoutfittaste.SettingGardaRoActionCreator;
import jp.miratia.component.settingoutfittaste.SettingGardaRoStore;
import jp.miratia.dto.gardaro.GardaRoDTO;

/** DataBinding for an outfit taste item. */
public abstract class SettingGardaRoBinding extends ViewDataBinding {
  // variables
  protected GardaRoDTO gardaRo;
  protected SettingGardaRoActionCreator actionCreator;
  protected SettingGardaRoStore store;

  // views
  public final TextView description;
  public final RadioButton radioButton;
  public final TextView title;

  // Constructor
  protected SettingGardaRoBinding(Object bindingComponent, View root, int localFieldCount,
      TextView description, RadioButton radioButton, TextView title) {
    // localFieldCount sets how many observable slots the binding tracks; the implementation passes
    // 1.
    super(bindingComponent, root, localFieldCount);
    this.description = description;
    this.radioButton = radioButton;
    this.title = title;
  }
}
