/*
 * Gates both of ViewPager's touch entry points on one flag. While the flag is off the pager
 * neither takes touches from its children nor scrolls, so pages change only through code such as
 * the tabs.
 */
package com.ixsalin.dashbord.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; the tabs still change the page.
 */
public class FCViewPager extends ViewPager {
    private boolean enableSwipe = true;

    public FCViewPager(Context context) {
        super(context);
    }

    public FCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits before super, so while swiping is off the event is never intercepted and
        // stays with the child views.
        return enableSwipe && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports the event as not consumed, so the pager does not scroll.
        return enableSwipe && super.onTouchEvent(event);
    }
}
