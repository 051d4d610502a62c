/*
 * RecyclerView row holder that binds the row's LinearLayout_adViewContainer view into the public
 * adParentLL field during construction, so the field is ready as soon as the holder exists.
 */
package com.evdenia.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.happysundaygreetings.R;

public class NativeAdParentViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.LinearLayout_adViewContainer) public LinearLayout adParentLL;
	public NativeAdParentViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
}
