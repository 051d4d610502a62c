/*
 * Shows a photo-editor view with a draggable image as its bottom layer and lets callers stack
 * bitmap overlays on that image. The image's drawable can come from the layout through the
 * PhotoFrame styled attribute. addOverlay hands each bitmap to the draggable view and records the
 * id that comes back under a running count. clearOverlays resets the draggable view, the id map
 * and the count together, so the three stay in step. getImageOverlayCount reads the count from the
 * draggable view's own list, not from the map.
 */
package com.evdenia.sections.photoframe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.ads.ImageOverlay;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.photoeditor.editor.TzPhotoEditorView;

import java.util.HashMap;

public class TzPhotoFrameView extends TzPhotoEditorView {

    /**
     * Created in init and owned by this view; every overlay call goes through it.
     */
    private DraggableImageView draggableView;
    /**
     * Maps the running overlay count (1, 2, 3…) to the id that addOverlayItem returned for that
     * overlay.
     */
    private HashMap<Integer, Integer> overlayIds = new HashMap<>();
    private int overlayIndex = 0;

    public TzPhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * With null attrs, as in code-built views, the frame gets no drawable but is still added.
     */
    private void init(AttributeSet attrs) {
        draggableView = new DraggableImageView(getContext());
        draggableView.setId(4);
        draggableView.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout's TRUE value, so this turns the centering rule on.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);


        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoFrame);
            // Index 0 is the first attribute in the PhotoFrame styleable; if the layout does not
            // set it, the result is null and the image stays empty.
            Drawable borderFrameRes = a.getDrawable(0);
            if (borderFrameRes != null) {
                draggableView.setImageDrawable(borderFrameRes);
            }
            // The TypedArray is not read after this, so it can go back to the pool here.
            a.recycle();
        }
        // Index 0 puts the draggable frame behind every child the editor view has already added,
        // inside the library view so that a save draws it too.
        getEditorView().addView(draggableView, 0, layoutParams);
    }

    /**
     * A null bitmap is ignored and leaves the count unchanged.
     */
    public void addOverlay(Bitmap image) {
        if (image != null) {
            ImageOverlay overlay = new ImageOverlay(image);
            // The count is incremented before lookup, so the first overlay is keyed 1. It goes back
            // to 0 only in clearOverlays.
            overlayIndex++;
            if (overlayIds.containsKey(overlayIndex)) {
                draggableView.replaceOverlay(overlay, overlayIds.get(overlayIndex));
            } else {
                int overlayId = draggableView.addOverlayItem(overlay);
                overlayIds.put(overlayIndex, overlayId);
            }
        }
    }

    /**
     * The map and count are cleared along with the view's overlays, so the next addOverlay starts
     * again at key 1; invalidate redraws without them.
     */
    public void clearOverlays() {
        draggableView.removeAllOverlays();
        overlayIds.clear();
        overlayIndex = 0;
        draggableView.invalidate();
    }

    public DraggableImageView getDraggableImageView() {
        return draggableView;
    }

    /**
     * A null overlay list counts as 0 overlays.
     */
    public int getImageOverlayCount() {
        return draggableView.getOverlayList() != null ? draggableView.getOverlayList().size() : 0;
    }
}
