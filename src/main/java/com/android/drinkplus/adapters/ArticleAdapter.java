/*
 * Feeds a ListView with one row per Article, showing its title and its created text. Rows are
 * recycled. A view is inflated only when convertView is null, and its two TextViews are cached in
 * an ArticleRow tag, so later binds just set text. resetData swaps the backing list and triggers a
 * redraw.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.beans.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表：标题与作者
 */
public class ArticleAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount returns 0 before resetData is first called.
	 */
	private List<Article> list = new ArrayList<Article>();
	private LayoutInflater layoutInflater;

	public ArticleAdapter(Context context, ListView listView) {
		layoutInflater = LayoutInflater.from(context);
	}

	/** 换成新的文章列表并刷新 */
	public void resetData(List<Article> articles) {
		// A null argument becomes an empty list; otherwise the caller's list itself is kept, not a
		// copy.
		list = articles == null ? new ArrayList<Article>() : articles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as id, so an id names a slot, not a particular article.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		ArticleRow row = null;
		if (convertView == null) {
			row = new ArticleRow();
			convertView = layoutInflater.inflate(R.layout.item_text_article, group, false);
			row.title = (TextView) convertView.findViewById(R.id.adapter_article_title_tv);
			row.created = (TextView) convertView.findViewById(R.id.adapter_article_content_tv);
			// The tag carries the holder, so a recycled view skips findViewById.
			convertView.setTag(row);
		} else {
			row = (ArticleRow) convertView.getTag();
		}
		row.title.setText(list.get(position).title);
		// created fills the view whose id names the content text.
		row.created.setText(list.get(position).created);
		return convertView;
	}

	class ArticleRow {
		TextView title;
		TextView created;
	}
}
