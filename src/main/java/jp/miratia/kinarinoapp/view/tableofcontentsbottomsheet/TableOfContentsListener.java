/*
 * Callbacks from the table-of-contents sheet for a chosen content entry or for closing.
 */
package jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet;

import jp.miratia.dto.pressdetail.PressDetailDTO;

public interface TableOfContentsListener {
    void onContentClick(final PressDetailDTO.Press.Part.TableOfContents.Content content);
    void onClose();
}
