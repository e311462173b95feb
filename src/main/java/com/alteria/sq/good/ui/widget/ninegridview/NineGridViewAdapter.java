package com.alteria.sq.good.ui.widget.ninegridview;

import android.content.Context;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Loads each cell of a NineGridView and handles taps on it.
 */
public abstract class NineGridViewAdapter<T> {

    /**
     * Loads item t into the cell's image view.
     */
    public abstract void loadingWayImg(Context context, RoundedImageView imageView, T t);

    /**
     * A cell was tapped; list holds every item shown by the grid. Does nothing by default.
     */
    public void onItemClick(Context context, RoundedImageView imageView, int position, List<T> list) {
    }
}
