/*
 * Binds a screen whose FrameLayout root holds a toolbar with title, subtitle and buttons, a
 * swipe-refresh list, and toast, error, progress and bottom-sheet frames, plus an add-content
 * button. inflate builds the layout and hands its root to bind. bind finds every listed view by id
 * and fails on the first one absent, so a built binding has every view field non-null. The weather
 * forecast notification is kept as its own nested binding rather than as a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class MyPocketContentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AddMyPocketContentButton addContentButton;

    public final FrameLayout contentContainer;

    public final AppCompatButton leftButton;

    public final AppCompatButton rightButton;

    /**
     * Holds the binding made from the notification view, so its children are reached through this
     * object rather than directly.
     */
    public final WeatherForecastNotificationBinding includedLayout;

    public final MyPocketTopToast toast;

    public final FrameLayout toastFrame;

    public final RecyclerView recyclerView;

    public final FrameLayout errorFrame;

    public final LinearLayout headerLayout;

    public final TextView titleText;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView subtitleText;

    public final Toolbar toolbar;

    public final LinearLayout settingParts;

    public final AppCompatButton settingPartsButton;

    public final FrameLayout progressBarLayout;

    public final FrameLayout bottomSheet;

    private MyPocketContentBinding(FrameLayout rootView, AddMyPocketContentButton addContentButton,
            FrameLayout contentContainer, AppCompatButton leftButton, AppCompatButton rightButton,
            WeatherForecastNotificationBinding includedLayout, MyPocketTopToast toast,
            FrameLayout toastFrame, RecyclerView recyclerView, FrameLayout errorFrame,
            LinearLayout headerLayout, TextView titleText, SwipeRefreshLayout refreshLayout,
            TextView subtitleText, Toolbar toolbar, LinearLayout settingParts,
            AppCompatButton settingPartsButton, FrameLayout progressBarLayout, FrameLayout bottomSheet) {
        this.rootView = rootView;
        this.addContentButton = addContentButton;
        this.contentContainer = contentContainer;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.includedLayout = includedLayout;
        this.toast = toast;
        this.toastFrame = toastFrame;
        this.recyclerView = recyclerView;
        this.errorFrame = errorFrame;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.refreshLayout = refreshLayout;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.settingParts = settingParts;
        this.settingPartsButton = settingPartsButton;
        this.progressBarLayout = progressBarLayout;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MyPocketContentBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    public static MyPocketContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, because with true inflate
        // would return the parent instead of the new root. The parent only supplies layout params,
        // and the view is added by hand below.
        View root = inflater.inflate(R.layout.my_pocket_content, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyPocketContentBinding bind(View rootView) {
        int id;
        // Each lookup breaks out of this block on null; views are checked in the order written,
        // and only a full set reaches the constructor.
        missingId: {
            id = R.id.add_content_button;
            AddMyPocketContentButton addContentButton = (AddMyPocketContentButton) ViewBindings.findChildViewById(rootView, id);
            if (addContentButton == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.left_button;
            AppCompatButton leftButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.right_button;
            AppCompatButton rightButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.pocket_section_notification_layout;
            // Kept as a plain View because it is only passed to
            // WeatherForecastNotificationBinding.bind, which builds the nested binding from it.
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // A failure inside the nested bind propagates from here, after the views above are
            // found and before the rest are looked up.
            WeatherForecastNotificationBinding binding_includedLayout = WeatherForecastNotificationBinding.bind(includedLayout);

            id = R.id.my_pocket_top_toast;
            MyPocketTopToast toast = (MyPocketTopToast) ViewBindings.findChildViewById(rootView, id);
            if (toast == null) {
                break missingId;
            }

            id = R.id.toast_frame;
            FrameLayout toastFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toastFrame == null) {
                break missingId;
            }

            id = R.id.recycler_view_8;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.error_frame;
            FrameLayout errorFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorFrame == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.toolbar_2;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.setting_parts;
            LinearLayout settingParts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingParts == null) {
                break missingId;
            }

            id = R.id.setting_parts_button;
            AppCompatButton settingPartsButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (settingPartsButton == null) {
                break missingId;
            }

            id = R.id.progress_bar_layout;
            FrameLayout progressBarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every id above was present.
            id = R.id.bottom_sheet;
            FrameLayout bottomSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout, and that
            // happens only after all lookups succeed.
            return new MyPocketContentBinding((FrameLayout) rootView, addContentButton,
                    contentContainer, leftButton, rightButton, binding_includedLayout, toast,
                    toastFrame, recyclerView, errorFrame, headerLayout, titleText, refreshLayout,
                    subtitleText, toolbar, settingParts,
                    settingPartsButton, progressBarLayout, bottomSheet);
        }
        // Example: if left_button is absent, add_content_button and content_container are found
        // first, id still holds R.id.left_button, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
