/*
 * Sticker picker for chat: a tab bar of categories above a pager holding one EmojiPageView per
 * category. Setting either listener calls loadData, which takes categories from cached main info
 * or else from a SourceEmitter, and delivers the result on the main thread to a TaskDispatcher.
 * bindSticker rebuilds tabs and pages from a list of category groups. A category shows locked when
 * it has a price the account hasn't bought. Unlock taps come back to onItemClick, which either
 * sends a deal request handled by DealResponseConsumer or shows the low-balance dialog.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.module.chat.footer.sticker.help.EmojiTabView;
import com.obnotro.livchat.module.dialog.BalanceNotEnoughDialog;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.TaskDispatcher;

import io.reactivex.Observable;
import app.shop.item.ItemSelectListener;
import app.shop.item.MaterialCategoryGroup;
import app.account.AccountHelper;
import app.account.AccountManager;
import app.config2.AppConstants;

import listeners.ConflictDismissListener;

import emoji.ResultMapper;
import emoji.SingletonHelper;

import provider.ContextProvider;

import app.databinding.RtlTabPagerBinding;

import java.util.ArrayList;
import java.util.List;

public class EmojisView extends FrameLayout implements ItemClickCallback {

  public int emojisPrice = 0;
  public ItemSelectListener iSendMessage;
  public String mRoot;
  RtlTabPagerBinding mBinding;
  StickerAdapter mAdapter;
  private List<EmojiPageView> fragments = new ArrayList<EmojiPageView>();
  private List<MaterialCategoryGroup> emojiCategroies = new ArrayList<MaterialCategoryGroup>();
  /**
   * Every EmojiPageView created here shares this one callback for sticker taps.
   */
  private ItemClickCallback onStickerClickListener = new app.content.TaskDispatcher(this, 9);
  private StickerListener iCoinsEnoughSendEmojiListener;
  private String anchorJid;

  public EmojisView(Context context) {
    super(context);
    init();
  }

  public EmojisView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public EmojisView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.view_message_sticker, this, true);
    mAdapter = new StickerAdapter();
    // Keeps two pages on each side of the current one attached while swiping.
    mBinding.viewPager.setOffscreenPageLimit(2);
    mBinding.viewPager.setAdapter(mAdapter);
  }

  private EmojiPageView createItemViews() {
    EmojiPageView itemView = new EmojiPageView(getContext(), onStickerClickListener);
    itemView.setDefaultIcon(R.drawable.ic_sticker_default);
    // The page's unlock button reports back to this view's onItemClick.
    itemView.setOnUnlockClickListener(this);
    return itemView;
  }

  /**
   * Tabs and pages are rebuilt together in one loop, so index i in the tab layout, fragments and
   * emojiCategroies refers to the same category, and updateTabs and the adapter depend on that.
   */
  private void createViews() {
    mBinding.tabLayout.removeAllTabs();
    fragments.clear();
    for (int i = 0; i < emojiCategroies.size(); i++) {
      fragments.add(createItemViews());
      mBinding.tabLayout.addTab(createTabs(emojiCategroies.get(i).category));
    }
  }

  private TabLayout.Tab createTabs(VCProto.MaterialCategory materialCategory) {
    EmojiTabView emojiTabView = new EmojiTabView(getContext());
    emojiTabView.bindData(materialCategory.categoryIcon, isLockEmojis(materialCategory));
    return mBinding.tabLayout.newTab().setCustomView(emojiTabView);
  }

  /**
   * A category priced 0 is never locked. A priced one is unlocked only when the account copy, its
   * userAccount and a purchasedEmojis entry equal to the category id are all present. For example,
   * with price 50 and categoryId 7, purchasedEmojis {3, 7} gives unlocked and {3} gives locked.
   */
  private boolean isLockEmojis(VCProto.MaterialCategory materialCategory) {
    if (materialCategory.price != 0) {
      if (AccountManager.getInstance().getAccountInfoCopy() == null
          || AccountManager.getInstance().getAccountInfoCopy().userAccount == null
          || !isContains(AccountManager.getInstance().getAccountInfoCopy().userAccount.purchasedEmojis,
          materialCategory.categoryId)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Linear scan; an empty array returns false.
   */
  private boolean isContains(int[] arr, int id) {
    for (int i = 0; i < arr.length; i++) {
      if (arr[i] == id) {
        return true;
      }
    }
    return false;
  }

  private void loadData() {
    Class<SingletonHelper> helperClass = SingletonHelper.class;
    SingletonHelper helper;
    // The helper is created at most once under the class lock, so every view hands the same
    // instance to ConflictDismissListener.
    synchronized (helperClass) {
      if (SingletonHelper.instance == null) {
        synchronized (helperClass) {
          if (SingletonHelper.instance == null) {
            SingletonHelper.instance = new SingletonHelper();
          }
        }
      }
      helper = SingletonHelper.instance;
    }
    Context context = getContext();
    VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
    Observable task;
    // Cached categories are used only when main info has status 1 and a non-empty list; every
    // other case loads through SourceEmitter.
    if (mainInfo != null && mainInfo.status == 1) {
      VCProto.MaterialCategory[] materialCategories = mainInfo.materialCategories;
      if (materialCategories.length == 0) {
        // No categories cached yet: load them from the source
        ContextProvider contextProvider = new ContextProvider(context);
        SourceEmitter emitter = new SourceEmitter(contextProvider, 4);
        ConflictDismissListener listener = new ConflictDismissListener(helper);
        task = emitter.map(listener);
      } else {
        // Cached categories are wrapped and mapped by ResultMapper, so both branches yield an
        // Observable for the same subscriber.
        Observable observable = Observable.just(materialCategories);
        ResultMapper mapper = new ResultMapper();
        task = observable.map(mapper);
      }
    } else {
      ContextProvider contextProvider = new ContextProvider(context);
      SourceEmitter emitter = new SourceEmitter(contextProvider, 4);
      ConflictDismissListener listener = new ConflictDismissListener(helper);
      task = emitter.map(listener);
    }
    app.rx.RxUtils.subscribeOnMain(task, new TaskDispatcher(this, 12));
  }

  /**
   * Each setter starts its own load, so setting both listeners runs loadData twice.
   */
  public void setOnStickerClickListener(ItemSelectListener sendMessage) {
    this.iSendMessage = sendMessage;
    loadData();
  }

  public void setRoot(String root) {
    mRoot = root;
  }

  @Override public void onItemClick(Object object) {
    onItemClick((VCProto.MaterialCategory) object);
  }

  public void onItemClick(VCProto.MaterialCategory materialCategory) {
    // The gem check only decides whether to send the request; the deal response's status still
    // decides whether the unlock is stored.
    if (AccountHelper.getInstance().hasGems(materialCategory.price)) {
      requestUnlockEmojisDetail(materialCategory);
    } else {
      BalanceNotEnoughDialog.show(getContext(), mRoot);
    }
  }

  private void requestUnlockEmojisDetail(final VCProto.MaterialCategory materialCategory) {
    // The cast requires this view to sit in a VideoChatActivity, and the request is tied to that
    // activity's lifecycle.
    VideoChatActivity activity = (VideoChatActivity) getContext();
    app.rx.RxUtils.subscribeWithLifecycle(ApiProvider.requestVpbDeal(RequestParams.create()
        .put("action", AppConstants.maxRetries)
        .put("id", String.valueOf(materialCategory.categoryId))), activity.bindToLifecycle(),
        new DealResponseConsumer(this), new ThrowableConsumer());
  }

  public void setiCoinsEnoughSendEmojiListener(StickerListener sendEmojiListener) {
    this.iCoinsEnoughSendEmojiListener = sendEmojiListener;
    loadData();
  }

  public void setEmojisPrice(int price) {
    emojisPrice = price;
  }

  public void setAnchorJid(String anchorJid) {
    this.anchorJid = anchorJid;
  }

  public void bindSticker(List<MaterialCategoryGroup> categories) {
    // A null or empty list leaves the current tabs and pages as they are.
    if (categories != null && categories.size() > 0) {
      emojiCategroies.clear();
      emojiCategroies.addAll(categories);
      createViews();
      mAdapter.notifyDataSetChanged();
      // The tab bar is hidden when there is only one category.
      mBinding.tabLayout.setVisibility(emojiCategroies.size() > 1 ? VISIBLE : GONE);
      mBinding.viewPager.addOnPageChangeListener(
          new TabLayout.TabLayoutOnPageChangeListener(mBinding.tabLayout));
      mBinding.tabLayout.addOnTabSelectedListener(
          new EmojiTabSelectedListener(this, mBinding.viewPager));
    }
  }

  public class StickerAdapter extends PagerAdapter {

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {

      EmojiPageView emojiView = fragments.get(position);
      MaterialCategoryGroup group = emojiCategroies.get(position);
      // Lock state is recomputed on each instantiation, so after a purchase the rebuilt pages drop
      // the unlock bar.
      emojiView.bindData(group, isLockEmojis(group.category));
      container.addView(emojiView);

      return emojiView;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }

  /**
   * This runs after a successful unlock. It assumes tabs are in the same order as emojiCategroies
   * and that each tab's custom view is an EmojiTabView.
   */
  final void updateTabs() {
    int count = mBinding.tabLayout.getTabCount();
    for (int i = 0; i < count; i++) {
      TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
      EmojiTabView emojiTabView = (EmojiTabView) tab.getCustomView();
      emojiTabView.updateEmojiLock(isLockEmojis(emojiCategroies.get(i).category));
    }
  }
}
