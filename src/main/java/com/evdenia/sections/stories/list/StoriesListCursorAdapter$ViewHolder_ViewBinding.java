/*
 * Fills and clears the title and logo fields of a StoriesListCursorAdapter row holder for
 * ButterKnife: the constructor finds both views by id, and unbind releases them.
 */
package com.evdenia.sections.stories.list;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class StoriesListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoriesListCursorAdapter.ViewHolder target;

    public StoriesListCursorAdapter$ViewHolder_ViewBinding(StoriesListCursorAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type.
        target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
        target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    }

    @Override
    public void unbind() {
        StoriesListCursorAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of running twice.
        this.target = null;

        target.TextView_title = null;
        target.ImageView_logo = null;
    }
}
