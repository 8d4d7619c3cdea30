/*
 * Binds one recommended anchor's card: avatar, nickname, country name, age and a gender
 * background. Both binding entry points cast the model to AnchorInfo and share bindAnchorInfo, so
 * a holder bound either way looks the same.
 */
package app.friend.recommend;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

import app.account.AccountManager;

import app.databinding.UserCardBindingBase;

import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DateUtils;

import app.analytics.AppDataStore;

import com.bumptech.glide.request.RequestOptions;

public final class RecommendItemAdapter extends BaseItemDelegate {

    @Override
    public final int getLayoutId() {
        return R.layout.recommend_item_layout;
    }

    @Override
    public final int getViewType() {
        // Every card shares view type 0 and therefore recommend_item_layout.
        return 0;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object model) {
        bindAnchorInfo((ChatViewHolder) holder, (VCProto.AnchorInfo) model);
    }

    @Override
    public final void bindItem(ChatViewHolder chatViewHolder, Object item) {
        bindAnchorInfo(chatViewHolder, (VCProto.AnchorInfo) item);
    }

    public static void bindAnchorInfo(ChatViewHolder viewHolder, VCProto.AnchorInfo anchorInfo) {
        VCProto.VCard vCard = anchorInfo.vcard;
        // With no vcard nothing is set, so a recycled holder keeps what the previous item left in
        // it. Gender 2 selects the female background, and any other value the male one.
        if (vCard != null) {
            // An image-loading failure is swallowed so the text fields still get set. The same
            // drawable serves as both placeholder and error image.
            try {
                AppUtils.loadImageWithOptions(((UserCardBindingBase) viewHolder.binding).iconView, vCard.avatarUrl, new RequestOptions().placeholder(2131230940).error(2131230940));
            } catch (Exception e) {
            }
            ((UserCardBindingBase) viewHolder.binding).nameView.setText(anchorInfo.vcard.nickName);
            ((UserCardBindingBase) viewHolder.binding).titleView.setText(AppDataStore.getCountryName(anchorInfo.vcard.countryCode));
            try {
                if (anchorInfo.vcard.dateOfBirth != null) {
                    // Age is measured against the server time from the cached main info, or 0 when
                    // none is cached. A missing birth date or any failure shows 18 instead.
                    VCProto.MainInfoResponse mainInfoCopy = AccountManager.getInstance().getMainInfoCopy();
                    ((UserCardBindingBase) viewHolder.binding).ageView.setText(String.valueOf(DateUtils.getAge(mainInfoCopy == null ? 0L : mainInfoCopy.serverTime, UserProfile.Birthday.parseFormatedString(anchorInfo.vcard.dateOfBirth))));
                } else {
                    ((UserCardBindingBase) viewHolder.binding).ageView.setText(String.valueOf(18));
                }
            } catch (Exception e2) {
                ((UserCardBindingBase) viewHolder.binding).ageView.setText(String.valueOf(18));
            }
            ((UserCardBindingBase) viewHolder.binding).dividerView.setBackgroundResource(anchorInfo.vcard.gender == 2 ? R.drawable.bg_gender_female : R.drawable.bg_gender_male);
        }
    }
}
