/*
 * Feeds feature pages to a looping pager. With more than one feature it reports two extra
 * positions: position 0 shows the last feature and the final position shows the first, so
 * scrolling past either end lands on a copy of the opposite end; every other position shows the
 * feature one index below it.
 */
package vip.subscription;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TwoTextBinding;

public final class TopPagerAdapter extends RecyclerView.Adapter {
    public final ArrayList items;

    public TopPagerAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        // Seven features give nine positions; one feature gives one position with no copies, and
        // an empty list gives none.
        return arrayList.size() > 1 ? arrayList.size() + 2 : arrayList.size();
    }

    @Override
    public final long getItemId(int i) {
        // Returns -1, RecyclerView's no-id value, for every position.
        this.items.size();
        return -1L;
    }

    @Override
    public final int getItemViewType(int i) {
        this.items.size();
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        // With seven features, position 0 maps to index 6, position 8 to index 0 and position 3 to
        // index 2.
        if (i == 0) {
            size--;
        } else if (i == arrayList.size() + 1) {
            size = 0;
        } else {
            size = i - 1;
        }
        TwoTextBinding twoTextBinding = (TwoTextBinding) androidx.databinding.DataBindingUtil.bind(((TopPagerViewHolder) recyclerViewHolder).itemView);
        FeatureItem featureItem = (FeatureItem) arrayList.get(size);
        // The title goes into secondText and the description into firstText.
        twoTextBinding.secondText.setText(featureItem.titleRes);
        twoTextBinding.firstText.setText(featureItem.descriptionRes);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TopPagerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vip_top_pager, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i, List list) {
        int size = this.items.size();
        if (i == 0) {
            size--;
        } else if (i == this.items.size() + 1) {
            size = 0;
        } else {
            size = i - 1;
        }
        // The two-argument onBindViewHolder maps the adapter position itself, so the position is
        // passed on unmapped (passing size mapped it twice and showed the wrong feature).
        super.onBindViewHolder(recyclerViewHolder, i, list);
    }
}
