/*
 * Binds single list rows (order items, notice links, constellations, prefectures, a feature image
 * header) by inflating each layout and wrapping the root in its binding. Values and click handlers
 * go in by setter or BR id, executePendingBindings applies them, and the texts are read by child
 * position through the two text helpers. Handlers are method references that add to a list, so a
 * click can be checked by count and by instance identity. The tests cover formatted texts,
 * clickability that depends on a URL, and a hex color turned into a background drawable.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.city.binding.WeatherForecastPrefectureListItemBinding;
import jp.miratia.dto.city.Prefecture;
import jp.miratia.dto.core.ConstellationDTO;
import jp.miratia.dto.core.NotificationTextLinkDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.order.OrderItemDTO;
import jp.miratia.kinarinoapp.R;

@RunWith(RobolectricTestRunner.class)
public class ScreenRowBindingsTest {

    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));

    /**
     * Casts the root to ViewGroup and the chosen child to TextView, so a changed layout shape
     * fails with a ClassCastException instead of a wrong text.
     */
    private static String text(View root, int child) {
        return ((TextView) ((ViewGroup) root).getChildAt(child)).getText().toString();
    }

    /** A text of the column that a row stacks its views in. */
    private static String text(View root, int column, int child) {
        return text(((ViewGroup) root).getChildAt(column), child);
    }

    @Test
    public void orderedItemShowsItsValuesAndOpensOnlyWithAUrl() {
        View root = inflater.inflate(R.layout.mypage_order_list_item, null, false);
        OrderItemBinding2 binding = new OrderItemBinding2(null, root);
        List<OrderItemDTO> opened = new ArrayList<>();
        // The first argument is the item's URL, which decides below whether the row can be opened.
        OrderItemDTO item = new OrderItemDTO("https://shop/items/1", "", "リネンシャツ", "白", "M", 3, "¥5,500");

        binding.setVariable(jp.miratia.kinarinoapp.BR.orderItem, item);
        binding.setHandler(opened::add);
        binding.executePendingBindings();

        // The row's first child is a column whose children 1 to 4 hold name, "color / size", the
        // labeled quantity and the price.
        assertEquals("リネンシャツ", text(root, 0, 1));
        assertEquals("白 / M", text(root, 0, 2));
        assertEquals("数量：3", text(root, 0, 3));
        assertEquals("¥5,500", text(root, 0, 4));
        ((ViewGroup) root).getChildAt(0).performClick();
        assertEquals(1, opened.size());
        assertSame(item, opened.get(0));

        // A URL of only a space counts as no URL, so the column must no longer be clickable.
        binding.setVariable(jp.miratia.kinarinoapp.BR.orderItem,
                new OrderItemDTO(" ", "", "終了した商品", "黒", "L", 1, "¥990"));
        binding.executePendingBindings();
        assertFalse(((ViewGroup) root).getChildAt(0).isClickable());
    }

    @Test
    public void tappedNoticeLinkReachesTheScreensHandler() {
        View root = inflater.inflate(R.layout.notification_text_link, null, false);
        NotificationTextLinkBinding binding = new NotificationTextLinkBinding(null, root);
        List<NotificationTextLinkDTO> tapped = new ArrayList<>();
        NotificationTextLinkDTO link = new NotificationTextLinkDTO("送料無料キャンペーン", "https://shop/campaign",
                new CatalystTrackActionDTO("tap", java.util.Collections.emptyMap()), null, new NotificationTextLinkDTO.StyleDTO(
                NotificationTextLinkDTO.StyleDTO.Align.Left.INSTANCE,
                NotificationTextLinkDTO.StyleDTO.Theme.Red.INSTANCE, true));

        binding.setNotificationLink(link);
        binding.setLinkHandler(tapped::add);
        binding.executePendingBindings();
        // The click is taken by the root itself, which must pass the bound link to the handler.
        root.performClick();

        assertEquals(1, tapped.size());
        assertSame(link, tapped.get(0));
    }

    @Test
    public void constellationRowShowsItsPeriodAndTellsTheSettingScreenOnTap() {
        View root = inflater.inflate(R.layout.horoscope_setting_icon, null, false);
        ConstellationItemBinding binding = new ConstellationItemBinding(null, root);
        List<ConstellationDTO> selected = new ArrayList<>();
        // The last four arguments make up the period shown on the row.
        ConstellationDTO capricorn = new ConstellationDTO(10, R.drawable.ic_bookmark, 12, 22, 1, 19);

        binding.setConstellation(capricorn);
        binding.setClickHandler(selected::add);
        binding.executePendingBindings();
        root.performClick();

        // The row's text must equal the text_period_date resource formatted with the same four
        // numbers, so the expected string follows the resource rather than a fixed literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_period_date, 12, 22, 1, 19),
                text(root, 0, 1));
        assertEquals(1, selected.size());
        assertSame(capricorn, selected.get(0));
    }

    @Test
    public void prefectureRowShowsItsNameAndOpensItsCities() {
        View root = inflater.inflate(R.layout.weather_forecast_prefecture_setting_list_item, null, false);
        WeatherForecastPrefectureListItemBinding binding = new WeatherForecastPrefectureListItemBinding(null, root);
        List<Prefecture> opened = new ArrayList<>();
        Prefecture kyoto = new Prefecture(26, "京都府");

        binding.setVariable(jp.miratia.kinarinoapp.BR.prefecture, kyoto);
        // The cast gives the method reference a target interface, since setVariable accepts any
        // Object.
        binding.setVariable(jp.miratia.kinarinoapp.BR.delegate, (jp.miratia.component.city.prefecure.PrefectureSelectionListener) opened::add);
        binding.executePendingBindings();
        root.performClick();

        // Here the name is the root's first child, not a nested column.
        assertEquals("京都府", text(root, 0));
        assertEquals(1, opened.size());
        assertSame(kyoto, opened.get(0));
    }

    @Test
    public void featureImageHeaderKeepsTheSalonColorApartFromTheImageUrl() {
        View root = inflater.inflate(R.layout.salon_detail_header_feature_image, null, false);
        ImageBinding2 binding = new ImageBinding2(null, root);

        // The color is given as bare hex without a leading '#'; the image URL is set separately
        // and must not affect the background.
        binding.setVariable(jp.miratia.kinarinoapp.BR.backgroundColor, "FF0000");
        binding.setVariable(jp.miratia.kinarinoapp.BR.imageUrl, "https://img/feature.jpg");
        binding.executePendingBindings();

        // "FF0000" must become a GradientDrawable filled with opaque 0xFFFF0000, the alpha byte
        // added as FF.
        assertEquals(0xFFFF0000, ((android.graphics.drawable.GradientDrawable) root.getBackground())
                .getColor().getDefaultColor());
    }
}
