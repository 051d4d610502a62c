/*
 * Fills rows inflated from the stories_list_item layout with a contact's title and logo, and
 * passes row taps to one listener set through setOnItemClickListener. Item storage and ad
 * placement belong to the NativeAdProgressiveAdapter superclass; this class supplies its two
 * overridden hooks, createItemViewHolder to build a row and bindItem to fill and wire it.
 */
package com.evdenia.sections.contacts.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.NativeAdProgressiveAdapter;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

/**
 * Contact rows with logo and title, in the story row layout; a tap goes to the listener.
 */
public class ContactListAdapter extends NativeAdProgressiveAdapter<Contact, ContactListAdapter.ViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called; taps before then do nothing, because the
     * click handler checks it.
     */
    OnItemClickListener listener;

    public ContactListAdapter(BaseActivity activity, boolean showAd) {
        // Every instance asks for MEDIUM native ads; showAd is handed to the superclass unchanged.
        super(activity, showAd, AdsModule.NativeAdType.MEDIUM);
    }

    @Override
    public void bindItem(final ViewHolder holder, final Contact contact, int position) {
        holder.TextView_title.setText(contact.getTitle());
        // A null or empty logo skips the image request and shows the placeholder icon directly.
        if (contact.getLogo() != null && contact.getLogo().length() > 0) {
            // The stored logo value is first turned into a loadable URI by the storage module,
            // then decoded at 50 by 50 pixels, centre-cropped and cached on disk in both original
            // and transformed form, as DiskCacheStrategy.ALL does.
            Glide.with(activity)
                    .load(AppComponent.getInstance().getStorageModule().resolveImageUri(activity, contact.getLogo()))
                    .override(50, 50)
                    .centerCrop()
                    .placeholder(R.drawable.ic_supervisor_account)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ImageView_logo);
        } else {
            holder.ImageView_logo.setImageResource(R.drawable.ic_supervisor_account);
        }
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still gets taps; the holder's item view is passed as the
        // tapped view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, contact);
                }
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stories_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, Contact contact);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView TextView_title;
        ImageView ImageView_logo;

        /**
         * Both child views are looked up once per holder, so binding a recycled row does not
         * search the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            TextView_title = itemView.findViewById(R.id.TextView_title);
            ImageView_logo = itemView.findViewById(R.id.ImageView_logo);
        }
    }
}
