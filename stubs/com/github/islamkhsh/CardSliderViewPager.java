// Small replacement for CardSlider's CardSliderViewPager (com.github.islamkhsh): the library is not served.
// A pager that, while attached, moves to the next page every autoSlideTime seconds, wrapping to the first.
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.viewpager2.ViewPager2;

public class CardSliderViewPager extends ViewPager2 {

    /** Told when the adapter is replaced; set by the CardSliderIndicator that follows this pager. */
    Runnable onAdapterSet;

    private int autoSlideTime;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getItemCount());
            }
            scheduleSlide();
        }
    };

    public CardSliderViewPager(Context context) {
        super(context);
    }

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Seconds between automatic page changes; 0 turns them off. */
    public int getAutoSlideTime() {
        return autoSlideTime;
    }

    public void setAutoSlideTime(int autoSlideTime) {
        this.autoSlideTime = autoSlideTime;
        scheduleSlide();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        super.setAdapter(adapter);
        if (onAdapterSet != null) {
            onAdapterSet.run();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(slide);
        super.onDetachedFromWindow();
    }

    private void scheduleSlide() {
        removeCallbacks(slide);
        if (isAttachedToWindow() && autoSlideTime > 0) {
            postDelayed(slide, autoSlideTime * 1000L);
        }
    }
}
