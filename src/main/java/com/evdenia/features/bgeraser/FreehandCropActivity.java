/*
 * Lets the user trace a freehand outline over a picked picture and then masks the picture with
 * that outline. An image from the gallery or camera is decoded into sourceBitmap, and initCanvas
 * copies it into a mutable croppedBitmap that both the ImageView shows and a shared Canvas draws
 * on. Touch positions are mapped from screen to bitmap coordinates; each move draws a green
 * segment on the bitmap and extends a Path, and lifting the finger closes the path and applies the
 * mask. Until initCanvas has run, canvas is null and moves and releases change nothing.
 */
package com.evdenia.features.bgeraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseCropActivity;
import com.evdenia.base.ImageSelectorBaseActivity;
import com.evdenia.happysundaygreetings.R;

import java.io.File;

public class FreehandCropActivity extends BaseCropActivity implements View.OnClickListener {
    private final String                                                      tag             = "FreehandCropActivity";
    @BindView(R.id.ImageView_mainContainer) ImageView                         ImageView_mainContainer;
    @BindView(R.id.LinearLayout_btnRotate) LinearLayout                       LinearLayout_btnRotate;
    @BindView(R.id.LinearLayout_btnReset) LinearLayout                        LinearLayout_btnReset;
    @BindView(R.id.LinearLayout_btnCancel) LinearLayout                       LinearLayout_btnCancel;
    @BindView(R.id.LinearLayout_btnDone) LinearLayout                         LinearLayout_btnDone;
    /**
     * The decoded original stays untouched, so reset can rebuild the drawing from it, and hasImage
     * tests it.
     */
    Bitmap                                                                    sourceBitmap;
    /**
     * The bitmap the canvas draws into and the ImageView displays, so strokes and the mask change
     * the visible pixels directly.
     */
    Bitmap                                                                    croppedBitmap;
    Canvas                                                                    canvas;
    Paint                                                                     paint;
    Matrix                                                                    matrix;
    private Path                                                              path;
    /**
     * Previous touch point in bitmap coordinates, used as the start of the next line segment.
     */
    float                                                                     lastX;
    float                                                                     lastY;
    float                                                                     currentX        = 0;
    float                                                                     currentY        = 0;

    // Closes the traced path and masks the bitmap with it.
    private void applyMask() {
        if (canvas != null) {
            path.close();
            // INVERSE_WINDING makes the fill cover everything outside the closed outline, so the
            // CLEAR pass erases the pixels around the traced shape.
            path.setFillType(Path.FillType.INVERSE_WINDING);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path, paint);

            // With DST_IN the existing pixels are kept only where the drawn bitmap has alpha,
            // scaled by that alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(croppedBitmap, 0, 0, paint);
        }
    }

    // Maps a touch position on screen into the coordinate space of the displayed bitmap.
    private float[] toBitmapPoint(MotionEvent event) {
        // For example, with the view at screen (0, 100), no padding and an image matrix scaling by
        // 2, a raw touch at (200, 300) becomes (200, 200) in the view and then (100, 100) in the
        // bitmap after the inverse matrix.
        int[] location = new int[2];
        ImageView_mainContainer.getLocationOnScreen(location);
        float[] point = {
                event.getRawX() - location[0] - ImageView_mainContainer.getPaddingLeft(),
                event.getRawY() - location[1] - ImageView_mainContainer.getPaddingTop()
        };
        Matrix inverse = new Matrix();
        ImageView_mainContainer.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        return point;
    }

    private void setClickListeners() {
        LinearLayout_btnRotate.setOnClickListener(this);
        LinearLayout_btnReset.setOnClickListener(this);
        LinearLayout_btnCancel.setOnClickListener(this);
        LinearLayout_btnDone.setOnClickListener(this);
    }

    private void initCanvas() {
        Point displaySize = new Point(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight()
        );

        // createBitmap with a size and config returns a mutable bitmap, which a Canvas needs;
        // matching the source size keeps bitmap coordinates one to one with the source.
        croppedBitmap = Bitmap.createBitmap(displaySize.x, displaySize.y, sourceBitmap.getConfig());
        canvas = new Canvas(croppedBitmap);

        // This green, 5-pixel stroke paint is the one onTouchEvent uses for the traced segments.
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(5);

        matrix = new Matrix();
        // The identity matrix copies the source at the origin without scaling; since croppedBitmap
        // is new, earlier strokes and masks are gone.
        canvas.drawBitmap(sourceBitmap, matrix, paint);
        ImageView_mainContainer.setImageBitmap(croppedBitmap);
    }

    @Override
    public String getScreenTitle() {
        return "Freehand Crop";
    }

    @Override
    public int getLayoutResId() {
        // -1: this screen has no banner container.
        return -1;
    }

    @Override
    public void onImageSelected(ActivityResult result, File imageFile, ImageSelectorBaseActivity.MediaSource source) {
        try {
            // Only gallery and camera sources are handled, and only when the file exists; any
            // other source is ignored.
            switch (source) {
                case SOURCE_GALLERY:
                case SOURCE_CAMERA:
                    if (imageFile != null && imageFile.exists()) {
                        // decodeFile returns null for an undecodable file; initCanvas then throws,
                        // the catch logs it, and sourceBitmap stays null so hasImage reports
                        // false.
                        sourceBitmap = BitmapFactory.decodeFile(imageFile.getPath());
                        initCanvas();
                    }
                    break;
            }
        } catch (Exception error) {
            AppComponent.getInstance().getLogger().logError(tag, "Error=" + error.getMessage());
        }
    }

    @Override
    public boolean hasImage() {
        return sourceBitmap != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freehand_crop);
        ButterKnife.bind(this);
        setClickListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are mapped into bitmap coordinates and used as drawing
                // positions on the bitmap canvas.
                float[] downPoint = toBitmapPoint(event);
                lastX = downPoint[0];
                lastY = downPoint[1];

                // Each press starts a new path, so only the latest stroke becomes the mask
                // outline.
                path = new Path();
                path.moveTo(lastX, lastY);
                break;

            case MotionEvent.ACTION_MOVE:
                if (canvas != null) {
                    float[] movePoint = toBitmapPoint(event);
                    currentX = movePoint[0];
                    currentY = movePoint[1];
                    canvas.drawLine(lastX, lastY, currentX, currentY, paint);
                    path.lineTo(currentX, currentY);
                    // The bitmap changed in place, so the view is invalidated to redraw it.
                    ImageView_mainContainer.invalidate();
                    lastX = currentX;
                    lastY = currentY;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (canvas != null) {
                    float[] upPoint = toBitmapPoint(event);
                    currentX = upPoint[0];
                    currentY = upPoint[1];
                    canvas.drawLine(lastX, lastY, currentX, currentY, paint);
                    path.lineTo(currentX, currentY);
                    ImageView_mainContainer.invalidate();
                    // The mask is applied once per stroke on release, after the final segment has
                    // been added to the path.
                    applyMask();
                }
                break;
        }
        // The result of the base class handler is returned unchanged.
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LinearLayout_btnRotate:
                // The rotate button hands request code 2 and a label to the inherited
                // requestPermissionsAndProceed.
                requestPermissionsAndProceed(2, "Pick Image");
                break;
            case R.id.LinearLayout_btnReset:
                // Reset discards strokes and mask by rebuilding from sourceBitmap, and is skipped
                // while no image is loaded because initCanvas reads sourceBitmap.
                if (hasImage()) initCanvas();
                break;
            default:
                break;
        }
    }
}
