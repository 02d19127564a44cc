/*
 * Reads the first item from the stub server's items.json and parses it with the app's Moshi
 * instance into a MallItemDTO. A one-model EpoxyController binds that item to a
 * TopicBodyItemEpoxyModel. A proxy TopicActionHandler serves as both the row's delegate and its
 * bookmark delegate, recording the argument of each onMallItemAction call. The test creates and
 * binds the row's view holder by hand, clicks the row, and checks the bound name, the price text
 * and the recorded item.
 */
package jp.miratia.kinarinoapp.view.topic.epoxy;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.model.cart.ItemListElementViewState;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder;
import jp.miratia.kinarinoapp.view.topic.TopicActionHandler;

@RunWith(RobolectricTestRunner.class)
public class TopicBodyItemRowTest {

    @Test
    public void listItemRowShowsTheServedItemAndOpensItOnTap() throws Exception {
        // The path is relative to the working directory the tests run in.
        String items = new String(Files.readAllBytes(Paths.get("stubs/server/data/mall/items.json")), StandardCharsets.UTF_8);
        // The first element of the items array is turned back into a JSON string so that Moshi
        // parses just that one item.
        MallItemDTO item = MoshiHolder.INSTANCE.getMoshi().adapter(MallItemDTO.class)
                .fromJson(new JSONObject(items).getJSONArray("items").getJSONObject(0).toString());
        List<Object> opened = new ArrayList<>();
        TopicActionHandler handler = (TopicActionHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TopicActionHandler.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onMallItemAction")) opened.add(args[0]);
                    // A proxy that returns null from a method with a primitive return type throws.
                    // So hashCode answers a fixed 1 and equals answers identity, while every other
                    // method returns null.
                    if (method.getName().equals("hashCode")) return 1;
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                });
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                // Epoxy needs an id on each model it adds, so this one gets 1L. The same handler
                // fills both delegate slots.
                new TopicBodyItemEpoxyModel().setViewState(new ItemListElementViewState(item, false, null, null, false))
                        .setDelegate(handler).setItemBookmarkButtonDelegate(handler).id(1L).addTo(this);
            }
        };
        // Idling the main looper lets a posted build run buildModels before the adapter is read.
        controller.requestModelBuild();
        ShadowLooper.idleMainLooper();

        // Inflation happens under an AppCompat light theme wrapped around the application, rather
        // than under the bare application context.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        // No RecyclerView is involved: the adapter's own create and bind calls produce the row at
        // position 0.
        EpoxyViewHolder row = controller.getAdapter().onCreateViewHolder(parent, controller.getAdapter().getItemViewType(0));
        controller.getAdapter().onBindViewHolder(row, 0);
        row.itemView.performClick();

        assertEquals("リネンのエプロン", ((TextView) row.itemView.findViewById(R.id.m_badge_2)).getText().toString());
        assertEquals("3,960", ((TextView) row.itemView.findViewById(R.id.m_footer_3)).getText().toString());
        // List.of compares element by element, so the click must hand over one item equal to the
        // parsed one and nothing more.
        assertEquals(List.of(item), opened);
    }
}
