/*
 * Shows the user's liked contacts from every section in a pull-to-refresh list. onCreateView
 * builds a presenter with no section and the favourites flag set, loads the favourites, and
 * registers a result callback on the host activity so that coming back from a contact screen with
 * the refresh extra loads them again. Every result handed to showContacts replaces the rows
 * completely.
 */
package com.evdenia.sections.contacts.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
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
 * Liked contacts across all sections; reloads when a contact screen returns with the refresh flag.
 */
public class FavContactListFragment extends BaseFragment implements ContactListView {

    SuperRecyclerView recyclerView;
    BaseActivity activity;
    private ContactListPresenter presenter = null;
    private ContactListAdapter adapter = null;
    private String screenTitle = null;

    public static Fragment newInstance(Bundle b) {
        Fragment fragment = new FavContactListFragment();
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
                // disableClickTemporarily before the contact opens.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 5);
                // Liked contacts come from any section, so the contact's own section is looked up.
                Section section = AppComponent.getInstance().getDataModule().getCurrentSection(activity, contact.getSectionUuid());
                presenter.openContact(section, contact);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void loadData(boolean isRefreshFlag) {
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        // Asks for liked contacts rather than one section's contacts; the spinner stays on until
        // showContacts.
        presenter.loadFavorites();
    }

    @Override
    public void showContacts(List<Contact> contacts) {
        activity.hideSnackbarDelayed();
        // Unlike the section list, rows are cleared even for a null result, so a failed or empty
        // load leaves an empty list with the "not found" text rather than old rows.
        adapter.clearItems();
        if (contacts != null && contacts.size() > 0) {
            adapter.addItems(contacts);
        }
        adapter.attachRecyclerView(recyclerView);
        // The whole list is redrawn after the clear and add, whichever case ran.
        adapter.notifyDataSetChanged();
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.fav_contact_list_content_not_found));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        activity = (BaseActivity) getActivity();
        recyclerView = view.findViewById(R.id.RecyclerView_quotes);
        // The title falls back to "Contacts" when the argument is missing.
        screenTitle = getArguments().getString("BUNDLE_KEY_SCREEN_TITLE", "Contacts");
        // No section is passed and the favourites flag is true; each contact's section is found
        // when it is tapped.
        presenter = new ContactListPresenter(activity, null, this, true);
        setupAdapter();
        loadData(false);
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(view, activity);

        activity.setResultCallback(new com.evdenia.base.BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only a RESULT_OK return whose data carries BUNDLE_KEY_REFRESH_FAV_PAGE set to
                // true reloads; a cancelled return, or one without that extra, keeps the list as
                // it is.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                        && result.getData().getBooleanExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", false)) {
                    loadData(false);
                }
            }
        });
        return view;
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }
}
