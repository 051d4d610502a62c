/*
 * Fills and clears StoriesListFragment's recyclerView field for ButterKnife: the constructor finds
 * it by id, and unbind nulls it.
 */
package com.evdenia.sections.stories.list;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class StoriesListFragment_ViewBinding implements Unbinder {
    private StoriesListFragment target;

    public StoriesListFragment_ViewBinding(StoriesListFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a SuperRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        StoriesListFragment target = this.target;
        // A second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
