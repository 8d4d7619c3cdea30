/*
 * Binds the report reasons in a ReportDialog list, each row showing a checked or unchecked icon
 * and the reason text. selectedPosition holds the checked row and starts at the first. Row taps go
 * to MultiActionClickListener with this adapter, the holder and the reason.
 */
package app.report;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.MultiActionClickListener;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.dialog.ReportDialog;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.ImageTextBinding;

public final class ReportAdapter extends app.adapter.BaseItemDelegate {
    public int selectedPosition = 0;
    public final ReportDialog reportDialog;

    public ReportAdapter(ReportDialog reportDialog) {
        this.reportDialog = reportDialog;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_item_report;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object model) {
        bindReportInfo((app.adapter.ChatViewHolder) holder, (VCProto.ReportInfo) model);
    }

    @Override
    public final void bindItem(app.adapter.ChatViewHolder chatViewHolder, Object item) {
        bindReportInfo(chatViewHolder, (VCProto.ReportInfo) item);
    }

    public final void bindReportInfo(app.adapter.ChatViewHolder chatViewHolder, VCProto.ReportInfo reportInfo) {
        super.bindItem(chatViewHolder, reportInfo);
        // The icon follows the holder's adapter position at bind time, so a change to
        // selectedPosition appears only after rows are rebound.
        if (this.selectedPosition == chatViewHolder.getAdapterPosition()) {
            ((ImageTextBinding) chatViewHolder.binding).iconView.setImageResource(R.drawable.report_checked);
        } else {
            ((ImageTextBinding) chatViewHolder.binding).iconView.setImageResource(R.drawable.report_uncheck);
        }
        ((ImageTextBinding) chatViewHolder.binding).labelText.setText(reportInfo.content);
        chatViewHolder.itemView.setOnClickListener(new MultiActionClickListener(this, chatViewHolder, reportInfo, 4));
    }
}
