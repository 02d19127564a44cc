/*
 * View binding for the filter_sheet layout. inflate builds the layout and hands its root to bind,
 * which looks up each required child by ID. Included sections are wrapped in their own
 * SwitchItemBinding3 or SimpleTextRowBinding, and everything goes to the private constructor.
 * Lookups run in a fixed order inside a labelled block; the first missing view breaks out, and a
 * NullPointerException naming that view's resource is thrown. The resulting object holds only
 * final references and keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.R;
import jp.miratia.kinarinoapp.view.util.PriceSliderView;

public final class FilterSheetBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The same ScrollView object as scrollContainer, because bind uses the root view for both.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Bindings for included rows: sections one and four use SwitchItemBinding3, and the others use
     * SimpleTextRowBinding.
     */
    @NonNull
    public final SwitchItemBinding3 sectionOne;

    @NonNull
    public final SimpleTextRowBinding sectionTwo;

    @NonNull
    public final SimpleTextRowBinding sectionThree;

    @NonNull
    public final AppCompatButton applyButton;

    @NonNull
    public final EditText priceInput;

    @NonNull
    public final SwitchItemBinding3 sectionFour;

    @NonNull
    public final PriceSliderView priceSlider;

    @NonNull
    public final SimpleTextRowBinding sectionFive;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final AppCompatButton resetButton;

    @NonNull
    public final SimpleTextRowBinding sectionSix;

    @NonNull
    public final TextView titleText;

    private FilterSheetBinding(@NonNull ScrollView rootView, @NonNull SwitchItemBinding3 sectionOne,
            @NonNull SimpleTextRowBinding sectionTwo, @NonNull SimpleTextRowBinding sectionThree,
            @NonNull AppCompatButton applyButton, @NonNull EditText priceInput,
            @NonNull SwitchItemBinding3 sectionFour, @NonNull PriceSliderView priceSlider,
            @NonNull SimpleTextRowBinding sectionFive, @NonNull ScrollView scrollContainer,
            @NonNull AppCompatButton resetButton, @NonNull SimpleTextRowBinding sectionSix,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.applyButton = applyButton;
        this.priceInput = priceInput;
        this.sectionFour = sectionFour;
        this.priceSlider = priceSlider;
        this.sectionFive = sectionFive;
        this.scrollContainer = scrollContainer;
        this.resetButton = resetButton;
        this.sectionSix = sectionSix;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent layout parameters apply to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view by hand, so the view passed
        // to bind is the inflated layout itself, never the parent. With attachToParent true, a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.filter_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterSheetBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it names the view that was missing. E.g.
        // if price_input is absent, id is R.id.price_input and the message ends with that
        // resource's name.
        int id;
        missingId: {
            id = R.id.section_one;
            // findChildViewById searches below rootView; a null result breaks straight to the
            // throw, and later views are not looked up.
            View sectionOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }
            SwitchItemBinding3 binding3Section_one = SwitchItemBinding3.bind(sectionOne);

            id = R.id.section_two;
            View sectionTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }
            SimpleTextRowBinding binding2Section_two = SimpleTextRowBinding.bind(sectionTwo);

            id = R.id.section_three;
            View sectionThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }
            SimpleTextRowBinding binding2Section_three = SimpleTextRowBinding.bind(sectionThree);

            id = R.id.apply_button;
            // A view with this ID but another type fails at the cast with a ClassCastException,
            // not with the missing-view error.
            AppCompatButton applyButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.price_input;
            EditText priceInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceInput == null) {
                break missingId;
            }

            id = R.id.section_four;
            View sectionFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionFour == null) {
                break missingId;
            }
            SwitchItemBinding3 binding3Section_four = SwitchItemBinding3.bind(sectionFour);

            id = R.id.price_slider;
            PriceSliderView priceSlider = (PriceSliderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceSlider == null) {
                break missingId;
            }

            id = R.id.section_five;
            View sectionFive = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionFive == null) {
                break missingId;
            }
            SimpleTextRowBinding binding2Section_five = SimpleTextRowBinding.bind(sectionFive);

            // No lookup is needed because the root itself is the scroll container, so bind
            // requires rootView to be a ScrollView.
            ScrollView scrollContainer = (ScrollView) rootView;

            id = R.id.reset_button;
            AppCompatButton resetButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.section_six;
            View sectionSix = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionSix == null) {
                break missingId;
            }
            SimpleTextRowBinding binding2Section_six = SimpleTextRowBinding.bind(sectionSix);

            id = R.id.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; scrollContainer fills both the root
            // parameter and the scrollContainer parameter.
            return new FilterSheetBinding(scrollContainer, binding3Section_one,
                    binding2Section_two, binding2Section_three, applyButton, priceInput,
                    binding3Section_four, priceSlider, binding2Section_five, scrollContainer,
                    resetButton, binding2Section_six, titleText);
        }
        // getResourceName gives the full package:type/entry name of the missing ID.
        throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    }
}
