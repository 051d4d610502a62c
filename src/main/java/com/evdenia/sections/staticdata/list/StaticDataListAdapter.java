/*
 * Turns StaticData items into rows showing a title and a description, inside a list whose base
 * class can mix in native ads. The base class calls createItemViewHolder and bindItem for data
 * rows. Each bind attaches a fresh click listener that passes the row view and its item to
 * whatever OnItemClickListener is set at the moment of the tap.
 */
package com.evdenia.sections.staticdata.list;

import com.google.android.ads.BaseActivity;
import com.google.android.ads.NativeAdProgressiveAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.dtos.entity.StaticData;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

/**
 * Shows StaticData rows with title and description; the native ad switch and type are passed on
 * to NativeAdProgressiveAdapter.
 */
public class StaticDataListAdapter extends NativeAdProgressiveAdapter<StaticData, StaticDataListAdapter.ViewHolder> {
    private final String tag = StaticDataListAdapter.class.getSimpleName();

    BaseActivity activity;
    /**
     * Null until setOnItemClickListener is called. Taps on rows are ignored until then.
     */
    OnItemClickListener clickListener;

    /**
     * useNativeAds and nativeAdType are only handed to the base class.
     */
    public StaticDataListAdapter(BaseActivity activity, boolean useNativeAds, AdsModule.NativeAdType nativeAdType) {
        super(activity, useNativeAds, nativeAdType);
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_title) TextView TextView_title;
        @BindView(R.id.TextView_description) TextView TextView_description;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two text fields through the generated holder binding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View itemView = inflater.inflate(R.layout.staticdata_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void bindItem(final ViewHolder holder, final StaticData data, int position) {
        holder.TextView_title.setText(data.getTitle());
        holder.TextView_description.setText(data.getDescription());

        // A new listener is set on every bind, so a recycled row reports the item it currently
        // shows and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks.
                if (clickListener != null) clickListener.onItemClick(holder.itemView, data);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the tapped row view as well as the item. The favourites list uses the view to
     * disable further taps for a short time.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, StaticData data);
    }
}
