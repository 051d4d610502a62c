/*
 * Adapts web links to list rows on top of NativeAdProgressiveAdapter, which is created with the
 * medium native ad type when ads are enabled. createItemViewHolder inflates a row and its
 * ViewHolder binds the two text views. bindItem fills them from a link and forwards row taps to
 * the listener set through setOnItemClickListener.
 */
package com.evdenia.sections.weburl.list;

import com.google.android.ads.NativeAdProgressiveAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.BaseActivity;
import com.google.android.ads.ErrorDialogs;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

public class WebUrlListCursorAdapter extends NativeAdProgressiveAdapter<WebUrl, WebUrlListCursorAdapter.ViewHolder> {

    private final String TAG = "WebUrlListCursorAdapter";
    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    OnItemClickListener listener;

    public WebUrlListCursorAdapter(BaseActivity baseActivity, boolean adsEnabled) {
        super(baseActivity, adsEnabled, AdsModule.NativeAdType.MEDIUM);
    }

    /**
     * The detail text is converted from HTML to styled text. A new click listener is set on every
     * bind and captures this item, so a recycled row reports the link it currently shows.
     */
    @Override
    public void bindItem(final ViewHolder holder, final WebUrl item, final int pos) {
        holder.TextView_title.setText(item.getTitle());
        holder.TextView_detail.setText(ErrorDialogs.htmlToSpanned(item.getDetail()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, item);
                }
            }
        });
    }


    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater baseInflater) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.web_url_list_item, parent, false);
        return new ViewHolder(v);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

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


    public interface OnItemClickListener {
        void onItemClick(View view, WebUrl webUrl);
    }
}
