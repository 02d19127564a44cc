package link;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;

/**
 * Receives the tap on a link row: the row's url and the tracking action it carries, if any.
 */
public interface LinkDetail {

  void onLinkClick(String url, CatalystTrackActionDTO catalyst);

  /**
   * The name the order rows' bindings call the same tap by.
   */
  default void openLink(String url, CatalystTrackActionDTO catalyst) {
    onLinkClick(url, catalyst);
  }
}
