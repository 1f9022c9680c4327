package com.android.drinkplus.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.beans.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表：标题与作者
 */
public class ArticleAdapter extends RowAdapter<Article> {

	public ArticleAdapter(Context context, ListView listView) {
		super(context, null, R.layout.item_text_article);
	}

	/** 换成新的文章列表并刷新 */
	public void resetData(List<Article> articles) {
		list = articles == null ? new ArrayList<Article>() : articles;
		notifyDataSetChanged();
	}

	@Override
	protected void bind(View row, Article item) {
		((TextView) row.findViewById(R.id.adapter_article_title_tv)).setText(item.title);
		((TextView) row.findViewById(R.id.adapter_article_content_tv)).setText(item.created);
	}
}
