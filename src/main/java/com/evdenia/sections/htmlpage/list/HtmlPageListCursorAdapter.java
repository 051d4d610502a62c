/*
 * Adapter for HTML page rows that extends NativeAdProgressiveAdapter, which is given the activity,
 * an ads flag and the medium native ad type. Each row shows the page title and its detail,
 * converted from HTML to styled text. A tap is passed to the listener the fragment registers,
 * together with the row's view and its page. The base class drives item storage and calls
 * createItemViewHolder and bindItem.
 */
package com.evdenia.sections.htmlpage.list;

import com.google.android.ads.BaseActivity;
import com.google.android.ads.ErrorDialogs;
import com.google.android.ads.NativeAdProgressiveAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

public class HtmlPageListCursorAdapter extends NativeAdProgressiveAdapter<HtmlTemplatePage, HtmlPageListCursorAdapter.ViewHolder> {

    private final String tag = "HtmlPageListCursorAdapter";

    BaseActivity activity;

    ItemClickListener itemClickListener;

    /**
     * The adsEnabled flag is passed on to the base class along with the medium ad type; both
     * fragments pass true.
     */
    public HtmlPageListCursorAdapter(BaseActivity activity, boolean adsEnabled) {
        super(activity, adsEnabled, AdsModule.NativeAdType.MEDIUM);
        this.activity = activity;
    }

    @Override
    public void bindItem(ViewHolder holder, final HtmlTemplatePage page, int position) {
        holder.TextView_title.setText(page.getTitle());
        // The detail is passed through ErrorDialogs.htmlToSpanned before display rather than set as raw text.
        holder.TextView_detail.setText(ErrorDialogs.htmlToSpanned(page.getDetail()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before setOnItemClickListener has been called are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, page);
                }
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Inflating with attachToRoot set to false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.html_page_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Its fields are filled by ButterKnife from the row view when the holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TextView_title)
        TextView TextView_title;

        @BindView(R.id.TextView_detail)
        TextView TextView_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets the tapped row's view, which callers use to block repeat taps, and its page.
     */
    public interface ItemClickListener {
        void onItemClick(View view, HtmlTemplatePage htmlTemplatePage);
    }
}
