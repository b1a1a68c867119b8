// Small replacement for CardSlider's CardSliderAdapter (com.github.islamkhsh): the library is not served.
// Subclasses bind their pages in bindVH.
package com.github.islamkhsh;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CardSliderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        bindVH(holder, position);
    }

    public abstract void bindVH(VH holder, int position);
}
