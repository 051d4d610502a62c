/*
 * Shows the app's social media links as a list, acting as the view side of an AboutUsController.
 * onCreateView binds the views, creates the controller, builds an adapter over an empty list and
 * then asks the controller to load. The links come back through onLinksLoaded, and row clicks go
 * back to the controller. The screen title comes from the arguments, with a fixed default when
 * none is given.
 */
package com.evdenia.sections.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AboutUsController;
import com.google.android.ads.AboutUsView;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.happysundaygreetings.R;

import java.util.ArrayList;
import java.util.List;

public class AboutUsFragment extends BaseFragment implements AboutUsView {
    private final String tag = "AboutUsFragment";
    BaseActivity activity;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    AboutUsAdapter adapter;
    List<SocialMediaLink> links = new ArrayList<>();
    private AboutUsController presenter;
    private String screenTitle = null;

    public static AboutUsFragment newInstance() {
        AboutUsFragment fragment = new AboutUsFragment();
        // An empty Bundle is always set, so readArguments can read from getArguments without a
        // null check.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        links = new ArrayList<>();
        adapter = new AboutUsAdapter(activity, links);
        adapter.setOnLinkClickListener(new AboutUsAdapter.OnLinkClickListener() {
            @Override
            public void onItemClick(View view, SocialMediaLink link) {
                // presenter is read at click time; it is assigned in onCreateView before this
                // listener is even built.
                presenter.onSocialLinkClicked(view, link);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public AboutUsFragment() {
    }

    public void readArguments() {
        this.screenTitle = getArguments().getString("BUNDLE_KEY_SCREEN_TITLE", "About Us (v2.0.61)");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, view);
        readArguments();
        presenter = new AboutUsController(activity, this);
        setupRecyclerView();
        // Loading starts only after setupRecyclerView, since onLinksLoaded writes into the
        // adapter.
        loadData(false);
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(view, activity);
        return view;
    }

    public void loadData(boolean clearData) {
        presenter.loadLinks();
    }

    @Override
    public String getScreenTitle() {
        return this.screenTitle;
    }

    @Override
    public void onLinksLoaded(List<SocialMediaLink> socialMediaLinks) {
        this.activity.hideSnackbarDelayed();
        // Only a non-empty result is added, and links then refers to the list that was loaded.
        if (socialMediaLinks != null && socialMediaLinks.size() > 0) {
            this.links = socialMediaLinks;
            adapter.addItems(links);
            adapter.attachRecyclerView(recyclerView);
            // The whole list is redrawn once the links are added and the adapter is attached.
            adapter.notifyDataSetChanged();
        }
        // If nothing is in the adapter after this, the something-went-wrong message is shown over
        // the list.
        if (adapter.getItemCount() == 0) {
            this.activity.showEmptyMessage(recyclerView, this.activity.getResources().getString(R.string.something_went_wrong));
        }
    }
}
