/*
 * One selectable row in the payment option list. updateView binds a PaymentOption to the radio
 * button, icon and bonus label, and sets a row click listener carrying that option.
 * onItemViewClick leads to onItemSelected, which reports the option to the ItemClickCallback and
 * checks the radio. A remote icon arrives later through DrawableTarget, which writes it into this
 * view's arrowIcon.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import app.chat.ui.ActionClickListener;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.RequestManager;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import java.util.Locale;

import app.databinding.RadioItemBinding;

public class InvokeItemView extends FrameLayout {

    RadioItemBinding dataBinding;
    private ItemClickCallback itemClickListener;
    private boolean isVip;

    public InvokeItemView(Context context, ItemClickCallback itemClickListener, boolean isVip) {
        super(context);
        this.isVip = isVip;
        this.itemClickListener = itemClickListener;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dataBinding = (RadioItemBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.invoke_item_layout, this, true);
    }

    /**
     * Static entry that lets outside code reach the private onItemSelected.
     */
    public static void onItemViewClick(InvokeItemView view, PaymentOption data, View clicked) {
        view.onItemSelected(data, clicked);
    }

    private void onItemSelected(PaymentOption data, View view) {
        // An already checked row ignores clicks, so the callback fires only when the selection
        // changes; the radio is then turned on.
        if (!dataBinding.radioButton.isChecked()) {
            itemClickListener.onItemClick(data);
            dataBinding.radioButton.setChecked(!dataBinding.radioButton.isChecked());
        }
    }

    public void updateView(PaymentOption value) {

        dataBinding.radioButton.setChecked(value.selected);

        RequestManager requestManager = com.bumptech.glide.Glide.with(dataBinding.arrowIcon);
        requestManager.clear(dataBinding.arrowIcon);
        if (!TextUtils.isEmpty(value.iconUrl)) {
            // The local iconRes is shown until the drawable loaded from iconUrl replaces it.
            dataBinding.arrowIcon.setImageResource(value.iconRes);

            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(dataBinding.arrowIcon).load(value.iconUrl);
            request.into(new DrawableTarget(this, 0));

        } else {
            dataBinding.arrowIcon.setImageResource(value.iconRes);
        }

        // The label text is set only for a positive bonus, and for 0 or less the label and its
        // icon are hidden, so old text never shows. For example, bonus 20 shows +20.
        if (value.bonus > 0) {
            dataBinding.labelText.setText(String.format(Locale.US, "+%d", value.bonus));
        }
        dataBinding.icon.setVisibility(value.bonus > 0 ? View.VISIBLE : View.GONE);
        dataBinding.labelText.setVisibility(value.bonus > 0 ? View.VISIBLE : View.GONE);
        dataBinding.getRoot().setOnClickListener(new ActionClickListener(4, this, value));
        dataBinding.divider.setVisibility(View.GONE);
        dataBinding.container.setVisibility(View.GONE);
    }

}
