/*
 * View binding for a row with one required switch. bind looks the switch up by id under the given
 * root and wraps both in an instance. There is no inflate method, so callers must pass an already
 * inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import jp.miratia.kinarinoapp.R;

/**
 * View binding for the mail magazine row: a LinearLayout root holding the send switch.
 */
public final class MailMagazineToggleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwitchCompat sendMallMailMagazineSwitch;

    private MailMagazineToggleBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat sendMallMailMagazineSwitch) {
        this.rootView = rootView;
        this.sendMallMailMagazineSwitch = sendMallMailMagazineSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MailMagazineToggleBinding bind(View rootView) {
        // A missing switch raises a NullPointerException naming the id's resource name instead of
        // returning null. The cast of the root to LinearLayout likewise fails with a
        // ClassCastException for any other root type.
        int id = R.id.sendMallMailMagazineSwitch;
        SwitchCompat sendMallMailMagazineSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (sendMallMailMagazineSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new MailMagazineToggleBinding((LinearLayout) rootView, sendMallMailMagazineSwitch);
    }
}
