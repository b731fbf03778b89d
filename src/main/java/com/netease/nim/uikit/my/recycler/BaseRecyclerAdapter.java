/*
 * Adapts a list of items to RecyclerView rows that all inflate one layout. onCreateViewHolder
 * wraps each inflated row in a BaseRecyclerHolder, and onBindViewHolder passes the holder, the
 * item and its position to the subclass's convert. The list is held by reference, not copied, so
 * changes made to it elsewhere show only after a notify call.
 */
package com.netease.nim.uikit.my.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter of the chat-side screens: one row layout, rows bound by convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    public Context mContext;
    public List<T> mDatas;
    public final int mLayoutId;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public Context getmContext() {
        return mContext;
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position);

    public void removeData(int position) {
        // A position outside 0..size-1 throws from List.remove, and the whole list is redrawn
        // rather than animating one removal.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void updateData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is allowed and counts as zero rows, so onBindViewHolder is not reached for
        // it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
