/*
 * Shows a pull-to-refresh list of articles. The articles come from the server when the network can
 * be used and from a local FinalDb table when it cannot. initView opens the database and loads
 * every stored Article. It then either starts a short countdown that sends the request or fills
 * the adapter from the stored rows. getDataA parses the response's msg string with Gson into
 * listArticle, gives it to the adapter and upserts it through add. onRefresh makes the same choice
 * after a delay. Item clicks read from listArticle, so that field has to hold the same rows the
 * adapter shows.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.adapters.ArticleAdapter;
import com.android.drinkplus.beans.Article;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

public class ArticleActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {
    FinalDb db;
    SwipeRefreshLayout swipe;
    ArticleAdapter adapter;
    ListView listView;
    ProgressBar progressbar;
    /**
     * This starts as an empty list but initView replaces it with the database result, and getDataA
     * later replaces it with the parsed response; the null checks further down guard the database
     * case.
     */
    private List<Article> listArticle = new ArrayList<Article>();
    /**
     * Holds the activity as a Context, so the anonymous timer, Handler and server callbacks can
     * pass it without naming ArticleActivity.this.
     */
    protected Context THIS = this;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        initView();
    }

    /**
     * init操作，创建数据库，初始化加载控件
     */
    private void initView() {
        db = FinalDb.create(THIS, false);
        listView = (ListView) findViewById(R.id.listView);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // The countdown runs 900 ms and ticks every 100 ms. Integer division s / 100 equals 1 only
        // for 100 to 199 ms left. For example, s=850 gives 8 and only shows the progress bar,
        // while s=150 gives 1 and sends the request.
        timer = new CountDownTimer(900, 100) {
            @Override
            public void onTick(long s) {
                if ((s / 100) == 1) {

                    getDataA("https://coding.net/u/sampleuser/p/CodingServer/git/raw/master/apkfolder/item_b.json");
                    Log.e("APIURL:", "https://coding.net/u/sampleuser/p/CodingServer/git/raw/master/apkfolder/item_b.json");
                    // getDataA's callback calls adapter.resetData, so the adapter has to be set
                    // before the response is handled.
                    adapter = new ArticleAdapter(THIS, listView);
                    listView.setAdapter(adapter);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {

            }
        };

        // onTick uses progressbar, so the bar must be found before timer.start runs below.
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        // The where clause "1=1" matches every row, and the results are ordered by id.
        listArticle = db.findAllByWhere(Article.class, "1=1", "id");

        if (NetWorkUtil.networkCanUse(this)) {
            timer.start();
        } else {
            progressbar.setVisibility(View.GONE);
            // When offline with a null or empty cache, no adapter is set and the list stays blank
            // with the progress bar hidden.
            if (listArticle != null && listArticle.size() != 0) {
                adapter = new ArticleAdapter(this, listView);
                listView.setAdapter(adapter);
                adapter.resetData(listArticle);
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listArticle directly. pcount goes out as CONTENT, created as
                // AUTHOR and title as TITLE to ArticleContentActivity.
                String content = listArticle.get(position).pcount;
                String author = listArticle.get(position).created;
                String title = listArticle.get(position).title;
                Intent it = new Intent(THIS, ArticleContentActivity.class);
                it.putExtra("CONTENT", content);
                it.putExtra("AUTHOR", author);
                it.putExtra("TITLE", title);
                startActivity(it);
            }
        });
    }

    private void getDataA(String jsonurl) {
        Map<String, String> map = new HashMap<>();
        // The request goes to SERVER_URLL plus the shop login path with an empty parameter map.
        LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/shop/login", map);
        task.getDataByGet(new LoadDataFromServer.DataCallBack() {
            @Override
            public void onDataCallBack(JSONObject data) {
                try {
                    // Code 1 loads the articles. Codes 2 and 3 and any other value each show their
                    // own toast. Every branch hides the progress bar.
                    int code = data.getInteger("code");
                    if (code == 1) {
                        Log.e("", "200");
                        Type type = new TypeToken<List<Article>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // msg is read as a String holding a JSON array. The TypeToken keeps the
                        // List<Article> element type that a plain class literal would lose to
                        // erasure.
                        listArticle = gson.fromJson((String) data.get("msg"), type);
                        adapter.resetData(listArticle);
                        // The rows are shown before they are saved, so a slow database write does
                        // not hold back the display.
                        add(listArticle);
                        progressbar.setVisibility(View.GONE);
                    } else if (code == 2) {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(THIS, "账号或密码错误...", Toast.LENGTH_SHORT).show();
                    }else if(code == 3){
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(THIS, "服务器端注册失败...", Toast.LENGTH_SHORT).show();
                    }else {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(THIS, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(THIS, "数据解析错误...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The work runs after 1500 ms. setRefreshing(false) at the end of the Runnable stops the
        // swipe spinner on both the online and offline paths.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetWorkUtil.networkCanUse(THIS)) {
                    getDataA("https://coding.net/u/sampleuser/p/CodingServer/git/raw/master/apkfolder/item_b.json");
                    adapter = new ArticleAdapter(THIS, listView);
                    listView.setAdapter(adapter);
                } else {
                    Toast.makeText(THIS, "网络连接失败..", Toast.LENGTH_LONG).show();
                    progressbar.setVisibility(View.GONE);
                    if (listArticle != null && listArticle.size() != 0) {
                        adapter = new ArticleAdapter(THIS, listView);
                        listView.setAdapter(adapter);
                        adapter.resetData(listArticle);
                    }
                }
                swipe.setRefreshing(false);
            }
        }, 1500);
    }

    /**
     * Upserts each article by id. Rows not yet stored are saved and existing ones are updated, so
     * fetching again does not create duplicates.
     */
    private void add(List<Article> articles) {
        Article tmpArticle;
        Article oldArticle;
        // The guard checks the listArticle field, not the articles parameter; getDataA passes that
        // same field, so a null or empty response saves nothing.
        if (listArticle == null || listArticle.size() <= 0) {

            return;
        }
        for (int i = 0; i < articles.size(); i++) {
            tmpArticle = articles.get(i);
            oldArticle = db.findById(tmpArticle.id, Article.class);
            if (oldArticle == null) {
                db.save(tmpArticle);
            } else {
                db.update(tmpArticle);
            }
        }
    }
}
