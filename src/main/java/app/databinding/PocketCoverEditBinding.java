/*
 * Abstract binding base holding a pocket cover DTO and a PocketCoverEditListener for subclasses to
 * bind. It declares no views or setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pocket.PocketCoversDTO;
import jp.miratia.kinarinoapp.view.mypocket.edit.PocketCoverEditListener;

public abstract class PocketCoverEditBinding extends ViewDataBinding {

  protected  PocketCoversDTO.CoverDTO cover;

  protected  PocketCoverEditListener listener;


  protected PocketCoverEditBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
