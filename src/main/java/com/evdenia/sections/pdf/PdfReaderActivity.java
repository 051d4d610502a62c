/*
 * Shows a PDF file one page at a time as a zoomable bitmap, with previous, next and go-to-page
 * buttons and a remembered position per payload. onCreate reads the PAYLOAD extra, and bindViews
 * restores pageIndex from the preference keyed by the payload id plus PAGE_NUMBER. onStart opens
 * the renderer and draws that page, and onStop records the shown page and closes the renderer.
 * onDestroy writes the position back and shows an interstitial ad. The renderer, its descriptor
 * and the open page are shared state that the page methods check before use.
 */
package com.evdenia.sections.pdf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.SharePayload;
import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;

public class PdfReaderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private final String tag = "PdfReaderActivity";
    private PhotoView photoView;
    private FloatingActionButton previousButton;
    private FloatingActionButton nextButton;
    private FloatingActionButton gotoButton;
    /**
     * The renderer and descriptor are set in openRenderer and nulled in closeRenderer, while
     * currentPage is set in renderPage and keeps its closed object after closeRenderer.
     */
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;
    private TextView pageNumberText;
    /**
     * Zero-based page to draw on the next start; it is refreshed from the shown page in onStop and
     * saved in onDestroy.
     */
    private int pageIndex = 0;
    SharePayload payload;

    /**
     * The open page is closed before the renderer and its descriptor, and any error from the page
     * is swallowed so the renderer still closes; if either field is null, nothing is released.
     */
    private void closeRenderer() throws IOException {
        if (this.pdfRenderer != null && this.fileDescriptor != null) {
            if (this.currentPage != null) {
                try {
                    this.currentPage.close();
                } catch (Exception e) {
                }
            }
            this.pdfRenderer.close();
            this.pdfRenderer = null;
            this.fileDescriptor.close();
            this.fileDescriptor = null;
        }
    }

    private void bindViews() {
        this.photoView = (PhotoView) findViewById(R.id.image);
        this.previousButton = (FloatingActionButton) findViewById(R.id.btnPrevious);
        this.nextButton = (FloatingActionButton) findViewById(R.id.btnNext);
        this.gotoButton = (FloatingActionButton) findViewById(R.id.btnGoto);
        this.pageNumberText = (TextView) findViewById(R.id.txtPageNumber);
        this.previousButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.gotoButton.setOnClickListener(this);
        pageIndex = 0;
        // A stored value of -1 counts as no saved position, so the reader starts at page 0;
        // payload must already be set by onCreate.
        int page = AppComponent.getInstance().getStorageModule().getIntPref(this, payload.getId() + "PAGE_NUMBER");
        if (page != -1) {
            pageIndex = page;
        }
    }

    /**
     * On a missing file both fields stay null, so renderPage later does nothing; an IOException
     * from opening goes up to onStart.
     */
    private void openRenderer(Context context) throws IOException {
        File file = new File(payload.getFilePath());
        if (file.exists()) {
            this.fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            if (this.fileDescriptor != null) {
                this.pdfRenderer = new PdfRenderer(this.fileDescriptor);
                return;
            } else {
                showSnackbarMessage(Gravity.CENTER, "Please provide file read/write permission and reopen the File.");
                return;
            }
        }
        AppComponent.getInstance().getLogger().log(tag, "Source file not exist:" + payload.getFilePath());
        showSnackbarMessage(Gravity.CENTER, "Please provide file read/write permission and reopen the File.");
    }

    private void renderPage(int index) {
        if (this.pdfRenderer == null || this.fileDescriptor == null) {
            return;
        }
        // Only the upper bound is checked here; updateNavigationButtons hides the previous button
        // on the first page, so button taps stay at index 0 or above.
        if (this.pdfRenderer.getPageCount() <= index) {
            return;
        }
        // PdfRenderer allows one open page at a time, so the current page is closed before the
        // next one is opened.
        if (this.currentPage != null) {
            try {
                this.currentPage.close();
            } catch (Exception e) {
            }
        }
        this.currentPage = this.pdfRenderer.openPage(index);
        // The bitmap matches the page's size in points, and the display render mode fills it for
        // the photo view.
        Bitmap bitmap = Bitmap.createBitmap(this.currentPage.getWidth(), this.currentPage.getHeight(), Bitmap.Config.ARGB_8888);
        this.currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        this.photoView.setImageBitmap(bitmap);
        updateNavigationButtons();
    }

    private void setPageNumberText(String index) {
        this.pageNumberText.setText(index);
    }

    private void updateNavigationButtons() {
        // Example: on index 0 of 5 pages the previous button gets 8 (hidden), next gets 0 (shown)
        // and the label reads 1/5; on index 4 next is hidden and it reads 5/5.
        if (this.pdfRenderer != null && this.currentPage != null && this.fileDescriptor != null) {
            int index = this.currentPage.getIndex();
            int pageCount = this.pdfRenderer.getPageCount();
            FloatingActionButton floatingActionButton = this.previousButton;
            int i = index == 0 ? 8 : 0;
            floatingActionButton.setVisibility(i);
            if (index + 1 < pageCount) {
                this.nextButton.setVisibility(0);
            } else {
                this.nextButton.setVisibility(8);
            }
            setPageNumberText((index + 1) + "/" + pageCount);
        }
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    public interface OnPageNumberSelectedListener {
        void onPageNumberSelected(int pageNumber);
    }

    /**
     * The picker works in one-based page numbers between minValue and maxValue and wraps around.
     * OK hands the value to the listener and cancel does nothing. The dialog is skipped once the
     * activity is finishing or destroyed.
     */
    public void showPageNumberPicker(int defaultValue, String title, int minValue, int maxValue, OnPageNumberSelectedListener listener) {
        final NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setWrapSelectorWheel(true);
        picker.setValue(defaultValue);

        final ViewGroup group = new FrameLayout(this);
        group.addView(picker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // set up number picker dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(group)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            int pageNumber = picker.getValue();
                            listener.onPageNumberSelected(pageNumber);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);

        if (!isFinishing() && !isDestroyed()) {
            builder.show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGoto:
                if (this.pdfRenderer != null) {
                    int pageCount = this.pdfRenderer.getPageCount();
                    // A one-page document gets a toast instead of a picker. Example: on index 2 of
                    // 10 the picker opens at 3, and choosing 7 renders index 6.
                    if (pageCount > 1) {
                        int pageIndex = this.currentPage.getIndex();
                        showPageNumberPicker(pageIndex + 1, "Go To Page Number", 1, pageCount, new OnPageNumberSelectedListener() {
                            @Override
                            public void onPageNumberSelected(int pageNumber) {
                                renderPage(pageNumber - 1);
                            }
                        });
                    } else {
                        Toast.makeText(this, "There is not more pages to navigate.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;

            case R.id.btnPrevious:

                // With no page shown there is no index to step from, so the tap is ignored;
                // renderPage drops any index past the last page.
                if (this.currentPage == null) {
                    return;
                }
                renderPage(this.currentPage.getIndex() - 1);
                break;

            case R.id.btnNext:

                if (this.currentPage == null) {
                    return;
                }
                renderPage(this.currentPage.getIndex() + 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponent.getInstance().getAppConfig().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        toolbar.setNavigationIcon(this.getResources().getDrawable(R.drawable.back_button));
        setSupportActionBar(toolbar);

        // bind share-payload
        this.payload = getIntent().getParcelableExtra("PAYLOAD");
        // The payload is read before bindViews because the saved-position key is built from its
        // id; the id stays in the page label until a page is rendered.
        bindViews();
        setPageNumberText(payload.getId());
    }

    @Override
    protected void onDestroy() {

        // The position is saved as a string, which getIntPref parses back in bindViews.
        if (currentPage != null) {
            // closeRenderer in onStop closes currentPage but does not null it, so the position is
            // saved whenever any page was rendered.
            AppComponent.getInstance().getStorageModule().saveString(this, payload.getId() + "PAGE_NUMBER", String.valueOf(pageIndex));
        }
        AppComponent.getInstance().getAdsModule().showInterstitialAd(this, null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            openRenderer(this);
            // A saved page past the end (the key is shared when the payload has no id) starts
            // over at the first page.
            if (this.pdfRenderer != null && this.pageIndex >= this.pdfRenderer.getPageCount()) {
                this.pageIndex = 0;
            }
            // A missing file leaves the renderer null, so this draw is skipped; an IOException is
            // logged and shown in a toast as "Error! " plus its message.
            renderPage(this.pageIndex);
        } catch (IOException e) {
            AppComponent.getInstance().getLogger().log(this.tag, "Exception::" + e.getMessage() + ", " + e.getCause());
            Toast.makeText(this, new StringBuilder().append("Error! ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        try {
            // Closing here pairs with opening in onStart, so no descriptor stays open while the
            // activity is stopped. The shown page is kept so the next start reopens it.
            if (this.currentPage != null) {
                this.pageIndex = this.currentPage.getIndex();
            }
            closeRenderer();
        } catch (IOException e) {
            AppComponent.getInstance().getLogger().log(this.tag, "Exception::" + e.getMessage() + ", " + e.getCause());
        }
        super.onStop();
    }
}
