/*
 * Drives the detail screen for one StaticData item within a Section. It builds the item's detail
 * URL and loads it over the network, renders the item's property map as HTML or plain text,
 * toggles favourite status in local storage, and shares text. Favourite changes hand their storage
 * call and a Boolean result handler to AsyncTaskRunner; the handler updates the snackbar and the
 * view. The section supplies the title used in every rendering and the JSON template for the URL.
 */
package com.google.android.ads;

import android.view.Gravity;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.utils.ErrorCodes;

import java.util.Iterator;

import org.json.JSONObject;

public class StaticDataDetailController extends BaseController {
	private final String controllerTag = "StaticDataDetailController";
	StaticData staticData;
	StaticDataDetailView view;
	BaseActivity activity;
	Section section;

	public StaticDataDetailController(BaseActivity activity, Section section, StaticDataDetailView view, StaticData staticData) {
		super(activity, false);
		this.view = view;
		this.staticData = staticData;
		this.activity = activity;
		this.section = section;
	}

	/**
	 * Deletes the stored copy by id and returns the storage result; toggleFavourite uses it for
	 * the removal branch.
	 */
	private Boolean checkFavourite(StaticData staticData) {
		return AppComponent.getInstance().getDataModule().deleteStaticDataById(activity, staticData.getId());
	}

	private void onRemovedFromFavourites(Boolean remove) {
		// The Boolean is auto-unboxed here, so a null result would throw.
		if (remove) {
			activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, "Removed from your favourites.");
			view.setFavourite(false);
		}
	}

	private Boolean addFavourite(StaticData staticData) {
		return AppComponent.getInstance().getDataModule().saveStaticData(activity, staticData);
	}

	private void onAddedToFavourites(Boolean added) {
		if (added) {
			activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, "Added in your favourites.");
			view.setFavourite(true);
		}
	}

	/**
	 * Lists each property-map key as an upper-cased bold label with its value, under the
	 * underlined section title. On any failure the error is logged and the HTML built so far is
	 * returned; this is empty if the map itself failed to parse.
	 */
	public String getPropertyDetailsHtml(StaticData staticData) {
		String html = "";
		try {
			JSONObject jsonObject = new JSONObject(staticData.getPropertyMap());
			Iterator iterator = jsonObject.keys();
			html = "<b><u>" + section.getTitle() + "=></u></b></br>";
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				String value = jsonObject.getString(key);
				html += "<br/><b>" + key.toUpperCase() + "</b>  :  " + value;
			}
		} catch (Exception ex) {
			AppComponent.getInstance().getLogger().logError(controllerTag, "Exception::" + ex.getMessage() + ", " + ex.getCause());
		}

		return html;
	}

	/**
	 * Reads the "detail" template from the section's JSON, fills the first <id> and <section_id>
	 * placeholders, and adds the base URL in front. For example, the template "items/<id>" with id
	 * 7 gives base + "items/7". Any failure gives an empty string.
	 */
	public String getDetailUrl(String staticDataId) {
		String url = "";
		try {
			String detail = section.getDetail();
			JSONObject jsonObject = new JSONObject(detail);
			url = jsonObject.getString("detail");
			url = url.replaceFirst("<id>", "" + staticDataId);
			url = url.replaceFirst("<section_id>", "" + section.getUuid());
			url = AppComponent.getInstance().getNetworkModule().getBaseUrl(activity) + url;
		} catch (Exception ex) {
			AppComponent.getInstance().getLogger().logError(controllerTag, "Exception::" + ex.getMessage() + ", " + ex.getCause());
			url = "";
		}

		return url;
	}

	/**
	 * Same as getPropertyDetailsHtml, except the title has no trailing break and entries are
	 * separated by two breaks.
	 */
	public String getDetailHtml(StaticData staticData) {
		String html = "";
		try {
			JSONObject jsonObject = new JSONObject(staticData.getPropertyMap());
			Iterator iterator = jsonObject.keys();
			html = "<b><u>" + section.getTitle() + "=></u></b>";
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				String value = jsonObject.getString(key);
				html += "<br/><br/><b>" + key.toUpperCase() + "</b>  :  " + value;
			}
		} catch (Exception ex) {
			AppComponent.getInstance().getLogger().logError(controllerTag, "Exception::" + ex.getMessage() + ", " + ex.getCause());
		}

		return html;
	}

	/**
	 * Fetches the item from the URL built by getDetailUrl. The view is updated only when the
	 * request reports success with a non-null item.
	 */
	public void loadDetail(StaticData staticData) {
		String url = getDetailUrl(staticData.getId());
		AppComponent.getInstance().getNetworkModule().getStaticDataDetails(activity, url, new ResultCallback<StaticData>() {
			@Override
			public void onComplete() {
				// onComplete shows the loading snackbar, and onResult hides it after a delay.
				activity.showLoadingSnackbar(Gravity.CENTER_VERTICAL);
			}

			@Override
			public void onResult(boolean status, StaticData result, String errorMessage, ErrorCodes errorCode) {
				// Receives the error code on every result, success included.
				ErrorDialogs.showOfflineError(activity, errorCode, errorMessage);
				activity.hideSnackbarDelayed();
				if (status && result != null) {
					view.showStaticData(result);
				}
			}
		});
	}

	/**
	 * Plain-text variant: CRLF line breaks, and every entry, including the last, ends with ", ".
	 */
	public String getPlainText(StaticData staticData) {
		String text = "";
		try {
			JSONObject jsonObject = new JSONObject(staticData.getPropertyMap());
			Iterator iterator = jsonObject.keys();
			text = section.getTitle()+"=>\r\n";
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				String value = jsonObject.getString(key);
				text += "\r\n" + key.toUpperCase() + "  :  " + value+", ";
			}
		} catch (Exception ex) {
			AppComponent.getInstance().getLogger().logError(controllerTag, "Exception::" + ex.getMessage() + ", " + ex.getCause());
		}

		return text;
	}


	/**
	 * An item counts as a favourite when a copy with this id exists in local storage.
	 */
	public boolean isFavourite(String staticDataId) {
		return AppComponent
				.getInstance().getDataModule().getStaticDataById(activity,staticDataId) != null;
	}

	/**
	 * The branch is chosen at call time from current storage; only the chosen storage call and its
	 * handler go to AsyncTaskRunner.
	 */
	public void toggleFavourite(final StaticData staticData) {
		final AsyncTaskRunner asyncTaskRunner = AsyncTaskRunner.getInstance();
		if (isFavourite(staticData.getId())) {
			asyncTaskRunner.execute(
					() -> checkFavourite(staticData),
					results -> onRemovedFromFavourites(results)
			);
		} else {
			asyncTaskRunner.execute(
					() -> addFavourite(staticData),
					results -> onAddedToFavourites(results)
			);
		}
	}

	/**
	 * Shares the text plus a newline as plain text, titled "section title : item title".
	 */
	public void shareStaticData(StaticData staticData, String text) {
		String htmlText = text+"\n";
		String title = section.getTitle() + " : "+ staticData.getTitle();
		SharePayload item = new SharePayload("Share via:", title, htmlText, null, "text/plain",null,null);
		AppComponent.getInstance().getStorageModule().shareContent(activity, item);
	}
}
