/*
 * Bottom sheet for choosing an eraser size with a seek bar, a preview dot and a label. The size
 * lives in brushSize, defaulting to 25; it can be set before the view exists, and onViewCreated
 * then pushes it into the widgets. Slider moves resize the preview and update the size, and Done
 * reports the size to the listener before closing, while Cancel only closes.
 */
package com.evdenia.sections.photoeditor.editor;

import com.google.android.ads.BaseActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evdenia.happysundaygreetings.R;

public class EraserSettingsSheet extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private EraserSizeListener listener;
    private TextView brushPreview, sizeLabel;
    private SeekBar sizeSeekBar;
    private int brushSize = 25;
    BaseActivity activity;


    public int getBrushSize() {
        return brushSize;
    }

    public void setListenerAndSize(EraserSizeListener listener, int size) {
        this.listener = listener;
        setBrushSize(size);
    }

    /**
     * Safe to call before onViewCreated: the value is stored and the widgets are updated only once
     * both have been found.
     */
    public void setBrushSize(int val) {
        brushSize = val;
        if(sizeSeekBar != null && sizeLabel != null) {
            sizeSeekBar.setProgress(val);
            sizeLabel.setText("Eraser Brush Size (" + val + ")");
        }
    }



    /**
     * Fragments recreated by the framework need a public no-argument constructor; in that case
     * activity stays null.
     */
    public EraserSettingsSheet() {
        super();
    }


    public EraserSettingsSheet(BaseActivity activity) {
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
                R.layout.bottomsheet_eraser_brush_settings, container, false);

        return rootView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbSize:
                // Moves are ignored while no listener is set. For progress 40 the preview becomes
                // a 40×40 pixel square and brushSize becomes 40.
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

            // With a listener, the size is reported and execution falls through into the cancel
            // case, which dismisses; without one, the method returns and the sheet stays open.
            case R.id.Button_done:
                if (listener != null) {
                    listener.onSizeSelected(getBrushSize());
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
        RecyclerView rvColor = (RecyclerView) view.findViewById(R.id.rvColors);
        brushPreview = (TextView) view.findViewById(R.id.brushDotDemoView);

        sizeSeekBar = (SeekBar) view.findViewById(R.id.sbSize);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        // If this setProgress call changes the value, onProgressChanged runs before sizeLabel is
        // assigned below; brushPreview is already assigned above, and setBrushSize skips the
        // widgets while the label is null.
        sizeSeekBar.setProgress(this.getBrushSize());

        sizeLabel = (TextView) view.findViewById(R.id.txtBrushSize);
        sizeLabel.setText("Eraser Brush Size (" + this.brushSize + ")");

        final Button cancelButton = (Button) view.findViewById(R.id.Button_cancel);
        final Button doneButton = (Button) view.findViewById(R.id.Button_done);

        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);


    }

    public interface EraserSizeListener {
        void onSizeSelected( int size);
    }
}
