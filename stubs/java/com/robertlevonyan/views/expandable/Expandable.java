/*
 * Small working replacement for the Expandable view library (not served by any registry): a
 * vertical card whose first child is the header and whose second child is the content. A tap on
 * the header shows or hides the content and tells the listener. The content starts hidden.
 */
package com.robertlevonyan.views.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class Expandable extends LinearLayout {

    private ExpandingListener expandingListener;

    public Expandable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(GONE);
        }
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    public void setExpandingListener(ExpandingListener listener) {
        expandingListener = listener;
    }

    private void toggle() {
        View content = getChildAt(1);
        boolean expand = content.getVisibility() != VISIBLE;
        content.setVisibility(expand ? VISIBLE : GONE);
        if (expandingListener != null) {
            if (expand) {
                expandingListener.onExpanded();
            } else {
                expandingListener.onCollapsed();
            }
        }
    }
}
