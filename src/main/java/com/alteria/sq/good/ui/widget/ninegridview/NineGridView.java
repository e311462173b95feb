/*
 * Shows up to nine items as equal square RoundedImageView cells. setData copies the items,
 * rebuilds one child per item, hands each to the adapter for loading and chooses a column count.
 * onMeasure then derives the cell size from the width and onLayout places the cells row by row.
 * Taps reach the adapter with the cell's position and the grid's internal item list.
 */
package com.alteria.sq.good.ui.widget.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid of up to 9 items: one item shows as a large square, four as 2 x 2, others in rows of
 * three. The adapter loads each cell and receives taps.
 */
public class NineGridView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * 4 dp rounded to pixels, used both as the spacing between cells and as the corner radius.
     */
    private final int mGap;
    private final List<T> mData = new ArrayList<>();
    private NineGridViewAdapter<T> mAdapter;
    private int mColumns;
    /**
     * Set in onMeasure and read by onLayout, so layout uses the size from the latest measure pass.
     */
    private int mCellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public NineGridViewAdapter<T> getAdapter() {
        return mAdapter;
    }

    public void setAdapter(NineGridViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            // Items past the ninth are dropped, and a null list clears the grid.
            mData.addAll(data.subList(0, Math.min(data.size(), MAX_COUNT)));
        }
        // Cells are rebuilt on every call, so an adapter set afterwards loads nothing until
        // setData runs again.
        removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final RoundedImageView imageView = new RoundedImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(mGap);
            final int position = i;
            imageView.setOnClickListener(v -> {
                // position is captured per cell; mData is the live internal list that the next
                // setData refills.
                if (mAdapter != null) mAdapter.onItemClick(getContext(), imageView, position, mData);
            });
            addView(imageView);
            if (mAdapter != null) mAdapter.loadingWayImg(getContext(), imageView, mData.get(i));
        }
        // One item gives 1 column, 2 give 2, 4 give a 2 x 2 grid, and 3 or 5 to 9 give 3. 0 items
        // give 0, and measuring and layout skip an empty grid.
        mColumns = mData.size() == 4 ? 2 : Math.min(mData.size(), 3);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec size whatever its mode; only the height is computed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (count > 0) {
            int available = width - getPaddingLeft() - getPaddingRight();
            // Three cells and two gaps fill the width: 300 px with a 4 px gap gives (300 - 8) / 3
            // = 97 by integer division.
            mCellSize = (available - 2 * mGap) / 3;
            // A single cell spans two cells and the gap between them: 97 * 2 + 4 = 198.
            if (count == 1) mCellSize = mCellSize * 2 + mGap;
            // Ceiling division: 5 items in 3 columns give (5 + 2) / 3 = 2 rows.
            int rows = (count + mColumns - 1) / mColumns;
            // Gaps fall only between rows, so 2 rows of 97 px give 198 px plus padding; four items
            // keep 97 px cells, making the 2 x 2 block narrower than the width.
            height += rows * mCellSize + (rows - 1) * mGap;
            int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % mColumns and row is i / mColumns: with 3 columns, cell 4 sits at
            // column 1, row 1.
            int left = getPaddingLeft() + (i % mColumns) * (mCellSize + mGap);
            int top = getPaddingTop() + (i / mColumns) * (mCellSize + mGap);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
