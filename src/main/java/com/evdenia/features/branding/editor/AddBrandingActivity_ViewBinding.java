/*
 * Fills the activity's pager and toolbar fields from a source view and clears them again on
 * unbind. Utils.findRequiredViewAsType fails when either id is missing from the layout or has the
 * wrong view type.
 */
package com.evdenia.features.branding.editor;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class AddBrandingActivity_ViewBinding implements Unbinder {
    private AddBrandingActivity target;

    public AddBrandingActivity_ViewBinding(AddBrandingActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AddBrandingActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.toolbar = null;
    }
}
