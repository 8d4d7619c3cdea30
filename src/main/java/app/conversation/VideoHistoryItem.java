/*
 * Binds a row that previews the video history with up to three avatars. On every bind it hides all
 * three image views, loads every VideoHistoryInfo record through the DAO session, sorts them
 * newest first, and fills the views from img3 backwards, one per record. loadAvatar resolves each
 * record's user and loads the avatar with Glide; a click on the container opens the history
 * screen.
 */
package app.conversation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.utility.AppUtils;

import java.util.Collections;
import java.util.List;

import app.databinding.ThreeImageBinding;

import session.ChatSession;

import com.bumptech.glide.request.RequestOptions;

import app.adapter.ChatViewHolder;

public final class VideoHistoryItem extends ConversationItemBase
{
    public VideoHistoryItem(MessagesConversationListFragment presenter)
    {
        super(presenter);
    }

    @Override
    public final int getViewType()
    {
        // ConversationItem returns the same view type, 10.
        return 10;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.item_all_history;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder rh, Object item)
    {
        bindVideoHistory((ChatViewHolder) rh, (ChatSession) item);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object item)
    {
        bindVideoHistory(holder, (ChatSession) item);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        ChatViewHolder h = (ChatViewHolder) holder;
    }


    public final void bindVideoHistory(ChatViewHolder holder, ChatSession item)
    {
        super.bindItem(holder, item);
        ThreeImageBinding binding = (ThreeImageBinding) holder.binding;
        // All three views start hidden, so a reused row keeps no avatars from an earlier bind;
        // loadAvatar makes each used view visible again.
        binding.img3.setVisibility(View.GONE);
        binding.img2.setVisibility(View.GONE);
        binding.img1.setVisibility(View.GONE);
        // All records are loaded on every bind, on the thread that binds the row.
        List<VideoHistoryInfo> infoList = DaoCore.daoSession.getVideoHistoryInfoDao().loadAll();
        if (infoList != null && infoList.size() != 0)
        {
            // Newest entries first; at most three avatars are shown
            Collections.sort(infoList, (o1, o2) -> {
                // Compares by getLastUpdate in descending order: values 100, 300 and 200 sort to
                // 300, 200, 100, and equal values compare as 0.
                if (o1.getLastUpdate() > o2.getLastUpdate())
                {
                    return -1;
                }
                return o1.getLastUpdate() < o2.getLastUpdate() ? 1 : 0;
            });
            // One record fills img3; two fill img2 and img3; three or more fill img1 to img3 with
            // the three newest and ignore the rest.
            if (infoList.size() == 1)
            {
                loadAvatar(binding.img3, infoList.get(0));
            }
            else if (infoList.size() == 2)
            {
                loadAvatar(binding.img2, infoList.get(0));
                loadAvatar(binding.img3, infoList.get(1));
            }
            else
            {
                loadAvatar(binding.img1, infoList.get(0));
                loadAvatar(binding.img2, infoList.get(1));
                loadAvatar(binding.img3, infoList.get(2));
            }
        }
        binding.container.setOnClickListener(new VideoHistoryClickListener());
    }

    public static void loadAvatar(RoundedImageView imageView, VideoHistoryInfo info)
    {
        try
        {
            // The view becomes visible before the lookup, so it stays visible with no image loaded
            // when no user is found or an exception is swallowed.
            imageView.setVisibility(View.VISIBLE);
            User user = info.getUser();
            if (user == null)
            {
                // A record without a linked user falls back to a DAO lookup by its JID.
                user = DaoCore.fetchEntityWithEntityID(User.class, info.getJId());
            }
            if (user != null)
            {
                final String url = user.getAvatarURL();
                RequestBuilder rb = Glide.with(imageView.getContext()).load(url);
                // The shared request options are built once, lazily, with a gray placeholder and
                // error color, and are reused by later loads.
                if (AppUtils.circleCropOptions == null)
                {
                    AppUtils.circleCropOptions = new RequestOptions().placeholder(R.color.gray_e4).error(R.color.gray_e4);
                }
                rb.apply(AppUtils.circleCropOptions).into(imageView);
            }
        }
        catch (Exception e)
        {
        }

    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public final boolean onLongClick(View v)
    {
        return false;
    }
}
