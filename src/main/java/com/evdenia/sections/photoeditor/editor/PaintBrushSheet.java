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
import com.google.android.ads.bc1;
import com.google.android.ads.lh;
import com.google.android.ads.nh;
import com.evdenia.happysundaygreetings.R;

import ja.burhanrashid52.photoeditor.shape.ShapeType;

public class PaintBrushSheet extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private PaintBrushListener listener;
    private TextView brushPreview, colorPreview, sizeLabel, opacityLabel;
    private SeekBar sizeSeekBar, opacitySeekBar;
    bc1 brush = null;
    BaseActivity activity;



    public void setBrushAndListener(PaintBrushListener listener, bc1 brush) {
        this.listener = listener;
        this.brush = brush;
        setColor(brush.a());
        setOpacity(brush.b());
        setBrushSize((int) brush.c());
        setShapeType(brush.d());
    }

    public void setBrushSize(int val) {
        brush = brush.g(val);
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
    public void W0(Bundle savedInstanceState) {
        super.W0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.bottomsheet_paint_brush_settings, container, false);

        return rootView;
    }

    public void setColor(int color) {
        if(colorPreview != null) {
            colorPreview.setBackgroundColor(color);
        }
        brush = brush.e(color);
    }

    public void setOpacity(int progress) {

        brush = brush.f(progress);
        if(opacitySeekBar != null && opacityLabel != null) {
            opacitySeekBar.setProgress(progress);
            opacityLabel.setText("Opacity (" + progress + ")");
        }

    }

    public void setShapeType(ShapeType shapeType) {

        brush = brush.h(shapeType);

    }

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

                final Dialog d = nh
                        .n(activity)
                        .l("Choose color")
                        .g()
                        .f(brush.a())
                        .m(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .k("ok", new lh() {
                            @Override
                            public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                setColor(selectedColor);
                                dialog.dismiss();

                            }
                        })
                        .i("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .b();
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    d.show();
                }
                break;
            case R.id.Button_done:
                if (listener != null) {
                    listener.onBrushSelected(brush);
                } else {
                    return;
                }
            case R.id.Button_cancel:
                B2();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvColor = (RecyclerView) view.findViewById(R.id.rvColors);
        brushPreview = (TextView) view.findViewById(R.id.brushDotDemoView);
        colorPreview = (TextView) view.findViewById(R.id.TextView_selectedColorDemo);
        colorPreview.setBackgroundColor(brush.a());

        opacitySeekBar = (SeekBar) view.findViewById(R.id.sbOpacity);
        sizeSeekBar = (SeekBar) view.findViewById(R.id.sbSize);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setProgress(brush.b());
        sizeSeekBar.setProgress((int) brush.c());

        sizeLabel = (TextView) view.findViewById(R.id.txtBrushSize);
        sizeLabel.setText("Brush Size (" + brush.c() + ")");

        opacityLabel = (TextView) view.findViewById(R.id.txtOpacity);
        opacityLabel.setText("Opacity (" + brush.b() + ")");

        final ImageButton selectColorBtn = (ImageButton) view.findViewById(R.id.selectColorBtn);
        final Button cancelButton = (Button) view.findViewById(R.id.Button_cancel);
        final Button doneButton = (Button) view.findViewById(R.id.Button_done);

        cancelButton.setOnClickListener(this);
        selectColorBtn.setOnClickListener(this);
        doneButton.setOnClickListener(this);


        rvColor.setLayoutManager(new LinearLayoutManager(O(), LinearLayoutManager.HORIZONTAL, false));
        rvColor.setHasFixedSize(true);
        ColorPickerAdapter adapter = new ColorPickerAdapter(O());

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

    public interface PaintBrushListener {
        void onBrushSelected( bc1 brush);
    }
}
