/*
 * Holds a button and a text view from an inflated layout and offers two inflate entry points. The
 * shorter one supplies the data binding library's default component and delegates to the longer
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;

public abstract class ActionButtonBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final TextView actionText;

    /**
     * Both views are stored as final fields and are expected to be non-null. The base constructor
     * receives the binding component, the root and the local observable field count unchanged.
     */
    protected ActionButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionButton, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.actionText = actionText;
    }

    @NonNull
    public static ActionButtonBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() returns the component set for the whole app, or
        // null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActionButtonBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding for R.layout.fragment_mypage_orders_no_hits. The cast throws
        // ClassCastException if that layout maps to another binding class.
        return (ActionButtonBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_mypage_orders_no_hits, root, attachToRoot, component);
    }
}
