/*
 * Binds a UserProfileMessage into a profile card in the chat list. Without a user, the row is
 * reset to a default avatar and empty texts. With one, it installs an ActionClickListener, loads
 * the avatar, and shows the nickname in timeText, the age in nameText and the country name in
 * titleText.
 */
package app.messages.vcard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.chat.message2.UserProfileMessage;
import app.chat.ui.ActionClickListener;
import app.databinding.ClickableCardBinding2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DateUtils;

import com.bumptech.glide.request.RequestOptions;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

public final class VCardMessageItem extends BaseItemDelegate
{
    @Override
    public final int getViewType()
    {
        return 38;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.item_message_vcard;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder rh, Object item)
    {
        // The item must be a UserProfileMessage; any other type fails with ClassCastException.
        bindVCard((ChatViewHolder) rh, (UserProfileMessage) item);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object item)
    {
        bindVCard(holder, (UserProfileMessage) item);
    }

    public final void bindVCard(ChatViewHolder holder, UserProfileMessage item)
    {
        super.bindItem(holder, item);

        ClickableCardBinding2 binding = (ClickableCardBinding2) holder.binding;
        // With no user, the listener, avatar and texts left by the reused view are cleared.
        if (item.user == null)
        {
            binding.setClickListener(null);
            // The same default-avatar placeholder and error drawable as in the bound case are used
            // here, with no URL.
            AppUtils.loadImageWithOptions(binding.avatarImage, (String) null, new RequestOptions().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar));
            // nameText holds the age, so hiding it hides the age line.
            binding.nameText.setVisibility(View.GONE);
            binding.timeText.setText(null);
            binding.titleText.setText(null);
            return;
        }

        // The listener takes the binding and the message; a fresh one replaces any listener from a
        // previous bind.
        binding.setClickListener(new ActionClickListener(10, binding, item));
        TextView ageText = binding.nameText;
        UserProfile user = item.user;
        String url = user != null ? user.getAvatarUrl() : null;
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar);
        AppUtils.loadImageWithOptions(binding.avatarImage, url, options);
        String nickName = user.getName();
        binding.timeText.setText(nickName);
        try
        {
            if (user.getBirthday() != null)
            {
                // Age is computed against the server time when it is known
                VCProto.MainInfoResponse response = AccountManager.getInstance().getMainInfoCopy();
                // With no main info copy, the server time passed is 0; the birthday is
                // round-tripped through its formatted string before the age is computed.
                int age = DateUtils.getAge(response == null ? 0 : response.serverTime, UserProfile.Birthday.parseFormatedString(user.getBirthday().toFormatedString()));
                ageText.setText(String.valueOf(age));
                // An age of 0 hides the text rather than showing "0".
                if (age == 0)
                {
                    ageText.setVisibility(View.GONE);
                }
                else
                {
                    ageText.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                ageText.setVisibility(View.GONE);
            }
        } catch (Exception e)
        {
            // Any failure while reading the birthday or computing the age hides the age instead of
            // breaking the bind.
            ageText.setVisibility(View.GONE);
        }

        // The country code is turned into a display name through AppDataStore.
        String tag = AppDataStore.getCountryName(user.getCountryCode());
        binding.titleText.setText(tag);
    }

}
