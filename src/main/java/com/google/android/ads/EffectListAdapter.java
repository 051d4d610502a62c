package com.google.android.ads;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.happysundaygreetings.R;

/**
 * A list of named effects for the photo editor; a tap applies the effect at that row.
 */
public abstract class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.EffectHolder> {
    final EditorBaseActivity activity;
    final FilterListener listener;
    /**
     * One row per name; a row's index is the position applyEffect receives.
     */
    private final String[] names;

    EffectListAdapter(EditorBaseActivity activity, FilterListener listener, String[] names) {
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    abstract void applyEffect(int position);

    /**
     * Effects that redraw the bitmap; row 0 of each such list is "None".
     */
    interface BitmapEffect {
        Bitmap apply(Bitmap source, int position);
    }

    /**
     * Draws the effect on the image as it was before this list was used, so picking another row
     * replaces the last pick instead of adding to it; row 0 brings the image back unchanged.
     */
    void applyToSource(int position, BitmapEffect effect) {
        // On first use, the image as it is now becomes the base that later picks start from.
        if (activity.sourceBitmap == null) {
            activity.sourceBitmap = activity.getEditedBitmap();
        }
        // With no image loaded, a tap does nothing.
        if (activity.sourceBitmap == null) {
            return;
        }
        Bitmap source = activity.sourceBitmap;
        activity.setEditedBitmap(position == 0 ? source : effect.apply(source, position));
        // Picking None clears the flag, so nothing counts as unsaved.
        activity.filterApplied = position != 0;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editor_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        holder.name.setText(names[position]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    class EffectHolder extends RecyclerView.ViewHolder {
        final TextView name;

        EffectHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtEffectName);
            itemView.setOnClickListener(v -> {
                // Skips taps on a row that is being removed or not yet laid out.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    applyEffect(getAdapterPosition());
                }
            });
        }
    }
}
