/*
 * Plain row of public fields, read directly by ArticleAdapter.
 */
package com.android.drinkplus.beans;

/**
 * 文章，存在FinalDb中；pcount为正文，created为作者
 */
public class Article {
	public int id;
	public String title;
	public String created;
	public String pcount;
}
