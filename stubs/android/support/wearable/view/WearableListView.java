/*
 * Stand-in for the Wear support library's WearableListView, which is not served here, built on the
 * framework's ListView. Rows come from an Adapter of ViewHolders; a tap on a row reaches the
 * ClickListener with that row's holder. After each layout or scroll the row nearest the middle is
 * the central one: rows that implement OnCenterProximityListener hear whether they are it, and the
 * scroll listeners hear the scroll offset and the central position when they change.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In this stub the list is built on ListView, unlike the support library, where WearableListView
 * extends RecyclerView, so ListView's own layout, recycling and click handling apply here.
 */
public class WearableListView extends ListView {
    private final List<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
    private Adapter mAdapter;
    private int mScroll = 0;
    private int mCentralPosition = -1;

    public WearableListView(Context context) {
        this(context, null);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                for (OnScrollListener listener : mScrollListeners) {
                    listener.onScrollStateChanged(scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                onRowsMoved();
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter.mListAdapter);
    }

    /**
     * This stub never calls onTopEmptyRegionClick, which the library calls on a tap in the empty
     * region above the first row.
     */
    public void setClickListener(final ClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onClick(mAdapter.mHolders.get(view));
            }
        });
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    private void onRowsMoved() {
        if (getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int scroll = getFirstVisiblePosition() * first.getHeight() - first.getTop();
        int central = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (distanceToMiddle(getChildAt(i)) < distanceToMiddle(getChildAt(central))) {
                central = i;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof OnCenterProximityListener) {
                OnCenterProximityListener row = (OnCenterProximityListener) getChildAt(i);
                if (i == central) {
                    row.onCenterPosition(true);
                } else {
                    row.onNonCenterPosition(true);
                }
            }
        }
        central += getFirstVisiblePosition();
        for (OnScrollListener listener : mScrollListeners) {
            if (scroll != mScroll) {
                listener.onScroll(scroll - mScroll);
                listener.onAbsoluteScrollChange(scroll);
            }
            if (central != mCentralPosition) {
                listener.onCentralPositionChanged(central);
            }
        }
        mScroll = scroll;
        mCentralPosition = central;
    }

    private int distanceToMiddle(View row) {
        return Math.abs((row.getTop() + row.getBottom()) / 2 - getHeight() / 2);
    }

    public abstract static class Adapter {
        final Map<View, ViewHolder> mHolders = new HashMap<View, ViewHolder>();

        final BaseAdapter mListAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = mHolders.get(convertView);
                if (holder == null) {
                    holder = onCreateViewHolder(parent, 0);
                    mHolders.put(holder.itemView, holder);
                }
                onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public void notifyDataSetChanged() {
            mListAdapter.notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public interface ClickListener {
        void onClick(ViewHolder viewHolder);

        void onTopEmptyRegionClick();
    }

    public interface OnScrollListener {
        void onScroll(int scroll);

        void onAbsoluteScrollChange(int scroll);

        void onScrollStateChanged(int scrollState);

        void onCentralPositionChanged(int centralPosition);
    }

    public interface OnCenterProximityListener {
        void onCenterPosition(boolean animate);

        void onNonCenterPosition(boolean animate);
    }
}
