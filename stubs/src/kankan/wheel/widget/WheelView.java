/*
 * Stand-in for the kankan android-wheel widget, which no registry serves: a small working
 * replacement written from the app's calls. It shows the adapter's item views in a column over its
 * background, marks the current item with its foreground drawable, shades its top and bottom edge,
 * and a tap on an item makes that item current.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private int foreground;
    private GradientDrawable topShadow, bottomShadow;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        foreground = resource;
        rebuild();
    }

    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * There is no range check: an index outside the adapter is kept, and then no item gets the
     * foreground. Kankan's wheel ignores such an index unless it is cyclic.
     */
    public void setCurrentItem(int index) {
        currentItem = index;
        rebuild();
    }

    /** Shows the visible window of items, kept around the current one. */
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        int first = Math.max(0, Math.min(currentItem - visibleItems / 2, count - visibleItems));
        for (int i = first; i < count && i < first + visibleItems; i++) {
            final int index = i;
            // cachedView is always null, so each rebuild inflates new views, and there is no drag
            // or fling scrolling; kankan's wheel recycles views and scrolls.
            View item = adapter.getItem(i, null, this);
            if (i == currentItem && foreground != 0) {
                item.setBackgroundResource(foreground);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(item);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (topShadow == null || getChildCount() == 0) {
            return;
        }
        int height = getChildAt(0).getHeight() / 2;
        topShadow.setBounds(0, 0, getWidth(), height);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }
}
