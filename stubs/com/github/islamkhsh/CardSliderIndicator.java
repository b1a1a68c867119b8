// Small replacement for CardSlider's CardSliderIndicator (com.github.islamkhsh): the library is not served.
// A row of dots, one per page of the nearest CardSliderViewPager, the current page's dot darker.
package com.github.islamkhsh;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.viewpager2.ViewPager2;

public class CardSliderIndicator extends LinearLayout {

    private static final int DOT_DP = 8;
    private static final int SELECTED_COLOR = 0xFF555555;
    private static final int UNSELECTED_COLOR = 0xFFCCCCCC;

    /** The pager followed while attached. */
    private CardSliderViewPager pager;
    /** The pager this indicator registered its page callback with (a callback cannot be removed). */
    private CardSliderViewPager pagerWithCallback;
    /** The adapter observed for item count changes. */
    private RecyclerView.Adapter<?> observedAdapter;

    private final Runnable redraw = this::drawDots;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            drawDots();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            drawDots();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            drawDots();
        }
    };

    public CardSliderIndicator(Context context) {
        this(context, null);
    }

    public CardSliderIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        pager = findNearestPager();
        if (pager == null) return;
        if (pagerWithCallback != pager) {
            pagerWithCallback = pager;
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    drawDots();
                }
            });
        }
        pager.onAdapterSet = redraw;
        drawDots();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null && pager.onAdapterSet == redraw) {
            pager.onAdapterSet = null;
        }
        observe(null);
        pager = null;
        super.onDetachedFromWindow();
    }

    /** Searches the parent's subtree, then the grandparent's, and so on. */
    private CardSliderViewPager findNearestPager() {
        for (ViewParent parent = getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            CardSliderViewPager found = findIn((View) parent);
            if (found != null) return found;
        }
        return null;
    }

    private static CardSliderViewPager findIn(View view) {
        if (view instanceof CardSliderViewPager) return (CardSliderViewPager) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CardSliderViewPager found = findIn(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void observe(RecyclerView.Adapter<?> adapter) {
        if (adapter == observedAdapter) return;
        if (observedAdapter != null) observedAdapter.unregisterAdapterDataObserver(dataObserver);
        observedAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
    }

    private void drawDots() {
        if (pager == null) return;
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        observe(adapter);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (getChildCount() != count) {
            removeAllViews();
            int size = Math.round(DOT_DP * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                addView(dot, params);
            }
        }
        int current = pager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? SELECTED_COLOR : UNSELECTED_COLOR);
            getChildAt(i).setBackground(shape);
        }
    }
}
