package com.evdenia.widget.nativeadsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.evdenia.happysundaygreetings.R;

/**
 * Root of the small and medium native ad layouts. It stays hidden until an ad is set, then shows
 * the ad's headline, body and call to action in whichever of those views its layout has.
 */
public class TemplateView extends FrameLayout {

    private NativeTemplateStyle styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    /**
     * nativeAd must not be null. A null headline, body or call to action leaves that view empty.
     */
    public void setNativeAd(NativeAd nativeAd) {
        setText(R.id.TextView_adHeadline, nativeAd.getHeadline());
        setText(R.id.TextView_adBody, nativeAd.getBody());
        setText(R.id.Button_adCallToAction, nativeAd.getCallToAction());
        // Made visible only after the texts are in place.
        setVisibility(View.VISIBLE);
    }

    private void setText(int viewId, String text) {
        TextView view = findViewById(viewId);
        // findViewById returns null for the views a template layout leaves out.
        if (view != null) {
            view.setText(text);
        }
    }
}
