/*
 * Inflates single layouts through an AppCompat-themed inflater, wraps each root in a generated
 * binding, sets its variables by setter or by BR id, and reads the resulting views by child
 * position. Every test calls executePendingBindings before asserting, so the bound values are
 * applied at once. The tests cover texts, view lookups by id, visibility that follows a nullable
 * variable, and margins set in dp.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.databinding.TextItemBinding;
import jp.miratia.dto.core.SerializationMoreButtonDTO;
import jp.miratia.component.core.util.DpConverter;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.kinarinoapp.R;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Wraps the application in an AppCompat light theme, so layouts that resolve AppCompat
     * attributes can inflate outside an activity.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));

    @Test
    public void rootTagAndBoundViewCarryTheTextVariable() {
        View root = inflater.inflate(R.layout.caption_list_element, null, false);
        TextItemBinding binding = new TextItemBinding(null, root);

        binding.setVariable(app.navigation6.BR.text, "今日のおすすめ");
        // Data binding defers view updates; executePendingBindings applies them now so the text
        // can be read right away.
        binding.executePendingBindings();

        // The layout's root is a FrameLayout whose first child is the bound TextView.
        assertEquals("今日のおすすめ", ((TextView) ((FrameLayout) root).getChildAt(0)).getText().toString());
    }

    @Test
    public void viewsFoundByNumericIdsLandInTheirFields() {
        View root = inflater.inflate(R.layout.fragment_bookmark_my_pockets_no_hits, null, false);
        SectionTitleBinding2 binding = new SectionTitleBinding2(null, root);

        // Views found by literal integer ids must be the very instances the binding stored in its
        // fields.
        assertSame(root.findViewById(2131361933), binding.titleView);
        assertSame(root.findViewById(2131361934), binding.bodyView);
    }

    @Test
    public void viewBindingInflatesTheLayoutPinnedAtItsNumber() {
        ActivityLayoutBinding binding = ActivityLayoutBinding.inflate(inflater);

        // Pins the layout's generated resource id to a fixed integer, so this assertion fails if
        // resource ids shift.
        assertEquals(R.layout.activity_layout, 2131558453);
        assertSame(binding.getRoot().findViewById(R.id.title_text), binding.titleText);
    }

    @Test
    public void orderAddressShowsEachVariableOnItsOwnView() {
        View root = inflater.inflate(R.layout.mypage_order_address, null, false);
        LabelSubtitleBinding binding = new LabelSubtitleBinding(null, root);

        binding.setVariable(jp.miratia.kinarinoapp.BR.addressText, "山田 花子");
        binding.setVariable(jp.miratia.kinarinoapp.BR.title, "東京都渋谷区");
        binding.executePendingBindings();

        LinearLayout layout = (LinearLayout) root;
        assertEquals("東京都渋谷区", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("山田 花子", ((TextView) layout.getChildAt(1)).getText().toString());
    }

    @Test
    public void appMapperBindsTheIncludedButtonThroughDataBindingUtil() {
        // DataBindingUtil resolves the binding class for this layout through the app's mapper; the
        // cast only holds if it returns this type.
        TodayMoreButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.today_editorial_favorites, null, false);
        LinearLayout root = (LinearLayout) binding.getRoot();
        FrameLayout buttonLayout = (FrameLayout) root.getChildAt(1);

        binding.setMoreButton(new SerializationMoreButtonDTO("もっと見る", 3,
                new CatalystTrackActionDTO("tap", java.util.Collections.emptyMap())));
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, buttonLayout.getVisibility());
        // The button's label sits two levels down: first child of the button frame, then first
        // child of that LinearLayout.
        assertEquals("もっと見る", ((TextView) ((LinearLayout) buttonLayout.getChildAt(0)).getChildAt(0)).getText().toString());

        // A null button hides its frame (GONE), and the row above it keeps a positive bottom
        // padding.
        binding.setMoreButton(null);
        binding.executePendingBindings();
        assertEquals(View.GONE, buttonLayout.getVisibility());
        assertTrue(root.getChildAt(0).getPaddingBottom() > 0);
    }

    @Test
    public void separatorMarginsLandOnTheSideTheyAreSetFor() {
        // A parent is passed with attachToRoot false so the root gets MarginLayoutParams from that
        // FrameLayout; without a parent its layout params would be null and the cast below would
        // fail.
        View root = inflater.inflate(R.layout.item_detail_gray_separator, new FrameLayout(inflater.getContext()), false);
        SliderBinding binding = new SliderBinding(null, root);
        // The expected margin is the binding's 16 dp turned into pixels for this context's
        // density.
        int px16 = DpConverter.INSTANCE.dpToPx(root.getContext(), 16f);

        binding.setStartMargin(16f);
        binding.setEndMargin(0f);
        binding.executePendingBindings();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        assertEquals(px16, params.getMarginStart());
        assertEquals(0, params.getMarginEnd());

        // The same margins set by BR id instead of setters; swapping the sides must move the
        // pixels to the end margin and zero the start.
        binding.setVariable(jp.miratia.kinarinoapp.BR.marginStartDp, 0f);
        binding.setVariable(jp.miratia.kinarinoapp.BR.marginEndDp, 16f);
        binding.executePendingBindings();
        params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        assertEquals(0, params.getMarginStart());
        assertEquals(px16, params.getMarginEnd());
    }
}
