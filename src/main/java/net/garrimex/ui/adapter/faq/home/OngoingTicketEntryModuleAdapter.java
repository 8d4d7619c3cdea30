/*
 * Binds the TYPE_ONGOING_TICKET module row. It uses the in-ticket layout and passes its
 * GarriMexFaqInTicketModule widget to FaqHomeModuleBinder.onBindOngoingTicket. Data and position
 * are ignored, so the binder receives no information about which row it is filling.
 */
package net.garrimex.ui.adapter.faq.home;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.adapter.faq.FaqHomeModuleAdapter;
import net.garrimex.ui.widget.GarriMexFaqInTicketModule;
import net.garrimex.utils.ResResolver;

public class OngoingTicketEntryModuleAdapter implements ItemViewDelegate<Integer> {
    private final FaqHomeModuleBinder moduleBinder;

    public OngoingTicketEntryModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_in_ticket");
    }

    @Override
    public void convert(ViewHolder holder, Integer data, int position) {
        // Without a binder the widget is never fetched or filled.
        if (moduleBinder == null) {
            return;
        }
        GarriMexFaqInTicketModule inTicketModule = holder.getView(ResResolver.getViewId("garrimex_in_ticket_module"));
        moduleBinder.onBindOngoingTicket(inTicketModule);
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        // Guarding null first keeps the Integer-to-int comparison from throwing on a null entry.
        return item != null && item == FaqHomeModuleAdapter.TYPE_ONGOING_TICKET;
    }

    @Override
    public void onDataSourceUpdated(List<Integer> list) {

    }
}
