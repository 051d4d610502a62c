/*
 * Hosts one fragment chosen by an id carried in the launching intent. onCreate inflates the
 * layout, binds and sets up the toolbar, and registers fragment_container with the shared fragment
 * navigator. Only then does it call loadFragment, which asks Router for the fragment and shows it.
 * The toolbar's up arrow acts as a back press.
 */
package com.evdenia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.Router;
import com.evdenia.happysundaygreetings.R;

public class ChildActivity extends BaseActivity {
	private final String className = ChildActivity.class.getSimpleName();
	@BindView(R.id.toolbar) Toolbar toolbar;

	@Override
	public String getScreenTitle() {
		return ChildActivity.class.getSimpleName();
	}

	public void loadFragment() {
		// -1 marks a missing extra; the activity then keeps an empty container and no Router call
		// is made.
		int fragmentId = getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1);
		if (fragmentId == -1)
			return;

		// All intent extras, the fragment id among them, are forwarded as the fragment's
		// arguments; an empty Bundle is used when there are none.
		Bundle fragmentArgs =
				getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

		Fragment fragment = Router.getInstance().createFragment(this, fragmentId, fragmentArgs);
		AppComponent.getInstance().getFragmentNavigator().showFragment(fragment);
	}


	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child);
		ButterKnife.bind(this);
		setupToolbar(toolbar);
		setSupportActionBar(toolbar);
		// Runs before loadFragment so the navigator already has the fragment manager and container
		// id when showFragment is called.
		AppComponent.getInstance().getFragmentNavigator().setupFragmentContainer(getSupportFragmentManager(),
				R.id.fragment_container);
		loadFragment();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow is consumed here and handled as a plain back press.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public int getLayoutResId() {
		return R.id.LinearLayout_adViewContainer;
	}
}
