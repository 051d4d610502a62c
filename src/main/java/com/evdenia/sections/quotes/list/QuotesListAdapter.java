/*
 * Binds quotes into list rows through a native-ad adapter that uses medium native ads. Each row
 * shows the quote's text on a gradient and hides the author line. Its share, copy, share-as-image
 * and favorite buttons forward the row's quote to one ItemActionListener. While no listener is
 * set, the taps do nothing. The favorite button appears only when the adapter was created with it
 * turned on.
 */
package com.evdenia.sections.quotes.list;

import com.google.android.ads.NativeAdProgressiveAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fxn.ariana.GradientAngle;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.ErrorDialogs;
import com.google.android.ads.GradientUtils;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

public class QuotesListAdapter extends NativeAdProgressiveAdapter<Quote, QuotesListAdapter.ViewHolder> {

    /**
     * When false, the favorite button is hidden and gets no click listener.
     */
    boolean showFavButton;
    private final String TAG = "QuotesListAdapter";
    BaseActivity host;
    public QuotesListAdapter(BaseActivity host, boolean showAd, boolean showFavButton) {
        // The showAd flag and the MEDIUM native ad type go to the base adapter.
        super(host, showAd, AdsModule.NativeAdType.MEDIUM);
        this.host = host;
        this.showFavButton = showFavButton;
    }

    @Override
    public void bindItem(final ViewHolder viewHolder, final Quote obj, final int position) {
        // A new gradient is built for each bind, using the host's gradient colors.
        viewHolder.TextView_quote.setBackground(GradientUtils.createGradient(ErrorDialogs.getGradientColors(host), GradientAngle.LEFT_BOTTOM_TO_RIGHT_TOP));
        CharSequence message = ErrorDialogs.htmlToSpanned(obj.getContent());
        // Only text that converts to something non-empty is set, trimmed of leading and trailing
        // whitespace.
        if (message != null && message.length() > 0) {
            viewHolder.TextView_quote.setText(message.toString().trim());
        }
        viewHolder.TextView_by.setVisibility(View.GONE);
        // Listeners are replaced on each bind, so a recycled holder always reports its current
        // quote.
        viewHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare(viewHolder.shareBtn,obj);
                }
            }
        });
        viewHolder.shareAsImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareAsImage(viewHolder.shareAsImageBtn,obj,viewHolder.TextView_quote);
                }
            }
        });
        viewHolder.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCopy(viewHolder.copyBtn,obj);
                }
            }
        });
        if (!showFavButton) {
            viewHolder.addFavBtn.setVisibility(View.GONE);
        } else {
            // The icon shows the quote's liked state as it was when the row was bound.
            viewHolder.addFavBtn.setImageResource(obj.isLiked() ? R.drawable.ic_action_favorite_liked : R.drawable.ic_action_favorite);
            viewHolder.addFavBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position passed is the one captured when the row was bound.
                        listener.onAddFavorite(viewHolder.addFavBtn,obj,position);
                    }
                }
            });
        }
    }

    /**
     * The row is inflated with the parent's context and is not attached, because the RecyclerView
     * adds it itself.
     */
    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int position,
                                   LayoutInflater inflater) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Read at click time, so a listener set after binding still receives clicks.
     */
    ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the tapped button, so the caller can disable it; share as image also
     * receives the row's quote TextView.
     */
    public interface ItemActionListener {

        void onAddFavorite(View btn,Quote quote, int position);

        void onShare(View btn,Quote quote);

        void onCopy(View btn,Quote quote);

        void onShareAsImage(View btn,Quote quote, TextView tv);
    }

    /**
     * Fields are filled by ButterKnife in the constructor, so they are ready by the time bindItem
     * runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_quote)
        TextView TextView_quote;
        @BindView(R.id.TextView_by)
        TextView TextView_by;
        @BindView(R.id.shareBtn)
        ImageView shareBtn;
        @BindView(R.id.copyBtn)
        ImageView copyBtn;
        @BindView(R.id.addFavBtn)
        ImageView addFavBtn;
        @BindView(R.id.shareAsImageBtn)
        ImageView shareAsImageBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
