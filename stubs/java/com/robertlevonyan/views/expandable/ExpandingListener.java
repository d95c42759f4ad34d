/*
 * Small working replacement for the Expandable view library (not served by any registry): told
 * when an Expandable opens or closes.
 */
package com.robertlevonyan.views.expandable;

public interface ExpandingListener {
    void onExpanded();

    void onCollapsed();
}
