/*
 * Six callbacks: only onTitleEdited carries data, a title string; the other five take none.
 */
package jp.miratia.kinarinoapp.view.mypocketsbottomsheet;

public interface PocketsBottomSheetListener {
    void onTitleEdited(String title);

    void onDelete();

    void onCancel();

    void onEdit();

    void onMove();

    void onDismiss();
}
