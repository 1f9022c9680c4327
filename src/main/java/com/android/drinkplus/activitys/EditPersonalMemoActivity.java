/*
 * Edits a length-limited profile summary. The caller passes the current text, the limit and a
 * result code in the extras, and a live counter tracks how many characters are left. The finish
 * button uploads the trimmed text. When the server replies with code 0, the text is written into
 * the cached user, the stored User rows are replaced with that user, and the text is returned
 * under "result" with RESULT_OK.
 */
package com.android.drinkplus.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.ProgressDialogMaker;

/**
 * 更改个性签名
 */
public class EditPersonalMemoActivity extends BaseActivity implements
		View.OnClickListener {

	private User user;
	private Context THIS = this;
	private String titleString, mimecontent, resultcontent;
	private EditText signature_et;
	/**
	 * num is the character limit passed by the caller in the extras; it drives both the live
	 * counter and the check on submit.
	 */
	private int num, code;
	private TextView edit_num, editdetail_finish;
	private ImageView editdetail_back;
	private int len;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_personal_memo);

		user = getUser_2();
		// 接收内容
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		mimecontent = bundle.getString("mimecontent");
		num = bundle.getInt("num");
		code = bundle.getInt("resultcode");
		edit_num = (TextView) findViewById(R.id.edit_num);

		signature_et = (EditText) findViewById(R.id.signature_et);
		signature_et.setText(mimecontent);
		resultcontent = signature_et.getText().toString();
		len = resultcontent.length();
		// The counter starts as remaining/limit, so a 12-character summary with a limit of 30
		// shows "18/30".
		len = num - len;
		edit_num.setText(len + "/" + num);

		editdetail_finish = (TextView) findViewById(R.id.editdetail_finish);
		editdetail_finish.setOnClickListener(this);

		editdetail_back = (ImageView) findViewById(R.id.iv_back);
		editdetail_back.setOnClickListener(this);

		// 输入时实时显示剩余字数
		signature_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				resultcontent = signature_et.getText().toString();
				len = resultcontent.length();
				// Within the limit, the remaining count is shown in gray. Beyond it, the excess is
				// shown in red with a minus sign, so 35 characters with a limit of 30 shows
				// "-5/30".
				if (len <= num) {
					len = num - len;
					edit_num.setTextColor(getResources().getColor(R.color.gray));
					edit_num.setText(String.valueOf(len) + "/" + num);
				} else {
					len = len - num;
					edit_num.setTextColor(Color.RED);
					edit_num.setText("-" + String.valueOf(len) + "/" + num);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.editdetail_finish:
			// The limit check uses the trimmed text, so only leading and trailing spaces can push
			// the live counter negative without blocking the save. Text that is too long only
			// shows a toast and keeps the screen open.
			resultcontent = signature_et.getText().toString().trim();
			int length = resultcontent.length();
			if (length > num) {
				Toast.makeText(this, "字数超过限制字数", Toast.LENGTH_LONG).show();
				break;
			}
			SubmitSignature();
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when no user is loaded, since the request needs the user's token. The summary
	 * is URL-encoded into the query string and sent as a PUT, and the progress dialog is shown
	 * before the request starts.
	 */
	private void SubmitSignature() {
		if (user != null) {
			LoadDataFromServer task = new LoadDataFromServer(THIS,
					Constants.SERVER_URLL + "/yuandi/shop/summary?token=" + user.token
							+ "&summary=" + Uri.encode(resultcontent), null);
			ProgressDialogMaker.showProgressDialog(THIS);
			task.getDataByPut(new LoadDataFromServer.DataCallBack() {
				@Override
				public void onDataCallBack(JSONObject data) {
					try {
						ManageLog.i("登录接口返回数据：" + data);
						// This local code shadows the field of the same name. A reply without a
						// code fails when unboxed here and ends in the catch branch with a
						// parse-error toast.
						int code = data.getInteger("code");
						if (code == 0) {
							ManageLog.i("返回设置简介:" + resultcontent);
							Intent resultIntent = new Intent();
							Bundle bundle = new Bundle();
							// 把返回数据存入Intent
							bundle.putString("result", resultcontent);
							resultIntent.putExtras(bundle);
							user.summary = resultcontent;
							// The local User table is cleared before saving, so only the updated
							// user stays stored.
							SysApplication.getDB().deleteAll(User.class);
							SysApplication.getDB().save(user);
							// 设置返回数据
							EditPersonalMemoActivity.this.setResult(
									RESULT_OK, resultIntent);
							// 关闭Activity
							finish();
						} else {
							Toast.makeText(THIS, "服务器繁忙请重试...",
									Toast.LENGTH_SHORT).show();
							ManageLog.i("服务器繁忙请重试..");
						}
					} catch (Exception e) {
						Toast.makeText(THIS, "数据解析错误...", Toast.LENGTH_SHORT)
								.show();
						e.printStackTrace();
					}
				}
			});
		}
	}
}
