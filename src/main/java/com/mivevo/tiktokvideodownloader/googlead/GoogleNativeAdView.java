/*
 * Shows a native ad from a GoogleNativeAdLoader inside this layout, using either a compact or a
 * full template. setNativeAdLoader installs a callback on the loader that fills the chosen
 * template whenever an ad arrives. show asks the loader to replay its cached ad or start a load.
 * Each render clears the layout, inflates a fresh ad view, fills the asset views from the ad and
 * then notifies the I_Ad callback. The height and margin setters only affect renders that happen
 * after they are called, and detaching from the window removes the loader's callback so later
 * deliveries are not rendered here.
 */
package com.mivevo.tiktokvideodownloader.googlead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevo.tiktokvideodownloader.R;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class GoogleNativeAdView extends RelativeLayout {
    private GoogleNativeAdLoader googlenativeadLoader;
    private I_Ad callback;
    /**
     * Overrides for the inflated ad view. A height of 0, the default, keeps the template's own
     * layout parameters and ignores the margins.
     */
    private int height, mleft, mtop, mright, mbottom;

    public GoogleNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleNativeAdView(Context context) {
        super(context);
    }

    public GoogleNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears whatever callback the loader holds. That is the one this view installed, unless
     * another view has since attached to the same loader.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (googlenativeadLoader != null) googlenativeadLoader.clearCallback();
        } catch (Exception ignored) {
        }
    }

    /**
     * Compact template: icon, headline, body, rating, price and call to action, with no media
     * view.
     */
    public void refreshAd(UnifiedNativeAd nativeAd) {
        if (nativeAd == null) return;
        // Removing the old children first means a repeated delivery replaces the ad instead of
        // stacking a second one.
        removeAllViews();
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(getContext())
                .inflate(R.layout.google_unified_native_ad, this, false);
        // Example: setHeight(300) with setMarginTop(8) gives a full-width view 300 pixels high and
        // 8 pixels below the top. With height 0 the view is added with the layout parameters that
        // inflate read from the template.
        if (height > 0) {
            LayoutParams adp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            adp.leftMargin = mleft;
            adp.topMargin = mtop;
            adp.rightMargin = mright;
            adp.bottomMargin = mbottom;
            addView(adView, adp);
        } else addView(adView);

        // Registering these asset views on the ad view ties each one to the matching asset of the
        // ad.
        adView.setIconView(adView.findViewById(R.id.unified_app_icon_view));
        adView.setHeadlineView(adView.findViewById(R.id.unified_headline_view));
        adView.setBodyView(adView.findViewById(R.id.unified_ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.unified_call_to_action_view));
        adView.setStarRatingView(adView.findViewById(R.id.unified_ad_stars));
        adView.setPriceView(adView.findViewById(R.id.unified_ad_price));
        NativeAd.Image icon = nativeAd.getIcon();
        // The icon is removed with GONE, freeing its space, when the ad has no icon or the icon
        // has no drawable.
        if (icon != null) {
            Drawable dm = icon.getDrawable();
            if (dm != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(dm);
            } else {
                adView.getIconView().setVisibility(GONE);
            }
        } else {
            adView.getIconView().setVisibility(GONE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Missing text assets use INVISIBLE, so their views keep their space and the layout does
        // not shift.
        if (nativeAd.getBody() == null) adView.getBodyView().setVisibility(View.INVISIBLE);
        else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getStarRating() == null)
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) adView.getPriceView().setVisibility(View.INVISIBLE);
        else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        // Example: an ad with neither a rating nor a price gets a body of up to two lines; if
        // either one is present the body is held to one line.
        if (nativeAd.getStarRating() == null && nativeAd.getPrice() == null)
            ((TextView) adView.getBodyView()).setMaxLines(2);
        else ((TextView) adView.getBodyView()).setMaxLines(1);

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // setNativeAd runs only after every asset view is registered and filled; callback.load
        // then signals that the ad is laid out in this view.
        adView.setNativeAd(nativeAd);
        if (callback != null) callback.load();
    }

    /**
     * Full template: adds a media view and advertiser text, drops body and price, and hides the
     * call to action when the ad has none.
     */
    public void refreshAdFull(UnifiedNativeAd nativeAd) {
        if (nativeAd == null) return;
        removeAllViews();
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(getContext())
                .inflate(R.layout.admob_unified, this, false);
        if (height > 0) {
            LayoutParams adp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            adp.leftMargin = mleft;
            adp.topMargin = mtop;
            adp.rightMargin = mright;
            adp.bottomMargin = mbottom;
            addView(adView, adp);
        } else addView(adView);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            Drawable dm = icon.getDrawable();
            if (dm != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(dm);
            } else {
                adView.getIconView().setVisibility(GONE);
            }
        } else {
            adView.getIconView().setVisibility(GONE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getAdvertiser() == null)
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null)
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getCallToAction() == null)
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setNativeAd(nativeAd);
        if (callback != null) callback.load();
    }

    /**
     * Optional; when it is null, renders go ahead without any notification.
     */
    public void setCallback(I_Ad callback) {
        this.callback = callback;
    }

    /**
     * Must be set before the ad renders. A value of 0 or below falls back to the template's own
     * size.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginBottom(int mbottom) {
        this.mbottom = mbottom;
    }

    public void setMarginLeft(int mleft) {
        this.mleft = mleft;
    }

    public void setMarginRight(int mright) {
        this.mright = mright;
    }

    public void setMarginTop(int mtop) {
        this.mtop = mtop;
    }

    /**
     * compact picks refreshAd over refreshAdFull for every ad this loader later delivers or
     * replays. With a null loader, setCallback throws and the error is caught and logged, but the
     * field has already been set to null.
     */
    public void setNativeAdLoader(final GoogleNativeAdLoader adLoader, final boolean compact) {
        try {
            googlenativeadLoader = adLoader;
            googlenativeadLoader.setCallback(nativeAd -> {
                try {
                    if (compact) {
                        refreshAd(nativeAd);
                    } else {
                        refreshAdFull(nativeAd);
                    }
                    // Reached only when the render did not throw; exceptions from rendering are
                    // dropped.
                    Log.i("eeeeeeeee","ad loaded");
                } catch (Exception ignored) {
                }
            });
        } catch (Exception e) {
            Log.i("eeeeeeeee", e.toString());
        }
    }

    /**
     * Call after setNativeAdLoader; with no loader set, nothing happens. A cached ad renders right
     * away within this call, otherwise the render happens when the loader's delivery arrives.
     */
    public void show() {
        try {
            if (googlenativeadLoader != null) googlenativeadLoader.AdShow();
        } catch (Exception e) {
            Log.i("eeeeeeeeee", e.toString());
        }
    }

    /**
     * Lets the host react once an ad has been laid out in this view.
     */
    public interface I_Ad {
        void load();
    }

}
