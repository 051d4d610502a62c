/*
 * Shows one section's contacts in a pull-to-refresh list and lets the user search them.
 * onCreateView reads the arguments, builds the presenter with the section and the favourites flag,
 * sets up the adapter and starts the first load; the presenter then hands rows back through
 * showContacts. When the section enables search, the options menu sends every query change and
 * submit to the presenter, and closing the search box reloads the full list.
 */
package com.evdenia.sections.contacts.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.ContactListPresenter;
import com.google.android.ads.ContactListView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

/**
 * Lists the contacts of the section given in the arguments, with a search menu when the section
 * enables SEARCH_BAR; a tap opens the contact.
 */
public class ContactListFragment extends BaseFragment implements ContactListView {

    SuperRecyclerView recyclerView;
    SearchView searchView;
    BaseActivity activity;
    /**
     * Created in onCreateView, so the load, click and search paths all need the view to exist
     * before they run.
     */
    private ContactListPresenter presenter = null;
    private ContactListAdapter adapter = null;
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;

    public static Fragment newInstance(Bundle b) {
        Fragment fragment = new ContactListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ContactListAdapter(activity, true);
        adapter.setOnItemClickListener(new ContactListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Contact contact) {
                // The tapped row and the number 5 go to the storage module's
                // disableClickTemporarily before the presenter opens the contact together with
                // this fragment's section.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 5);
                presenter.openContact(section, contact);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void readArguments() {
        Bundle b = getArguments();
        // All three values come from the bundle given to newInstance; when a key is absent the
        // title becomes an empty string and the favourites flag false.
        section = b.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = b.getString("BUNDLE_KEY_SCREEN_TITLE", "");
    }

    public void loadData(boolean isRefreshFlag) {
        // The spinner is switched on before the load starts and stays on until showContacts
        // switches it off.
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.load();
    }

    @Override
    public void showContacts(List<Contact> contacts) {
        activity.hideSnackbarDelayed();
        // A null list keeps the rows already shown, while a non-null list, even an empty one,
        // replaces them; the spinner stops in both cases.
        if (contacts != null) {
            adapter.clearItems();
            adapter.addItems(contacts);
            adapter.attachRecyclerView(recyclerView);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // The empty message uses the generic error text whenever the adapter reports no items,
        // whether the section is empty or the load failed.
        if (adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.optionmenu_search, menu);
        menuInflater.inflate(R.menu.optionmenu_app_links_common, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The search item is inflated in every case but only shown, and only given listeners, when
        // the app config enables SEARCH_BAR for this section.
        if (AppComponent.getInstance().getAppConfig().isFeatureEnabled(section, "SEARCH_BAR")) {
            searchMenuItem.setVisible(true);
            searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing the search box reloads the whole section; returning false lets
                    // SearchView carry on with its usual close handling.
                    loadData(false);
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Each text change becomes a search, so results follow the text as it is
                    // typed; returning true marks the event handled.
                    presenter.search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // On submit the field drops focus before the same search runs.
                    searchView.clearFocus();
                    presenter.search(query);
                    return true;
                }
            });
        } else {
            searchMenuItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        // The host must be a BaseActivity or this cast throws. The order below matters: the
        // section is read before the presenter needs it, and the adapter exists before loadData,
        // since results are shown through it.
        activity = (BaseActivity) getActivity();
        recyclerView = view.findViewById(R.id.RecyclerView_quotes);
        readArguments();
        presenter = new ContactListPresenter(activity, section, this, isFavSection);
        setupAdapter();
        loadData(false);
        // The background comes from the section's image URL and is applied to this fragment's root
        // view.
        AppComponent.getInstance().getAppConfig().applyBackgroundImage(view, activity, section.getBgImageUrl());
        return view;
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }
}
