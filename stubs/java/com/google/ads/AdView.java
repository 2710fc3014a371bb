/*
 * Stand-in for the ad SDK's banner (ads are not served here): a plain "Ad" strip, with only
 * the members that the app calls.
 */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setPadding(0, 16, 0, 16);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 214, 0));
    }
}
