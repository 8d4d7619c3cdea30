/*
 * Binds each FAQ entry's title, in the theme's text colour, into one item layout and routes a tap
 * on the row. The page can set two routes: setOnFaqSelectedListener, which wins whenever it is
 * set, and setup, whose flow listener gets a copy of the page's arguments plus the entry's two
 * ids. isFooterPosition only reports whether a position is the last one when the adapter was built
 * with a footer.
 */
package net.garrimex.ui.adapter.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.ui.adapter.CommonAdapter;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.faq.FaqListEntity;
import net.garrimex.ui.faq.IFaqFlowListener;
import net.garrimex.ui.wrapper.FaqSelectedListenerWrapper;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

/**
 * FAQ titles in a card; a tap tells the selected listener, or without one opens the article through
 * the flow listener. With a footer, the last row is the footer.
 */
public class FaqCardLayoutAdapter extends CommonAdapter<FaqListEntity> {
    /**
     * Fixed at construction; only isFooterPosition reads it.
     */
    private final boolean hasFooter;
    private FaqSelectedListenerWrapper selectedListener;
    private Bundle bundle;
    private IFaqFlowListener flowListener;

    public FaqCardLayoutAdapter(Context context, boolean hasFooter) {
        super(context);
        this.hasFooter = hasFooter;
    }

    /** The page's arguments and where a choice leads when no selected listener is set. */
    public void setup(Bundle bundle, IFaqFlowListener flowListener, Fragment fragment) {
        this.bundle = bundle;
        this.flowListener = flowListener;
    }

    public void setOnFaqSelectedListener(FaqSelectedListenerWrapper listener) {
        this.selectedListener = listener;
    }

    public void update(List<FaqListEntity> list) {
        setDataList(list);
    }

    public boolean isFooterPosition(int position) {
        // Example: with a footer and getItemCount() of 5, position 4 is the footer and positions 0
        // to 3 are not. Without a footer, no position is.
        return hasFooter && position == getItemCount() - 1;
    }

    @Override
    public int itemLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_item");
    }

    @Override
    public void convert(ViewHolder holder, final FaqListEntity item, int position) {
        TextView title = holder.getView(ResResolver.getViewId("garrimex_tv_faq_title"));
        Styles.reRenderTextView(title, item.getFaqTitle(), Styles.getColor(ThemeColors.Palette.textColor));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither listener is set, the tap does nothing.
                if (selectedListener != null) {
                    selectedListener.onIntentToQuestionContent(item);
                } else if (flowListener != null) {
                    // This is a copy, so the ids put in for this tap never land in the page's
                    // stored bundle and carry over to later taps. With no bundle set, only the two
                    // ids are sent.
                    Bundle arguments = bundle == null ? new Bundle() : new Bundle(bundle);
                    arguments.putString("faq_main_id", item.getFaqMainId());
                    arguments.putString("faq_content_id", item.getFaqContentId());
                    flowListener.onIntentToQuestionContent(arguments, true);
                }
            }
        });
    }
}
