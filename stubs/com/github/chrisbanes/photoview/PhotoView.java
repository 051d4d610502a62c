// Stands in for PhotoView 2 (com.github.chrisbanes.photoview.PhotoView), which is not served: an
// ImageView that zooms and pans its image, the work done by gesture-views' GestureImageView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;

public class PhotoView extends GestureImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        limitZoom();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        limitZoom();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In a pager, swipes turn pages unless the image is zoomed in and can still pan that way.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ViewPager) {
                getController().enableScrollInViewPager((ViewPager) parent);
                return;
            }
        }
    }

    // The image starts fitted inside the view and zooms in up to three times that size, small
    // images (a PDF page, a thumbnail) included.
    private void limitZoom() {
        Settings settings = getController().getSettings();
        if (settings.hasImageSize() && settings.hasViewportSize()) {
            float fit = Math.min((float) settings.getMovementAreaW() / settings.getImageW(),
                    (float) settings.getMovementAreaH() / settings.getImageH());
            settings.setMaxZoom(3f * fit);
        }
    }
}
