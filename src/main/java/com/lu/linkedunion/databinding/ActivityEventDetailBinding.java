/*
 * Gives the event detail screen typed, non-null references to thirteen views. These are a logo,
 * the event image, text views for name, start, end, location and details, an add-to-calendar row
 * with its icon and label, a share button, a QR code area and the root layout. The subclass
 * supplies them once through the protected constructor, and the final fields then hold them for
 * the binding's life.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEventDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView addCal;

    @NonNull
    public final ImageView addEventsImg;

    @NonNull
    public final RelativeLayout addEventsToCal;

    @NonNull
    public final ImageView eventImage;

    @NonNull
    public final ImageView menuLogo;

    @NonNull
    public final TextView popupEventDetails;

    @NonNull
    public final TextView popupEventEnd;

    @NonNull
    public final TextView popupEventLocation;

    @NonNull
    public final TextView popupEventName;

    @NonNull
    public final TextView popupEventStart;

    @NonNull
    public final LinearLayout qrCodeLayout;

    /**
     * relativeLayout is the layout's root view itself, not a child found by id.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ImageView shareBtn;

    protected ActivityEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addCal, ImageView addEventsImg, RelativeLayout addEventsToCal, ImageView eventImage, ImageView menuLogo, TextView popupEventDetails, TextView popupEventEnd, TextView popupEventLocation, TextView popupEventName, TextView popupEventStart, LinearLayout qrCodeLayout, RelativeLayout relativeLayout, ImageView shareBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCal = addCal;
        this.addEventsImg = addEventsImg;
        this.addEventsToCal = addEventsToCal;
        this.eventImage = eventImage;
        this.menuLogo = menuLogo;
        this.popupEventDetails = popupEventDetails;
        this.popupEventEnd = popupEventEnd;
        this.popupEventLocation = popupEventLocation;
        this.popupEventName = popupEventName;
        this.popupEventStart = popupEventStart;
        this.qrCodeLayout = qrCodeLayout;
        this.relativeLayout = relativeLayout;
        this.shareBtn = shareBtn;
    }
}
