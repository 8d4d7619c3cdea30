/*
 * Checks the chat's gift panel against the account singleton's state. The test first stores main
 * info with three prop categories and a 10-gem balance, and only then builds the panel on a bare
 * activity. It then counts the panel's tabs and taps two gifts. A send callback records every item
 * the panel lets through, so its size shows which taps sent a gift.
 */
package com.obnotro.livchat.module.chat.footer.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;

import app.account.AccountManager;
import app.shop.item.ItemSelectCallback;
import app.shop.item.ListItem;
import app.shop.item.VpbPropItem;

import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's gift panel: one tab per prop category of the main info that has an active prop, and a
 * tapped gift goes to the chat only when the gems cover its price.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageGiftsViewTest {

    @Test
    public void panelShowsPropCategoriesAndSendsOnlyGiftsTheGemsCover() {
        AccountManager manager = AccountManager.getInstance();
        // The rose is kept as one instance so that assertSame can later prove it is this exact
        // prop that reaches the callback.
        VCProto.VPBProp rose = prop("rose", 5, true);
        VCProto.MainInfoResponse mainInfo = new VCProto.MainInfoResponse();
        mainInfo.status = 1;
        // The first category holds rose (5) and car (50), the second ring (20), and the third only
        // an inactive prop, so two tabs are expected.
        mainInfo.propCategories = new VCProto.PropCategory[]{
                category(rose, prop("car", 50, true)), category(prop("ring", 20, true)), category(prop("old", 1, false))};
        manager.saveMainInfo(mainInfo);
        // With 10 gems, the 5-gem rose is covered and the 50-gem car is not.
        manager.setAccountInfo(account(10));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageGiftsView view = new MessageGiftsView(activity);
        List<ListItem> sent = new ArrayList<>();
        // The cast picks the ItemSelectCallback overload; each item the panel sends is appended to
        // the list.
        view.setICoinEnoughSendGiftListener((ItemSelectCallback) sent::add);
        view.setFragmentManager(activity.getSupportFragmentManager());
        // The category whose only prop is inactive gets no tab.
        assertEquals(2, view.binding.tabLayout.getTabCount());

        // The Object cast decides which onItemClick overload is called.
        view.onItemClick((Object) rose);
        assertEquals(1, sent.size());
        // The sent item is a VpbPropItem that wraps the same prop object.
        assertSame(rose, ((VpbPropItem) sent.get(0)).prop);

        // 10 gems do not cover a 50-gem gift: nothing is sent.
        view.onItemClick((Object) prop("car", 50, true));
        assertEquals(1, sent.size());
    }

    /**
     * Builds a prop whose id also serves as its title.
     */
    private static VCProto.VPBProp prop(String id, int price, boolean active) {
        VCProto.VPBProp prop = new VCProto.VPBProp();
        prop.id = id;
        prop.title = id;
        prop.gemsPrice = price;
        prop.isActive = active;
        return prop;
    }

    private static VCProto.PropCategory category(VCProto.VPBProp... props) {
        VCProto.PropCategory category = new VCProto.PropCategory();
        // The category takes its name from its first prop, so at least one prop must be passed; an
        // empty call throws ArrayIndexOutOfBoundsException.
        category.categoryName = props[0].id;
        category.vpbProps = props;
        return category;
    }

    /**
     * Builds account info that sets only the gems balance.
     */
    private static VCProto.AccountInfo account(long gems) {
        VCProto.AccountInfo info = new VCProto.AccountInfo();
        info.userAccount = new VCProto.UserAccount();
        info.userAccount.gemsBalance = gems;
        return info;
    }
}
