/*
 * Single callback through which a chosen prefecture is handed to the listener.
 */
package jp.miratia.component.city.prefecure;

import jp.miratia.dto.city.Prefecture;

public interface PrefectureSelectionListener {
  void onPrefectureSelected(Prefecture prefecture);
}
