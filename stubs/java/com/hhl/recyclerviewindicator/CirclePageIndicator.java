// Stand-in for RecyclerViewIndicator com.hhl.recyclerviewindicator.CirclePageIndicator.
package com.hhl.recyclerviewindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of dots under a paged RecyclerView, one per page, the current page's filled. A page is
 * pageColumn columns wide (a column of a horizontal grid holds spanCount items).
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    private RecyclerView recyclerView;
    private int pageColumn = 1;
    private int currentPage;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            updateCurrentPage();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    private RecyclerView.Adapter<?> observedAdapter;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The radius is fixed at 3 dp and the colours come from the theme's accent colour; attrs
        // and defStyle only reach the View superclass. The library's indicator, like the
        // ViewPagerIndicator one it follows, reads its radius and colours from those attributes.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int fillColor = Color.DKGRAY;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        fillColor = a.getColor(0, fillColor);
        a.recycle();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.argb(0x40, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            observedAdapter = recyclerView.getAdapter();
            if (observedAdapter != null) {
                observedAdapter.registerAdapterDataObserver(dataObserver);
            }
        }
        updateCurrentPage();
        requestLayout();
        invalidate();
    }

    /**
     * The number of columns a page holds.
     */
    public void setPageColumn(int pageColumn) {
        this.pageColumn = Math.max(1, pageColumn);
        updateCurrentPage();
        requestLayout();
        invalidate();
    }

    /**
     * Recounts the pages after the list's data changed.
     */
    public void notifyDataSetChanged() {
        updateCurrentPage();
        requestLayout();
        invalidate();
    }

    /**
     * Marks the page as the current one; the list itself is not scrolled.
     */
    public void setCurrentItem(int page) {
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        invalidate();
    }

    private int getPageCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        int itemsPerColumn = 1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            itemsPerColumn = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        int columns = (itemCount + itemsPerColumn - 1) / itemsPerColumn;
        return (columns + pageColumn - 1) / pageColumn;
    }

    private void updateCurrentPage() {
        if (recyclerView == null) {
            return;
        }
        boolean horizontal = recyclerView.getLayoutManager() == null
                || recyclerView.getLayoutManager().canScrollHorizontally();
        int pageLength = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
        int offset = horizontal ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
        int page = pageLength > 0 ? Math.round((float) offset / pageLength) : 0;
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        if (page != currentPage) {
            currentPage = page;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float spacing = radius * 4;
        float totalWidth = (count - 1) * spacing;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, y, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }
}
