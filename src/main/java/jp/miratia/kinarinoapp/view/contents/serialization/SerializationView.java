/*
 * Callback interface that receives a SerializationDTO once it has loaded.
 */
package jp.miratia.kinarinoapp.view.contents.serialization;

import jp.miratia.dto.serialization.SerializationDTO;

public interface SerializationView {
  void onSerializationLoaded(SerializationDTO serialization);
}
