/*
 * Plain stand-in for the YouTube player library's thumbnail view (a video service, not rebuilt):
 * an empty image view, so that layouts holding one inflate.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
