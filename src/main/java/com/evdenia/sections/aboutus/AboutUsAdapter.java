/*
 * Turns a list of social media links into rows that show each link's title, on top of a base
 * adapter that is also given a native ad type. The constructor adds the initial links right away.
 * bindItem fills each recycled LinksViewHolder. A row click forwards its link to the listener set
 * with setOnLinkClickListener, if one is set when the click happens.
 */
package com.evdenia.sections.aboutus;

import com.google.android.ads.NativeAdProgressiveAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.BaseActivity;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

import java.util.List;

public class AboutUsAdapter extends NativeAdProgressiveAdapter<SocialMediaLink, AboutUsAdapter.LinksViewHolder> {
    private final String tag ="AboutUsAdapter";
    BaseActivity context;
    OnLinkClickListener listener;

    public AboutUsAdapter(BaseActivity context, List<SocialMediaLink> mlinks) {
        super(context, true, AdsModule.NativeAdType.ONE_MEDIUM_AD_AT_BOTTOM);
        this.context = context;
        // Items passed in here show at once. AboutUsFragment passes an empty list and adds the
        // loaded links later through addItems.
        this.addItems(mlinks);
    }

    /**
     * Inflates one social link row.
     */
    @Override
    public LinksViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The row is inflated from the parent's context instead of the supplied inflater.
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sociallink_list_item, parent, false);
        return new LinksViewHolder(v);
    }

    /**
     * Shows the link's title and forwards clicks on the row to the listener.
     */
    @Override
    public void bindItem(LinksViewHolder holder, final SocialMediaLink link, int position) {
        // assign the element to the holder
        holder.TextView_title.setText(link.getTitle());
        // The handler is replaced on every bind, so a recycled row reports the link it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onItemClick(holder.itemView, link);
                }
            }
        });
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.listener = onLinkClickListener;
    }

    public interface OnLinkClickListener {
        public void onItemClick(View view, SocialMediaLink socialLink);
    }

    public static class LinksViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TextView_title)
        TextView TextView_title;

        public LinksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
