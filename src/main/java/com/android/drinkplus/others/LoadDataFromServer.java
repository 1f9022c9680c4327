/*
 * Wraps one HTTP call to a server and hands the parsed JSON reply to a DataCallBack on the thread
 * that started the call. Each of the four request methods follows the same path. It builds a
 * Handler bound to the caller's Looper and checks the network. A worker thread then enqueues an
 * OkHttp call, and that call posts the raw reply (what 111) or a failure (what 112) back to the
 * Handler. The Handler parses the reply. When the reply's code is 111, it clears the stored user's
 * token, stops push work and restarts at the login screen before invoking the callback. The
 * request body comes from whichever of map or map_obj the chosen constructor filled.
 */
package com.android.drinkplus.others;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.drinkplus.activitys.NewLoginActivity;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.android.drinkplus.views.DialogMaker;
import com.baidu.android.pushservice.PushManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 数据加载封装类
 *
 */
public class LoadDataFromServer {

    /**
     * Full request address, used as given and also echoed in every error toast and log line.
     */
    private String url;
    /**
     * String parameters; the request methods serialize them with fastjson as the JSON body.
     */
    private Map<String, String> map = null;
    /**
     * Object-valued parameters; when non-null, this map's JSON replaces any body built from map,
     * though no constructor sets both.
     */
    private Map<String, Object> map_obj = null;
    /**
     * Set only by the four-argument constructor; the request methods never read it.
     */
    private List<String> members = new ArrayList<String>();
    /**
     * True only when the instance was built through the constructor that takes members.
     */
    private boolean has_Array = false;
    /**
     * Used for toasts and to start the login activity, so it must stay valid until the reply
     * arrives.
     */
    Context context;


    /**
     * No parameters: POST then sends an empty string, PUT an empty body, and DELETE no body at
     * all.
     */
    public LoadDataFromServer(Context context, String url) {
        this.url = url;
        has_Array = false;
        this.context = context;
    }

    /**
     * The map is kept by reference, so later changes by the caller show up in the body if they
     * happen before the worker thread serializes it.
     */
    public LoadDataFromServer(Context context, String url, Map<String, String> map) {
        this.url = url;
        this.map = map;
        has_Array = false;
        this.context = context;
    }

    /**
     * Same body as the map constructor; members only sets the has_Array flag.
     */
    public LoadDataFromServer(Context context, String url, Map<String, String> map, List<String> members) {
        this.url = url;
        this.map = map;
        this.members = members;
        has_Array = true;
        this.context = context;
    }

    /**
     * Parameter order (map before url) is what tells this overload apart from the three-argument
     * String map one.
     */
    public LoadDataFromServer(Context context, Map<String, Object> map_obj, String url) {
        this.url = url;
        this.map_obj = map_obj;
        has_Array = false;
        this.context = context;
    }

    /**
     * Sends map or map_obj as the POST body and delivers the parsed reply to dataCallBack on the
     * caller's thread; nothing is delivered when the network check fails.
     */
    @SuppressLint("HandlerLeak")
    public void getDataByPost(final DataCallBack dataCallBack) {

        // The no-argument Handler binds to the current thread's Looper, so this method must be
        // called from a thread that has one, normally the UI thread.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                // With a null dataCallBack a successful reply is dropped entirely, and the
                // progress dialog is not dismissed either.
                if (msg.what == 111 && dataCallBack != null) {
                    JSONObject jsonObject;
                    try {
                        // Non-JSON text throws and ends up in the catch below; a parse that yields
                        // null is turned into a code -1 object so the callback still gets a
                        // non-null value.
                        jsonObject = JSON.parseObject(msg.obj.toString());
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                            jsonObject.put("code", -1);
                            ManageLog.i("访问服务器出错...,url = " + url);
                        }
                        // Server code 111 forces a logout: the user keeps its other fields but
                        // loses its token, and it becomes the only User row stored. A missing code
                        // reads as 0 here and does not match.
                        if (jsonObject.getIntValue("code") == 111) {
                            User user = SysApplication.getInstance().getUser_2();
                            user.token = "";
                            SysApplication.getDB().deleteAll(User.class);
                            SysApplication.getDB().save(user);
                            Intent intent = new Intent();
                            intent.setClass(context, NewLoginActivity.class);
                            //这句话必须加上才能开启一个新的Activity
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Push work is stopped before the login screen opens, so no pushes
                            // arrive for the logged-out session.
                            PushManager.stopWork(SysApplication.getAppContext());
                            context.startActivity(intent);
                        }
                        // The callback still runs after a forced logout and receives the same
                        // object, so callers may see code 111 and must cope with the login screen
                        // already starting.
                        dataCallBack.onDataCallBack(jsonObject);
                        ProgressDialogMaker.dismissProgressDialog();
                    } catch (Exception e) {
                        // Reached for parse errors and also for any exception thrown inside the
                        // caller's callback.
                        Toast.makeText(context, "访问服务器出错...,url = " + url, Toast.LENGTH_LONG).show();
                        ManageLog.i("访问服务器出错...,url = " + url);
                        DialogMaker.dismissProgressDialog();
                        ProgressDialogMaker.dismissProgressDialog();
                        ManageLog.i(e.getMessage());
                    }
                } else if (msg.what == 112) {
                    ProgressDialogMaker.dismissProgressDialog();
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(context, "访问服务器出错...,url = " + url, Toast.LENGTH_LONG).show();
                    ManageLog.i("访问服务器出错...,url = " + url);
                }
            }
        };

        // The Handler is already built, but on this early return nothing is posted to it and the
        // callback never runs.
        boolean network = NetWorkUtil.isNetAvailable(SysApplication.getAppContext());
        if (!network) {
            ProgressDialogMaker.dismissProgressDialog();
            Toast.makeText(SysApplication.getAppContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        // The thread only builds and enqueues the call; OkHttp runs it on its own threads, so this
        // thread finishes almost at once.
        new Thread() {
            @Override
            public void run() {

                // The JSON body is sent with this content type, not application/json as in
                // getDataByPut.
                final MediaType JSON_TYPE = MediaType.parse("text/x-markdown; charset=utf-8");

                String json_body = "";
                // Empty string by default, so a POST with no parameters still has a body, of zero
                // length.
                if (map != null) {
                    json_body = JSON.toJSONString(map);
                }

                if (map_obj != null) {
                    json_body = JSON.toJSONString(map_obj);
                }

                ManageLog.i("params：" + json_body);
                ManageLog.i("url：" + url);
                // For example, map {"id":"5"} becomes the body {"id":"5"}.
                RequestBody body = RequestBody.create(JSON_TYPE, json_body);

                ManageLog.i("body：" + body);

                Request request = new Request.Builder().url(url).post(body).build();

                ManageLog.i("request：" + request);
                // A new client is made for every request, so no connection pool is shared between
                // calls.
                OkHttpClient client = new OkHttpClient();

                ManageLog.i("client：" + client);

                Call call = client.newCall(request);

                ManageLog.i("call：" + call);
                // onResponse fires for any HTTP status, so an error status with a body is still
                // handed over as message 111 and parsed.
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ManageLog.i("response" + response);
                        // The body can be read only once; the text is passed on as msg.obj for
                        // parsing on the Handler's thread.
                        String res = response.body().string();
                        ManageLog.i("网络请求返回数据：" + res);
                        Message msg = new Message();
                        msg.what = 111;
                        msg.obj = res;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ManageLog.i("网络请求出错：" + e.getMessage());
                        // Only the message code is sent; the exception text stays in the log.
                        handler.sendEmptyMessage(112);
                        DialogMaker.dismissProgressDialog();
                    }
                });


            }
        }.start();

    }


    /**
     * Same flow as getDataByPost, but sends a GET to url with no body, so any map or map_obj is
     * not sent.
     */
    @SuppressLint("HandlerLeak")
    public void getDataByGet(final DataCallBack dataCallBack) {

        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 111 && dataCallBack != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = JSON.parseObject(msg.obj.toString());
                        // Logs both the parsed object and the raw text, which helps when parsing
                        // gives null.
                        ManageLog.i("jsonObject = " + jsonObject + " ; msg.obj = " + msg.obj);
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                            jsonObject.put("code", -1);
                            ManageLog.i("访问服务器出错...,url = " + url);
                        }
                        if (jsonObject.getIntValue("code") == 111) {
                            User user = SysApplication.getInstance().getUser_2();
                            user.token = "";
                            SysApplication.getDB().deleteAll(User.class);
                            SysApplication.getDB().save(user);
                            Intent intent = new Intent();
                            intent.setClass(context, NewLoginActivity.class);
                            //这句话必须加上才能开启一个新的Activity
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PushManager.stopWork(SysApplication.getAppContext());
                            context.startActivity(intent);
                        }
                        dataCallBack.onDataCallBack(jsonObject);
                        ProgressDialogMaker.dismissProgressDialog();
                    } catch (Exception e) {
                        // Unlike the POST path, a parse or callback exception here shows no toast,
                        // only logs.
                        DialogMaker.dismissProgressDialog();
                        ProgressDialogMaker.dismissProgressDialog();
                        ManageLog.i(e.getMessage());
                        ManageLog.i("访问服务器出错...,url = " + url);
                    }
                } else if (msg.what == 112) {
                    // Unlike the POST path, only ProgressDialogMaker's dialog is dismissed here;
                    // onFailure also dismisses DialogMaker's dialog.
                    ProgressDialogMaker.dismissProgressDialog();
                    Toast.makeText(context, "访问服务器出错...,url = " + url, Toast.LENGTH_LONG).show();
                    ManageLog.i("访问服务器出错...,url = " + url);
                }
            }
        };
        boolean network = NetWorkUtil.isNetAvailable(SysApplication.getAppContext());
        if (!network) {
            ProgressDialogMaker.dismissProgressDialog();
            Toast.makeText(SysApplication.getAppContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread() {
            @Override
            public void run() {

                ManageLog.i("url：" + url);
                // Query parameters must already be inside url; none of the maps are used for GET.
                Request request = new Request.Builder().url(url).get().build();

                OkHttpClient client = new OkHttpClient();
                Call call = client.newCall(request);
                ManageLog.i("url：" + url);
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String res = response.body().string();
                        ManageLog.i("网络请求返回数据：" + res);
                        Message msg = new Message();
                        msg.what = 111;
                        msg.obj = res;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ManageLog.i("网络请求出错：" + e.getMessage());
                        handler.sendEmptyMessage(112);
                        DialogMaker.dismissProgressDialog();
                    }
                });
            }
        }.start();
    }


    /**
     * Same flow as getDataByPost, but issues a PUT whose body is declared as application/json.
     */
    @SuppressLint("HandlerLeak")
    public void getDataByPut(final DataCallBack dataCallBack) {

        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 111 && dataCallBack != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = JSON.parseObject(msg.obj.toString());
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                            jsonObject.put("code", -1);
                            ManageLog.i("访问服务器出错...,url = " + url);
                        }
                        if (jsonObject.getIntValue("code") == 111) {
                            User user = SysApplication.getInstance().getUser_2();
                            user.token = "";
                            SysApplication.getDB().deleteAll(User.class);
                            SysApplication.getDB().save(user);
                            Intent intent = new Intent();
                            intent.setClass(context, NewLoginActivity.class);
                            //这句话必须加上才能开启一个新的Activity
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PushManager.stopWork(SysApplication.getAppContext());
                            context.startActivity(intent);
                        }
                        dataCallBack.onDataCallBack(jsonObject);
                        ProgressDialogMaker.dismissProgressDialog();
                    } catch (Exception e) {
                        DialogMaker.dismissProgressDialog();
                        ProgressDialogMaker.dismissProgressDialog();
                        Toast.makeText(context, "访问服务器出错...,url = " + url, Toast.LENGTH_LONG).show();
                        ManageLog.i("访问服务器出错...,url = " + url);
                        ManageLog.i(e.getMessage());
                    }
                } else if (msg.what == 112) {
                    ProgressDialogMaker.dismissProgressDialog();
                    Toast.makeText(context, "访问服务器出错...,url = " + url, Toast.LENGTH_LONG).show();
                    ManageLog.i("访问服务器出错...,url = " + url);
                }
            }
        };
        boolean network = NetWorkUtil.isNetAvailable(SysApplication.getAppContext());
        if (!network) {
            ProgressDialogMaker.dismissProgressDialog();
            Toast.makeText(SysApplication.getAppContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread() {
            @Override
            public void run() {
                // PUT is the only method here that labels its body as application/json.
                final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

                // Starts as null rather than an empty string, so the no-parameters case is handled
                // by the check below.
                String json_body = null;
                if (map != null) {
                    json_body = JSON.toJSONString(map);
                }

                if (map_obj != null) {
                    json_body = JSON.toJSONString(map_obj);
                }
                ManageLog.i("url：" + url);
                // PUT requires a body in OkHttp, so a missing or empty JSON string becomes an
                // empty body instead of null.
                RequestBody body = json_body != null && !TextUtils.isEmpty(json_body) ? RequestBody.create(
                        JSON_TYPE, json_body) : RequestBody.create(JSON_TYPE, "");
                ManageLog.i("params：" + json_body + " ; body = " + body);
                Request request = new Request.Builder().url(url).put(body).build();
                OkHttpClient client = new OkHttpClient();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String res = response.body().string();
                        ManageLog.i("网络请求返回数据：" + res);
                        Message msg = new Message();
                        msg.what = 111;
                        msg.obj = res;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ManageLog.i("网络请求出错：" + e.getMessage());
                        handler.sendEmptyMessage(112);
                        DialogMaker.dismissProgressDialog();
                    }
                });

            }
        }.start();
    }


    /**
     * Same flow as getDataByPost, but issues a DELETE, with a body only when there are parameters.
     */
    @SuppressLint("HandlerLeak")
    public void getDataByDelete(final DataCallBack dataCallBack) {

        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 111 && dataCallBack != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = JSON.parseObject(msg.obj.toString());
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                            jsonObject.put("code", -1);
                            ManageLog.i("访问服务器出错...,url = " + url);
                        }
                        if (jsonObject.getIntValue("code") == 111) {
                            User user = SysApplication.getInstance().getUser_2();
                            user.token = "";
                            SysApplication.getDB().deleteAll(User.class);
                            SysApplication.getDB().save(user);
                            Intent intent = new Intent();
                            intent.setClass(context, NewLoginActivity.class);
                            //这句话必须加上才能开启一个新的Activity
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PushManager.stopWork(SysApplication.getAppContext());
                            context.startActivity(intent);
                        }
                        // Here the dialog is dismissed before the callback, so the callback may
                        // show a new dialog without it being closed right after.
                        ProgressDialogMaker.dismissProgressDialog();
                        dataCallBack.onDataCallBack(jsonObject);
                    } catch (Exception e) {
                        ProgressDialogMaker.dismissProgressDialog();
                        Toast.makeText(context, "访问服务器出错...,url = " + url, Toast.LENGTH_LONG).show();
                        ManageLog.i("访问服务器出错...,url = " + url);
                        DialogMaker.dismissProgressDialog();
                        ManageLog.i(e.getMessage());
                    }
                } else if (msg.what == 112) {
                    // This failure branch shows the toast but writes no log line.
                    ProgressDialogMaker.dismissProgressDialog();
                    Toast.makeText(context, "访问服务器出错...,url = " + url, Toast.LENGTH_LONG).show();
                }
            }
        };
        boolean network = NetWorkUtil.isNetAvailable(SysApplication.getAppContext());
        if (!network) {
            ProgressDialogMaker.dismissProgressDialog();
            Toast.makeText(SysApplication.getAppContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread() {
            @Override
            public void run() {
                // The optional DELETE body uses the same markdown content type as POST.
                final MediaType JSON_TYPE = MediaType.parse("text/x-markdown; charset=utf-8");

                String json_body = null;
                if (map != null) {
                    json_body = JSON.toJSONString(map);
                }

                if (map_obj != null) {
                    json_body = JSON.toJSONString(map_obj);
                }
                ManageLog.i("url：" + url);
                // A null body here selects the bodyless DELETE below; an empty serialization such
                // as "" counts as no body.
                RequestBody body = json_body != null && !TextUtils.isEmpty(json_body) ? RequestBody.create(
                        JSON_TYPE, json_body) : null;
                ManageLog.i("params：" + json_body + " ; body = " + body);
                Request request;
                // For example, with no maps the request is a plain DELETE; with map {"id":"5"} it
                // carries that JSON.
                if (body == null) {
                    request = new Request.Builder().url(url).delete().build();
                } else {
                    request = new Request.Builder().url(url).delete(body).build();
                }
                OkHttpClient client = new OkHttpClient();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String res = response.body().string();
                        ManageLog.i("网络请求返回数据：" + res);
                        Message msg = new Message();
                        msg.what = 111;
                        msg.obj = res;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(112);
                        ManageLog.i("网络请求出错：" + e.getMessage());
                        // Message 112 also dismisses ProgressDialogMaker's dialog on the Handler's
                        // thread, so both dialogs are closed.
                        DialogMaker.dismissProgressDialog();
                    }
                });
            }
        }.start();
    }


    /**
     * 得到有效jsonStr(避免开头的特殊编码)
     */
    private String jsonTokener(String in) {
        // consume an optional byte order mark (BOM) if it exists
        if (in != null && in.startsWith("\ufeff")) {
            in = in.substring(1);
        }
        return in;
    }

    /**
     * Callers implement this to receive the parsed reply on the thread that started the request.
     */
    public interface DataCallBack {
        /**
         * data is never null: an unparseable-to-null reply arrives as an object whose code is -1.
         */
        void onDataCallBack(JSONObject data);
    }
}
