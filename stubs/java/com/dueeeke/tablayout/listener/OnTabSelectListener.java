// Stand-in for the tab-layout library's OnTabSelectListener, written from the app's callers
// (DeviceFragment): told when a SegmentTabLayout tab is picked or tapped again.
package com.dueeeke.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
