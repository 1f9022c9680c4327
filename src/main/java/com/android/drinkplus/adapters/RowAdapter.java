package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行一个T的列表适配器：子类给出行布局并绑定一行(null列表视为空)
 */
public abstract class RowAdapter<T> extends BaseAdapter {
	protected final Context mContext;
	protected final LayoutInflater inflater;
	protected List<T> list;
	private final int layout;

	protected RowAdapter(Context context, List<T> list, int layout) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list == null ? new ArrayList<T>() : list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layout, parent, false);
		}
		bind(convertView, getItem(position));
		return convertView;
	}

	protected abstract void bind(View row, T item);
}
