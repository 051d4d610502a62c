/*
 * Reads a menu's sections from the store through AsyncTaskRunner and, when none are stored,
 * downloads them, sorts them and passes them to the SectionsView. Searching filters the stored
 * sections only, and a tap opens the section through Router.
 */
package com.google.android.ads;

import android.view.View;

import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;
import com.evdenia.utils.ErrorCodes;

import java.util.Collections;
import java.util.List;

/**
 * Loads a menu's sections, stored ones first and else from the backend, filters them by a search
 * text and opens the one tapped.
 */
public class SectionsPresenter {
    private final BaseActivity activity;
    private final Menu menu;
    private final SectionsView view;

    public SectionsPresenter(BaseActivity activity, Menu menu, SectionsView view) {
        this.activity = activity;
        this.menu = menu;
        this.view = view;
    }

    public void loadSections() {
        activity.showLoading();
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getSectionsByMenuId(activity, menu.getUuid()),
                sections -> {
                    // A null or empty store result, such as a menu with no saved sections, falls
                    // through to the download.
                    if (sections != null && sections.size() > 0) {
                        view.onSectionsLoaded(sections);
                    } else {
                        fetchSections();
                    }
                });
    }

    private void fetchSections() {
        AppComponent.getInstance().getNetworkModule().getSections(menu.getUuid(), activity, new DataCallback<Section>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<Section> list, String message, ErrorCodes errorCode) {
                // Runs on every outcome, before the view update.
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                // A null list skips the sort and reaches the view as null.
                if (list != null) {
                    // In display order, as the store gives them.
                    Collections.sort(list);
                }
                view.onSectionsLoaded(list);
            }
        });
    }

    /**
     * No download fallback: the view gets whatever the filtered store query returns.
     */
    public void onSearchQuery(String query) {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getSectionsByMenuIdAndFilter(activity, menu.getUuid(), query),
                view::onSectionsLoaded);
    }

    public void onSectionClicked(View view, Section section) {
        Router.getInstance().openSection(activity, section);
    }
}
