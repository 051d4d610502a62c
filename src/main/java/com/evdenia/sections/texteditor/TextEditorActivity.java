/*
 * Edits a text and its style in one QuotePayload. That payload is both the input (the "PAYLOAD"
 * extra, or a new one built from the "BUNDLE_KEY_QUOTE" text) and the result. The checkboxes, the
 * size bar, the colour dialogs and the font dialog each write into the payload and then call
 * applyStyle. applyStyle copies the checkbox states into the payload and redraws the EditText from
 * it, so the preview and the payload stay in step. The done menu item runs done(), which either
 * returns the payload to the calling screen or captures the EditText as a bitmap, saves it and
 * opens the file in the photo editor.
 */
package com.evdenia.sections.texteditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.evdenia.happysundaygreetings.R;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.ColorPickerListener;
import com.google.android.ads.ColorWheelDialogBuilder;
import com.google.android.ads.FontLoader;
import com.google.android.ads.QuotePayload;
import com.google.android.ads.Router;

/**
 * Writes a text and styles it: colours, size, font, bold, italic, underline, strike-through and
 * shadow. Opened for a result (the photo editor) it returns the styled text under "PAYLOAD";
 * opened on its own it saves the text as an image card and opens that in the photo editor.
 */
public class TextEditorActivity extends BaseActivity {
    /**
     * Family names offered by the font dialog; the chosen string is stored as the payload's font
     * name and later loaded through FontLoader.
     */
    private static final String[] FONTS = {"sans-serif", "serif", "monospace", "cursive", "casual", "sans-serif-condensed"};
    private EditText textView;
    private CheckBox bold, italic, underline, strikeThrough, shadow;
    /**
     * Holds the whole style: every control writes here and applyStyle reads from here.
     */
    private QuotePayload payload;
    private String screenTitle;

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme is in place before the window and its views are
        // made.
        AppComponent.getInstance().getAppConfig().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
        // Without extras an empty Bundle is used, so the lookups below fall back to their defaults
        // instead of failing on null.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        screenTitle = extras.getString("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.text_editor_title));
        payload = extras.getParcelable("PAYLOAD");
        // A payload handed in wins; otherwise a fresh one starts with the default style and the
        // plain quote text, which may be null.
        if (payload == null) {
            payload = new QuotePayload();
            payload.setText(extras.getString("BUNDLE_KEY_QUOTE"));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();

        textView = findViewById(R.id.EditText_quoteText);
        bold = findViewById(R.id.CheckBox_bold);
        italic = findViewById(R.id.CheckBox_italic);
        underline = findViewById(R.id.CheckBox_underline);
        strikeThrough = findViewById(R.id.CheckBox_strikeThrough);
        shadow = findViewById(R.id.CheckBox_shadow);
        SeekBar sizeBar = findViewById(R.id.SeekBar_textSize);

        textView.setText(payload.getText());
        bold.setChecked(payload.isBold());
        italic.setChecked(payload.isItalic());
        underline.setChecked(payload.isUnderline());
        strikeThrough.setChecked(payload.isStrikeThrough());
        shadow.setChecked(payload.hasShadow());
        // -1 means no size yet; such a payload starts at 28 sp.
        if (payload.getTextSize() == -1) {
            payload.setTextSize(28);
        }
        // This is set before the listener is attached, so it does not fire onProgressChanged. The
        // checkboxes above are also set before their listeners.
        sizeBar.setProgress((int) payload.getTextSize());
        for (CheckBox box : new CheckBox[]{bold, italic, underline, strikeThrough, shadow}) {
            // Any toggle makes applyStyle re-read all five boxes, so the listener need not know
            // which box changed.
            box.setOnCheckedChangeListener((b, checked) -> applyStyle());
        }
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sizes below 8 are raised to 8: progress 3 stores 8, while progress 40 stores 40.
                payload.setTextSize(Math.max(progress, 8));
                applyStyle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.Button_textColor).setOnClickListener(v -> pickColor(false));
        findViewById(R.id.Button_backgroundColor).setOnClickListener(v -> pickColor(true));
        findViewById(R.id.Button_font).setOnClickListener(v ->
                AppComponent.getInstance().getDialogHelper().showSingleChoiceDialog(this, getString(R.string.text_editor_font), FONTS,
                        (position, font) -> {
                            payload.setFontName(font);
                            applyStyle();
                        }));
        // The listeners were attached after the starting values were set, so this one call draws
        // the first preview.
        applyStyle();
    }

    /**
     * Opens the colour wheel for the background or for the text colour, starting from the current
     * value. OK stores the picked colour and redraws; cancel leaves the payload unchanged.
     */
    private void pickColor(boolean background) {
        // An unset colour (-1) opens the wheel at white.
        int current = background ? payload.getBackgroundColor() : payload.getTextColor();
        ColorWheelDialogBuilder.with(this)
                .setTitle(getString(background ? R.string.text_editor_background_color : R.string.text_editor_text_color))
                .applyDefaultStyle()
                .initialColor(current == -1 ? Color.WHITE : current)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .setPositiveButton("ok", new ColorPickerListener() {
                    @Override
                    public void onColorSelected(android.content.DialogInterface dialog, int color, Integer[] allColors) {
                        if (background) {
                            payload.setBackgroundColor(color);
                        } else {
                            payload.setTextColor(color);
                        }
                        applyStyle();
                    }
                })
                .setNegativeButton("cancel", (dialog, which) -> dialog.dismiss())
                .build()
                .show();
    }

    /**
     * Shows the text as the photo editor will draw it.
     */
    private void applyStyle() {
        // The checkboxes are copied into the payload first, so the flags drawn below and the
        // payload returned by done() match what is ticked.
        payload.setBold(bold.isChecked());
        payload.setItalic(italic.isChecked());
        payload.setUnderline(underline.isChecked());
        payload.setStrikeThrough(strikeThrough.isChecked());
        payload.setShadow(shadow.isChecked());
        // Bold and italic combine as bits: with both ticked the style is BOLD | ITALIC, which
        // equals BOLD_ITALIC.
        int style = (payload.isBold() ? Typeface.BOLD : 0) | (payload.isItalic() ? Typeface.ITALIC : 0);
        if (payload.getFontName() != null) {
            // The typeface is set in the loader's callback with the style captured now; a later
            // toggle runs its own load with its own style.
            FontLoader.load(this, payload.getFontName(), (isUrl, typeface) -> textView.setTypeface(typeface, style));
        } else {
            textView.setTypeface(Typeface.DEFAULT, style);
        }
        // setPaintFlags replaces every flag, so anti-aliasing is added in each case and an
        // unticked underline or strike-through is cleared.
        int flags = Paint.ANTI_ALIAS_FLAG | (payload.isUnderline() ? Paint.UNDERLINE_TEXT_FLAG : 0)
                | (payload.isStrikeThrough() ? Paint.STRIKE_THRU_TEXT_FLAG : 0);
        textView.setPaintFlags(flags);
        // A radius of 0 removes the shadow; when it is on, it sits 8 px right and 8 px down with a
        // 1.5 px blur.
        textView.setShadowLayer(payload.hasShadow() ? 1.5f : 0, 8f, 8f, Color.LTGRAY);
        textView.setTextColor(payload.getTextColor());
        // An unset background (-1) is drawn white.
        textView.setBackgroundColor(payload.getBackgroundColor() == -1 ? Color.WHITE : payload.getBackgroundColor());
        // The stored size is in sp, the same unit as the seek bar's value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, payload.getTextSize());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the id onOptionsItemSelected checks to run done().
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.text_editor_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            done();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void done() {
        String text = textView.getText().toString();
        // Text made only of whitespace counts as empty: a message is shown and the screen stays
        // open.
        if (text.trim().isEmpty()) {
            showMessage(getString(R.string.text_editor_empty));
            return;
        }
        payload.setText(text);
        // getCallingActivity is non-null only when this screen was started for a result. In that
        // case the caller gets the payload and no image is made.
        if (getCallingActivity() != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("PAYLOAD", payload));
            finish();
            return;
        }
        // Standalone: the card is the styled text as shown, opened in the photo editor.
        textView.clearFocus();
        // Focus is cleared and the cursor hidden so the capture shows only the styled text; the
        // cursor is shown again right after.
        textView.setCursorVisible(false);
        Bitmap card = AppComponent.getInstance().getStorageModule().captureView(this, textView);
        textView.setCursorVisible(true);
        // The save reports through a callback. A null file means it failed, and the screen stays
        // open with an error message.
        AppComponent.getInstance().getStorageModule().saveBitmap(this, AppComponent.getInstance().getStorageModule().createTempFileName(), card, file -> {
            if (file == null) {
                showMessage(getString(R.string.something_went_wrong));
                return;
            }
            // The screen title is passed on to the photo editor, and this screen finishes only
            // after a successful save.
            Router.getInstance().openPhotoEditor(this, file.getAbsolutePath(), screenTitle);
            finish();
        });
    }
}
