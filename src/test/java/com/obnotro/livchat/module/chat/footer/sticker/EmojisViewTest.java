package com.obnotro.livchat.module.chat.footer.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.account.AccountManager;
import app.shop.item.ListItem;
import app.shop.item.MaterialItem;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's sticker panel: the main info's emoji categories become its tabs, and a tapped sticker
 * reaches the chat only when the account can pay for it, a free message first.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojisViewTest {

    @Test
    public void panelShowsEmojiCategoriesAndSendsOnlyWhatTheAccountCanPay() throws InterruptedException {
        AccountManager manager = AccountManager.getInstance();
        VCProto.MainInfoResponse mainInfo = new VCProto.MainInfoResponse();
        mainInfo.status = 1;
        // Two emoji categories (type 1) and one camera sticker category (type 0).
        mainInfo.materialCategories = new VCProto.MaterialCategory[]{category(2, 1), category(1, 1), category(3, 0)};
        manager.saveMainInfo(mainInfo);
        manager.setAccountInfo(account(1));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EmojisView view = new EmojisView(activity);
        List<ListItem> sent = new ArrayList<>();
        view.setOnStickerClickListener(sent::add);
        // The categories are read off the main thread and bound on it.
        for (long end = System.currentTimeMillis() + 20000; view.mBinding.tabLayout.getTabCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, view.mBinding.tabLayout.getTabCount());
        // Tabs follow the category id: the first page holds category 1's sticker.
        EmojiPageView page = (EmojiPageView) view.mAdapter.instantiateItem(view.mBinding.viewPager, 0);
        ViewPager stickers = page.findViewById(R.id.view_pager);
        EmojiItemView firstPage = (EmojiItemView) stickers.getAdapter().instantiateItem(stickers, 0);
        MaterialItem sticker = (MaterialItem) firstPage.mItemAdapter.items.get(0);
        assertEquals("sticker1", sticker.material.id);

        // One free message left: the sticker goes out on it.
        firstPage.onStickerClickListener.onItemClick(sticker);
        assertEquals(1, sent.size());
        assertTrue(((MaterialItem) sent.get(0)).useFree);

        // No free message and no gems for a priced sticker: nothing is sent.
        manager.setAccountInfo(account(0));
        view.setEmojisPrice(5);
        firstPage.onStickerClickListener.onItemClick((MaterialItem) firstPage.mItemAdapter.items.get(0));
        assertEquals(1, sent.size());
    }

    private static VCProto.MaterialCategory category(int id, int type) {
        VCProto.Material material = new VCProto.Material();
        material.id = "sticker" + id;
        material.name = "sticker" + id;
        material.thumbUrl = "http://127.0.0.1:1/sticker" + id + ".png";
        VCProto.MaterialCategory category = new VCProto.MaterialCategory();
        category.categoryId = id;
        category.categoryType = type;
        category.categoryName = "category" + id;
        category.materials = new VCProto.Material[]{material};
        return category;
    }

    private static VCProto.AccountInfo account(int freeMessages) {
        VCProto.AccountInfo info = new VCProto.AccountInfo();
        info.userAccount = new VCProto.UserAccount();
        info.userAccount.freeMsgsBalance = freeMessages;
        return info;
    }
}
