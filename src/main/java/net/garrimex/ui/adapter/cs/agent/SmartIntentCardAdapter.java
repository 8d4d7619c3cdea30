/*
 * Renders a bot card of selectable intents as a two-level menu whose current level is kept in the
 * SmartIntentCardMessage itself. convert draws the title row, then rebuilds the option rows from
 * getCurrentIntentList on every bind, using createIntentItemView for each row and its tap
 * handling. Taps that change the level call showSubMenu or backToRootMenu on the message, then
 * pass the holder position to OnIntentCardEventListener.onCardStateChanged. The adapter never
 * redraws itself, so the listener must rebind that row for the change to appear. Taps on leaf
 * options go to onIntentSelected instead.
 */
package net.garrimex.ui.adapter.cs.agent;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.config.IntentEntity;
import net.garrimex.data.model.rpa.msg.SmartIntentCardMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.adapter.wrapper.OnAdapterEventWrapper;
import net.garrimex.utils.FastClickValidator;
import net.garrimex.utils.ListUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

/**
 * SmartIntentCardAdapter 智能意图卡片 Adapter
 * 支持主菜单和子菜单展示
 */
public class SmartIntentCardAdapter extends BaseMsgAdapter {

    /**
     * Receives both card callbacks. While it is null, taps still change the message's menu level,
     * but no one is told, so the card is not redrawn.
     */
    private OnIntentCardEventListener mCardEventListener;

    /**
     * onIntentSelected receives a leaf option. onCardStateChanged receives the row position and
     * the message after its menu level has already changed, so the receiver only has to rebind
     * that row.
     */
    public interface OnIntentCardEventListener {
        void onIntentSelected(IntentEntity intent);

        void onCardStateChanged(int adapterPosition, SmartIntentCardMessage message);
    }

    public SmartIntentCardAdapter(Context context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_msg_smart_intent_card");
    }

    @Override
    public void setOnAdapterEventWrapper(OnAdapterEventWrapper wrapper) {
        super.setOnAdapterEventWrapper(wrapper);
    }

    public void setOnIntentCardEventListener(OnIntentCardEventListener listener) {
        mCardEventListener = listener;
    }

    @Override
    public void convert(final ViewHolder holder, Message message, int position) {
        // A message of any other class binds nothing, and the view keeps whatever it showed
        // before.
        if (!(message instanceof SmartIntentCardMessage)) {
            return;
        }

        final SmartIntentCardMessage cardMessage = (SmartIntentCardMessage) message;
        View convertView = holder.getConvertView();
        if (convertView != null) {
            convertView.setBackground(Styles.getDrawableWithCorner(
                    Styles.getColorWithAlpha(ThemeColors.BotCardColors.backgroundColor, ThemeColors.BotCardColors.backgroundAlpha),
                    15, 15, 15, 15));
        }

        RelativeLayout rlTitle = holder.getView(ResResolver.getViewId("garrimex_rl_title"));
        TextView tvTitle = holder.getView(ResResolver.getViewId("garrimex_tv_title"));
        ImageView ivBack = holder.getView(ResResolver.getViewId("garrimex_iv_back"));
        View vDivider = holder.getView(ResResolver.getViewId("garrimex_v_divider"));
        LinearLayout llIntentList = holder.getView(ResResolver.getViewId("garrimex_ll_intent_list"));

        // Without the list container no option can be shown, so binding stops here, after the
        // background is set but before the title is touched.
        if (llIntentList == null) {
            return;
        }

        // 设置分割线颜色
        if (vDivider != null) {
            vDivider.setBackgroundColor(Styles.getColorWithAlpha(ThemeColors.BotCardColors.textColor, 0.1f));
        }

        // Both values are read once at bind time. The click handlers capture isSubMenu, so each
        // row acts for the level it was drawn at until the card is rebound.
        final boolean isSubMenu = cardMessage.isShowingSubMenu();
        final List<IntentEntity> intentList = cardMessage.getCurrentIntentList();

        // 设置标题和返回按钮
        if (isSubMenu) {
            // 子菜单状态
            if (ivBack != null) {
                ivBack.setVisibility(View.VISIBLE);
                Styles.reRenderImageView(ivBack, "garrimex_svg_ic_back",
                        Color.parseColor(ThemeColors.BotCardColors.textColor), true);
            }
            // With no current sub intent, the title keeps whatever text and visibility the view
            // had from its previous binding.
            if (tvTitle != null && cardMessage.getCurrentSubIntent() != null) {
                tvTitle.setVisibility(View.VISIBLE);
                Styles.reRenderTextView(tvTitle,
                        cardMessage.getCurrentSubIntent().getIntentName(),
                        Color.parseColor(ThemeColors.BotCardColors.textColor), true, 15);
            }
            // 返回按钮点击事件
            if (rlTitle != null) {
                // The whole title row, not only the back icon, is the tap target for going back.
                rlTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is switched back to the top level first, so the listener
                        // sees the new state when it rebinds.
                        cardMessage.backToRootMenu();
                        if (mCardEventListener != null) {
                            mCardEventListener.onCardStateChanged(holder.getAdapterPosition(), cardMessage);
                        }
                    }
                });
            }
        } else {
            // 主菜单状态，不显示返回icon
            if (ivBack != null) {
                ivBack.setVisibility(View.GONE);
            }
            if (tvTitle != null) {
                tvTitle.setVisibility(View.VISIBLE);
                Styles.reRenderTextView(tvTitle, ResResolver.getString("garrimex_select_option"),
                        Color.parseColor(ThemeColors.BotCardColors.textColor), true, 15);
            }
            if (rlTitle != null) {
                // A listener set during an earlier submenu binding of this view would otherwise
                // stay on the title row, and a tap on the main-menu title would call
                // backToRootMenu.
                rlTitle.setOnClickListener(null);
            }
        }

        // 渲染意图列表
        llIntentList.removeAllViews();

        // Rows from the previous binding were already removed, so an empty or null list leaves the
        // container empty rather than showing old options.
        if (ListUtil.isListEmpty(intentList)) {
            return;
        }

        // A new row is inflated for each option on every bind; rows are never reused.
        for (final IntentEntity intent : intentList) {
            View itemView = createIntentItemView(intent, isSubMenu, cardMessage, holder);
            llIntentList.addView(itemView);
        }

    }

    /**
     * 创建单个意图条目 View
     */
    private View createIntentItemView(final IntentEntity intent, final boolean isSubMenu,
                                      final SmartIntentCardMessage cardMessage,
                                      final ViewHolder holder) {
        View itemView = LayoutInflater.from(mContext).inflate(
                ResResolver.getLayoutId("garrimex_ada_smart_intent"), null);

        TextView tvTitle = itemView.findViewById(ResResolver.getViewId("garrimex_tv_title"));
        ImageView ivNext = itemView.findViewById(ResResolver.getViewId("garrimex_iv_next"));

        // 设置标题
        if (tvTitle != null) {
            Styles.reRenderTextView(tvTitle, intent.getIntentName(),
                    Color.parseColor(ThemeColors.BotCardColors.itemTextColor), true, 15);
        }

        // 判断是否有二级菜单
        final boolean hasSubMenu = !ListUtil.isListEmpty(intent.getIntentList());
        if (ivNext != null) {
            // 只有有子菜单的项目显示next icon
            if (!isSubMenu && hasSubMenu) {
                ivNext.setVisibility(View.VISIBLE);
                Styles.reRenderImageView(ivNext, "garrimex_svg_ic_arrow_right",
                        Color.parseColor(ThemeColors.BotCardColors.itemTextColor), false);
            } else {
                ivNext.setVisibility(View.GONE);
            }
        }

        itemView.setBackground(Styles.getClickableDrawableForList());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that FastClickValidator.validate rejects with the 0.5 argument is ignored
                // completely, with no state change and no callback.
                if (!FastClickValidator.validate(0.5f)) {
                    return;
                }
                // Example: on the main menu, an option with two children opens its submenu. The
                // same option inside a submenu, or any option with no children, is reported
                // through onIntentSelected, so the menu never goes deeper than two levels.
                if (hasSubMenu && !isSubMenu) {
                    // 点击进入子菜单
                    cardMessage.showSubMenu(intent);
                    if (mCardEventListener != null) {
                        // Read when tapped, so rows inserted above without a rebind do not make
                        // it stale.
                        mCardEventListener.onCardStateChanged(holder.getAdapterPosition(), cardMessage);
                    }
                } else {
                    // 点击叶子节点，通知选中
                    if (mCardEventListener != null) {
                        mCardEventListener.onIntentSelected(intent);
                    }
                }
            }
        });

        return itemView;
    }

    @Override
    public boolean isForViewType(Message message, int position) {
        // This adapter claims only messages of type 4.
        return message.getMsgType() == 4;
    }
}
