/*
 * Binds web-jump chat messages to the item_web_jump layout. Both bindHolder and bindItem cast the
 * incoming data to NoticeMessage and route it to bindData. bindData first runs the base bubble
 * binding, then fills the cover image, count text and label text, and sets a click listener on the
 * whole item.
 */
package web.jump.adapter;


import app.chat.message3.BubbleViewHolder;

import chat.thread.ChatAdapter;

import app.adapter.ChatViewHolder;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.AppUtils;

import app.databinding.RoundedTextBinding;

import app.chat.ui.ActionClickListener;

import app.chat.message2.NoticeMessage;

/**
 * 网页跳转消息绑定器
 */
public final class WebJumpItemBinder extends BubbleViewHolder {
    /**
     * 构造函数
     *
     * @param mAdapter 聊天适配器
     */
    public WebJumpItemBinder(ChatAdapter mAdapter) {
        super(mAdapter);
    }

    /**
     * 获取消息项的布局资源ID
     *
     * @return 网页跳转消息的布局资源ID
     */
    @Override
    public final int getLayoutId() {
        return R.layout.item_web_jump;
    }

    /**
     * 获取消息项的视图类型
     *
     * @return 视图类型值
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * 绑定视图持有者和数据
     *
     * @param holder 视图持有者
     * @param data 要绑定的消息数据
     */
    @Override
    public final void bindHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Object data) {

        bindData((ChatViewHolder) holder, (NoticeMessage) data);
    }

    /**
     * 绑定聊天项视图和数据
     *
     * @param itemHolder 聊天视图持有者
     * @param data 要绑定的消息数据
     */
    @Override
    public final void bindItem(ChatViewHolder itemHolder, Object data) {

        bindData(itemHolder, (NoticeMessage) data);
    }

    /**
     * 绑定数据到视图
     * 处理网页跳转消息的内容展示和点击
     *
     * @param holder 聊天视图持有者
     * @param data 要绑定的网页跳转消息数据
     */
    public final void bindData(ChatViewHolder holder, NoticeMessage data) {
        super.bindItem(holder, data);
        // A holder whose binding is not a RoundedTextBinding throws ClassCastException here; a
        // null binding skips the content and the click listener.
        RoundedTextBinding binding = (RoundedTextBinding) holder.binding;
        if (binding != null) {
            String coverUrl = data.imageUrl;
            AppUtils.loadImageSafely(binding.coverImage, coverUrl);

            String countValue = data.messageText;
            binding.countText.setText(countValue);

            String labelValue = data.messageTitle;
            binding.labelText.setText(labelValue);
        }

        if(binding != null) {
            // The listener captures this message and binding, so a click acts on the message bound
            // in this call until the holder is bound again and the listener is replaced.
            binding.getRoot().setOnClickListener(new ActionClickListener(12, data, binding));
        }
    }
}
