// Stand-in for MaterialScrollBar's INameableAdapter (com.turingtechnologies.materialscrollbar, not
// served here): an adapter that names the letter the scroll bar's indicator shows for a row.
package com.turingtechnologies.materialscrollbar;

public interface INameableAdapter {
    Character getCharacterForElement(int element);
}
