/*
 * A RecyclerView adapter whose single list mixes subclass items of type T with NativeAdItem rows.
 * View type 1 marks ad rows, which get a NativeAdParentViewHolder filled through the AdsModule.
 * Every other row is created and bound by the subclass through createItemViewHolder and bindItem.
 * Items are added in chunks with addItems or replaced wholesale with setItems.
 */
package com.google.android.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.base.NativeAdParentViewHolder;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;
import com.evdenia.widget.nativeadsview.TemplateView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Base adapter that appends items chunk by chunk and, when enabled,
 * adds a native ad item after each appended chunk.
 */
public abstract class  NativeAdProgressiveAdapter<T extends DiffItem,V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = "BaseNativeAdsProgressiveRecyclerViewAdapter";

    /**
     * Positions here are the adapter positions, ad rows included, so getItem and getItemCount
     * count ads too.
     */
    private List<DiffItem> items;
    public BaseActivity activity;
    private AdsModule.NativeAdType nativeAdType;
    /**
     * A random offset per adapter instance, added to each ad row's id to form the seed passed when
     * filling the ad.
     */
    private Integer idSeed;
    private boolean useNativeAds;
    private int adInterval = 0;

    public NativeAdProgressiveAdapter(BaseActivity activity, boolean useNativeAds, AdsModule.NativeAdType nativeAdType) {
        this.items = new ArrayList();
        this.activity = activity;
        this.nativeAdType = nativeAdType;
        this.useNativeAds = useNativeAds;
        this.idSeed = UUID.randomUUID().hashCode();
    }

    public void addItems(List<T> newItems){
        if (newItems != null && newItems.size() > 0){
            int size = newItems.size();
            int oldSize = getItemCount();
            this.items.addAll(newItems);
            if(useNativeAds){
                // The ad row gets the position it is about to take. Example: 10 existing rows, 5
                // new items and ads on make 16 rows, and the adapter is notified of (10, 6).
                this.items.add(new NativeAdItem(this.items.size()));
                size++;
            }
            notifyItemRangeInserted(oldSize, size);
        }
    }
    /**
     * Shows this adapter's rows in the list, where it isn't already the list's adapter.
     */
    public void attachRecyclerView(SuperRecyclerView recyclerView){
        if(recyclerView.getAdapter() != this){
            recyclerView.setAdapter(this);
        }
    }

    /**
     * With ads on, setItems puts an ad row after every adInterval items; with no interval, one ad
     * row follows the list, as after a chunk in addItems.
     */
    public void setAdInterval(int adInterval){
        this.adInterval = adInterval;
    }

    /**
     * Replaces all items; a null list clears the adapter.
     */
    public void setItems(List<T> newItems){
        this.items.clear();
        if (newItems != null && newItems.size() > 0){
            for (int i = 0; i < newItems.size(); i++){
                this.items.add(newItems.get(i));
                // Example: an interval of 3 with 7 items gives i0 i1 i2 ad i3 i4 i5 ad i6, and the
                // ad rows get ids 3 and 7.
                if (useNativeAds && adInterval > 0 && (i + 1) % adInterval == 0){
                    this.items.add(new NativeAdItem(this.items.size()));
                }
            }
            if (useNativeAds && adInterval <= 0){
                this.items.add(new NativeAdItem(this.items.size()));
            }
        }
        notifyDataSetChanged();
    }

    public void clear(){
        clearItems();
    }

    public void clearItems(){
        this.items.clear();
        notifyDataSetChanged();
    }

    public Object getItem(int position){
        return this.items.get(position);
    }
    @Override
    public int getItemCount() {
        if(this.items != null){
            return this.items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.getItem(position);
        // Any NativeAdItem is view type 1, and every other row is 0, including 0 from subclass
        // items.
        if(item instanceof NativeAdItem){
            return 1;
        } else {
            return 0;
        }
    }

    public abstract V createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);
    public abstract void bindItem(V holder, T model, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == 1){
            NativeAdParentViewHolder nativeAdViewHolder = (NativeAdParentViewHolder) holder;
            // The ad is filled only while the container's tag is not already a TemplateView. A
            // holder already tagged with one is left as it is.
            if(nativeAdViewHolder.adParentLL.getTag() == null || !(nativeAdViewHolder.adParentLL.getTag() instanceof TemplateView)){
                int seed = ((NativeAdItem) getItem(position)).getDiffUtilIntId();
                // Integer addition can wrap on overflow, which still gives a seed that stays
                // stable for the same row and adapter.
                seed+=this.idSeed;
                AdsModule.NativeAdSize nativeAdSize = AppComponent.getInstance().getAdsModule().getNativeAdSize(this.nativeAdType);
                AppComponent.getInstance().getAdsModule().fillNativeAdView(activity, nativeAdViewHolder.adParentLL, seed, nativeAdSize);
            }
        } else {
            // The unchecked casts rely on every non-ad row being a T and every non-ad holder
            // coming from createItemViewHolder.
            bindItem((V)holder, (T)getItem(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == 1){
            // Ad rows always use the shared ads container layout, and subclasses only ever create
            // view type 0 holders.
            View view = inflater.inflate(R.layout.ads_container_view, parent, false);
            return new NativeAdParentViewHolder(view);
        } else {
            return createItemViewHolder(parent, viewType, inflater);
        }
    }
}
