package com.ObdeRex.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List of T. The context and the list live in a ListHolder reached through
 * getAdapter(); changing the list does not refresh the view, the caller calls
 * notifyDataSetChanged.
 */
public abstract class ZBaseAdapter<T> extends BaseAdapter {

    private final ListHolder<T> holder;

    public ZBaseAdapter(Context context) {
        // A fresh ArrayList, so the ListHolder methods can add to it and remove from it.
        this(context, new ArrayList<T>());
    }

    public ZBaseAdapter(Context context, List<T> list) {
        // The list is kept as given, not copied. A caller's later changes show up after
        // notifyDataSetChanged.
        holder = new ListHolder<>(context, list);
    }

    public ListHolder<T> getAdapter() {
        return holder;
    }

    @Override
    public int getCount() {
        return holder.getList().size();
    }

    @Override
    public T getItem(int position) {
        return holder.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when a row before it is removed.
        return position;
    }

    /**
     * The context and the rows of a ZBaseAdapter.
     */
    public static class ListHolder<T> {
        private final Context context;
        private List<T> list;

        ListHolder(Context context, List<T> list) {
            this.context = context;
            this.list = list;
        }

        public Context getContext() {
            return context;
        }

        public T getItem(int position) {
            return list.get(position);
        }

        public List<T> getList() {
            return list;
        }

        /**
         * The adapter uses this list itself from now on, not a copy.
         */
        public void setList(List<T> list) {
            this.list = list;
        }

        public void addDatasToLast(List<T> datas) {
            list.addAll(datas);
        }

        public void delData(int position) {
            // position is an int, so List.remove(int) removes by index, not by value.
            list.remove(position);
        }

        /**
         * Empties the current list in place.
         */
        public void destroyList() {
            // This clears the list object itself, so a list handed in by the caller is emptied
            // too.
            list.clear();
        }
    }
}
