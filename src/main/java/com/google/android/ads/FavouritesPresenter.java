package com.google.android.ads;

import com.evdenia.dtos.entity.Section;
import com.evdenia.services.flow.SectionType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the favourites hub from the sections that allow likes: one row per kind of content, and
 * one per static data section, whose likes are kept apart. A row opens that kind's liked list.
 */
public class FavouritesPresenter extends BaseController {
    private final String tag = "FavouritesPresenter";
    BaseActivity activity;
    AppComponent appComponent;
    FavouritesView view;

    public FavouritesPresenter(BaseActivity activity, AppComponent appComponent, FavouritesView view) {
        super(activity, false);
        this.activity = activity;
        this.appComponent = appComponent;
        this.view = view;
    }

    public void loadFavourites() {
        // The query goes through AsyncTaskRunner, and the rows it returns go straight to the view.
        AsyncTaskRunner.getInstance().execute(this::queryFavouriteSections, sections -> view.showSections(sections));
    }

    private List<Section> queryFavouriteSections() {
        List<Section> rows = new ArrayList<>();
        Set<Long> kinds = new HashSet<>();
        // Keeps the order of the liked sections; the first section seen of each kind stands for
        // that kind.
        for (Section section : appComponent.getDataModule().getLikedSections(activity)) {
            // Static data is tested first, so those sections never enter kinds and each gets its
            // own row. Example: liked Quote A, Quote B, Static X, Static Y gives rows Quote A,
            // Static X, Static Y.
            if (SectionType.STATIC_DATA.getId().equals(section.getSectionType()) || kinds.add(section.getSectionType())) {
                rows.add(section);
            }
        }
        return rows;
    }

    /**
     * Static data opens the liked items of that section; media kinds all open the liked images.
     */
    public void openSection(Section section, String screenTitle) {
        appComponent.getAnalytics().logEvent(activity, "Favourites->open", "Title=" + screenTitle);
        Long type = section.getSectionType();
        Router router = Router.getInstance();
        if (SectionType.HTML_TEMPLATE.getId().equals(type)) {
            router.openFavPages(activity);
        } else if (SectionType.WEB_URL.getId().equals(type)) {
            router.openFavLinks(activity);
        } else if (SectionType.CONTACT.getId().equals(type)) {
            router.openFavContacts(activity);
        } else if (SectionType.STORY.getId().equals(type)) {
            router.openFavStories(activity);
        } else if (SectionType.QUOTE.getId().equals(type)) {
            router.openFavQuotes(activity);
        } else if (SectionType.STATIC_DATA.getId().equals(type)) {
            // Only static data passes the section on, because its likes are kept per section.
            router.openFavStaticData(activity, section);
        } else {
            // Any type not matched above opens the liked images.
            router.openFavImages(activity);
        }
    }
}
