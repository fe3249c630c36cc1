// Stand-in for SuperAdapter (the adapter library is not served): a RecyclerView adapter over a list, one layout or
// several through IMulItemViewType, an optional header and footer view, item click and long-click listeners
// (their position is the adapter position, the header counting; onBind gets the index in the list). Like the
// library it also serves a ListView (ListAdapter; a ListView keeps its own header and footer views).
package org.byteam.superadapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> implements ListAdapter {
    private static final int TYPE_HEADER = -0x100;
    private static final int TYPE_FOOTER = -0x101;
    private final Context mContext;
    private List<T> mData;
    private final int mLayoutResId;
    private IMulItemViewType<T> mMulItemViewType;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private View mHeader;
    private View mFooter;
    private RecyclerView mRecyclerView;
    private boolean mLoadAnimation;
    private int mLastAnimatedPosition = -1;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        mContext = context;
        mData = items == null ? new ArrayList<T>() : items;
        mLayoutResId = layoutResId;
        mLayoutInflater = LayoutInflater.from(context);
        // Changes reach a ListView's observers as well.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mDataSetObservable.notifyChanged();
            }
        });
    }

    public SuperAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        this(context, items, 0);
        mMulItemViewType = mulItemViewType;
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    private int headerCount() {
        return mHeader == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mData.size() + headerCount() + (mFooter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeader != null && position == 0) return TYPE_HEADER;
        if (mFooter != null && position == getItemCount() - 1) return TYPE_FOOTER;
        int index = position - headerCount();
        return mMulItemViewType == null ? 0 : mMulItemViewType.getItemViewType(index, mData.get(index));
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == TYPE_HEADER) return new SuperViewHolder(mHeader);
        if (viewType == TYPE_FOOTER) return new SuperViewHolder(mFooter);
        int layoutId = mMulItemViewType == null ? mLayoutResId : mMulItemViewType.getLayoutId(viewType);
        final SuperViewHolder holder = new SuperViewHolder(mLayoutInflater.inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION)
                    mItemClickListener.onItemClick(v, viewType, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemLongClickListener == null || position == RecyclerView.NO_POSITION) return false;
                mItemLongClickListener.onItemLongClick(v, viewType, position);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) return;
        int index = position - headerCount();
        onBind(holder, viewType, index, mData.get(index));
        if (mLoadAnimation && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    // Items fade in the first time each position is shown.
    public void enableLoadAnimation() {
        mLoadAnimation = true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void addHeaderView(View header) {
        mHeader = header;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeader;
    }

    public void removeHeaderView() {
        mHeader = null;
        notifyDataSetChanged();
    }

    public boolean hasHeaderView() {
        return mHeader != null;
    }

    public void addFooterView(View footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    public boolean hasFooterView() {
        return mFooter != null;
    }

    public boolean removeFooterView() {
        if (mFooter == null) return false;
        mFooter = null;
        notifyDataSetChanged();
        return true;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data;
    }

    public List<T> getList() {
        return mData;
    }

    public void notifyDataSetHasChanged() {
        notifyDataSetChanged();
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void addAll(List<T> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        if (mData != items) {
            mData.clear();
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        int layoutId = mMulItemViewType == null ? mLayoutResId : mMulItemViewType.getLayoutId(viewType);
        SuperViewHolder holder = convertView == null ? new SuperViewHolder(mLayoutInflater.inflate(layoutId, parent, false)) : (SuperViewHolder) convertView.getTag();
        holder.itemView.setTag(holder);
        onBind(holder, viewType, position, mData.get(position));
        return holder.itemView;
    }

    /**
     * Always reports one view type. SuperAdapter gives a ListView the IMulItemViewType's
     * getViewTypeCount when one is set.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
