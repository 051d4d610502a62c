/*
 * Presents a bottom sheet where the user tunes a paint brush's size, opacity and color and hands
 * the result back. The caller passes a ShapeBuilder and a PaintBrushListener through
 * setBrushAndListener. After that, each setter replaces the held brush with the builder its
 * with... call returns and, once the view exists, moves the matching seek bar and label to match.
 * Seek bar drags, swatch taps in the color strip and the color wheel all feed those setters. Done
 * reports the current brush to the listener and closes the sheet, while Cancel only closes it.
 */
package com.evdenia.sections.photoeditor.editor;

import com.google.android.ads.BaseActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.ads.ColorPickerListener;
import com.google.android.ads.ColorWheelDialogBuilder;
import com.evdenia.happysundaygreetings.R;

import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeType;

/**
 * Implements both listener interfaces itself, so onProgressChanged and onClick branch on the id of
 * the widget that fired.
 */
public class PaintBrushSheet extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Receives the finished brush. While it is null, seek bar and swatch changes are ignored and
     * Done does nothing.
     */
    private PaintBrushListener listener;
    private TextView brushPreview, colorPreview, sizeLabel, opacityLabel;
    private SeekBar sizeSeekBar, opacitySeekBar;
    /**
     * Current brush settings. It stays null until setBrushAndListener runs, and every setter below
     * dereferences it, so none of them may run before then.
     */
    ShapeBuilder brush = null;
    /**
     * Set only by the second constructor; the color wheel dialog is built on it.
     */
    BaseActivity activity;



    /**
     * Stores the brush first so the four setters, which each read and replace it, have something
     * to work on. Called before the view exists, they update only the brush and skip the widgets.
     */
    public void setBrushAndListener(PaintBrushListener listener, ShapeBuilder brush) {
        this.listener = listener;
        this.brush = brush;
        setColor(brush.getShapeColor());
        setOpacity(brush.getShapeOpacity());
        setBrushSize((int) brush.getShapeSize());
        setShapeType(brush.getShapeType());
    }

    /**
     * Keeps brush size, seek bar and label in step. The widget part is skipped until onViewCreated
     * has found both views.
     */
    public void setBrushSize(int val) {
        brush = brush.withShapeSize(val);
        if(sizeSeekBar != null && sizeLabel != null) {
            sizeSeekBar.setProgress(val);
            sizeLabel.setText("Brush Size (" + val + ")");
        }
    }

    public PaintBrushSheet() {
        super();
    }

    public PaintBrushSheet(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.bottomsheet_paint_brush_settings, container, false);

        return rootView;
    }

    /**
     * The preview is repainted only once the view exists, but the brush color always changes.
     */
    public void setColor(int color) {
        if(colorPreview != null) {
            colorPreview.setBackgroundColor(color);
        }
        brush = brush.withShapeColor(color);
    }

    /**
     * Opacity is stored as the raw seek bar progress, so its range is whatever the sbOpacity
     * layout allows.
     */
    public void setOpacity(int progress) {

        brush = brush.withShapeOpacity(progress);
        if(opacitySeekBar != null && opacityLabel != null) {
            opacitySeekBar.setProgress(progress);
            opacityLabel.setText("Opacity (" + progress + ")");
        }

    }

    public void setShapeType(ShapeType shapeType) {

        brush = brush.withShapeType(shapeType);

    }

    /**
     * Both cases act only once a listener is set. For example, dragging the size bar to 40 makes
     * the preview dot 40 by 40 pixels, sets brush size 40 and shows "Brush Size (40)".
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbOpacity:
                if (listener != null) {
                    setOpacity(progress);
                }
                break;
            case R.id.sbSize:
                if (listener != null) {
                    brushPreview.setLayoutParams(
                            new LinearLayout.LayoutParams(progress, progress));
                    setBrushSize(progress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.selectColorBtn:

                // The wheel starts at the brush's current color. OK applies the pick through
                // setColor, and cancel leaves the brush unchanged.
                final Dialog d = ColorWheelDialogBuilder
                        .with(activity)
                        .setTitle("Choose color")
                        .applyDefaultStyle()
                        .initialColor(brush.getShapeColor())
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .setPositiveButton("ok", new ColorPickerListener() {
                            @Override
                            public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                setColor(selectedColor);
                                dialog.dismiss();

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build();
                // When the activity is finishing or destroyed, the dialog is built but not shown,
                // so no window is attached to a dead activity.
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    d.show();
                }
                break;
            // No break here: after reporting the brush, control falls through to dismiss. With no
            // listener it returns early and the sheet stays open.
            case R.id.Button_done:
                if (listener != null) {
                    listener.onBrushSelected(brush);
                } else {
                    return;
                }
            case R.id.Button_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored by the system (e.g. after a rotation) without its brush and listener: the
        // editor sets up a new sheet, so this one closes.
        if (brush == null) {
            dismiss();
            return;
        }
        RecyclerView rvColor = (RecyclerView) view.findViewById(R.id.rvColors);
        brushPreview = (TextView) view.findViewById(R.id.brushDotDemoView);
        colorPreview = (TextView) view.findViewById(R.id.TextView_selectedColorDemo);
        // Reached only with a brush set, so the preview starts at the brush's color.
        colorPreview.setBackgroundColor(brush.getShapeColor());

        opacitySeekBar = (SeekBar) view.findViewById(R.id.sbOpacity);
        sizeSeekBar = (SeekBar) view.findViewById(R.id.sbSize);
        // Listeners are attached before setProgress, so if the stored values differ from the
        // layout defaults, onProgressChanged runs right away. The labels are not found yet, so the
        // setters leave them alone, and they are filled in just below.
        opacitySeekBar.setOnSeekBarChangeListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setProgress(brush.getShapeOpacity());
        sizeSeekBar.setProgress((int) brush.getShapeSize());

        sizeLabel = (TextView) view.findViewById(R.id.txtBrushSize);
        sizeLabel.setText("Brush Size (" + brush.getShapeSize() + ")");

        opacityLabel = (TextView) view.findViewById(R.id.txtOpacity);
        opacityLabel.setText("Opacity (" + brush.getShapeOpacity() + ")");

        final ImageButton selectColorBtn = (ImageButton) view.findViewById(R.id.selectColorBtn);
        final Button cancelButton = (Button) view.findViewById(R.id.Button_cancel);
        final Button doneButton = (Button) view.findViewById(R.id.Button_done);

        cancelButton.setOnClickListener(this);
        selectColorBtn.setOnClickListener(this);
        doneButton.setOnClickListener(this);


        // Swatches scroll horizontally. A tap goes through setColor only when a listener is set,
        // which updates both the preview and the brush.
        rvColor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvColor.setHasFixedSize(true);
        ColorPickerAdapter adapter = new ColorPickerAdapter(getActivity());

        adapter.setOnColorSelectedListener(new ColorPickerAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(int colorCode) {
                if (listener != null) {
                    setColor(colorCode);
                }
            }
        });

        rvColor.setAdapter(adapter);

    }

    /**
     * Implemented by the caller to receive the brush when Done is pressed.
     */
    public interface PaintBrushListener {
        void onBrushSelected( ShapeBuilder brush);
    }
}
