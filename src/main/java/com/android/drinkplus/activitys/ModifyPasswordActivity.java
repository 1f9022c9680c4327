/*
 * Lets the logged-in user change their password. The confirm button runs modify, which validates
 * the fields against the cached user. It then sends the mobile number, the DES-encrypted old and
 * new passwords and the user token to the changepassword endpoint with a PUT. On a code 0 reply,
 * the new password is written into the locally stored User and message 0 goes to mhandler, which
 * shows a toast and closes the screen. The user loaded in onCreate is shared by the validation,
 * the request and the callback.
 */
package com.android.drinkplus.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.DesUtil;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.ProgressDialogMaker;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_back;
    EditText et_old_password, et_new_password1, et_new_password2;
    private Button confirmBtn;
    private Context THIS = this;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);

        et_old_password = (EditText) findViewById(R.id.et_old_password);
        et_new_password1 = (EditText) findViewById(R.id.edit_new_password1);
        et_new_password2 = (EditText) findViewById(R.id.edit_new_password2);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        confirmBtn = (Button) findViewById(R.id.btn_login);
        confirmBtn.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        user = getUser_2();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
        	finish();
            break;
        case R.id.btn_login:
            modify();
            break;
        }
    }

    private void modify() {
        // If a user exists and validation fails, nothing more happens, because checkDataValid has
        // already shown its toasts and cleared the fields. A null user skips validation, which
        // reads the user's password, and only logs.
        if (user != null && !checkDataValid()) {

        } else {
            if (user == null) {
                ManageLog.i("user == null !!");
            } else {
                mhandler.sendEmptyMessage(1);
                Map<String, String> pairs = new HashMap<String, String>();
                String newpassword = et_new_password1.getEditableText().toString();
                pairs.put("mobile", user.getMobile());
                try {
                    // The old password sent is the cached user's password, not the field text.
                    // Validation has already required the two to be equal.
                    pairs.put("oldPassword", DesUtil.encrypt(user.getPassword()));
                    pairs.put("password", DesUtil.encrypt(newpassword));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ProgressDialogMaker.showProgressDialog(THIS);
                // The token goes in the query string and the form pairs go in the PUT body. The
                // callback receives the parsed JSON reply.
                LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/shopapi/shop/changepassword?token=" + user.getToken(), pairs);
                task.getDataByPut(new LoadDataFromServer.DataCallBack() {

                    @Override
                    public void onDataCallBack(JSONObject data) {

                        try {
                            ManageLog.i("接口返回数据：" + data);
                            // fastjson's getInteger returns null when "code" is missing. Unboxing
                            // that null throws, so the catch shows the parse-error toast. Any code
                            // other than 0 shows the busy toast.
                            int code = data.getInteger("code");
                            if (code == 0) {
                                data.getJSONObject("data");
                                // The local User table is cleared and then given this single
                                // updated user, so later reads of the stored user see the new
                                // password.
                                user.setPassword(newpassword);
                                SysApplication.getDB().deleteAll(User.class);
                                SysApplication.getDB().save(user);
                                mhandler.sendEmptyMessage(0);

                            } else {
                                Toast.makeText(THIS,
                                        "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
                                ManageLog.i("服务器繁忙请重试..");
                            }

                        } catch (Exception e) {
                            Toast.makeText(THIS, "数据解析错误...", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                });
            }

        }
    }

    /**
     * Checks two rules and reports each failure, not just the first. It returns false if either
     * fails. Example: the old password is correct but the new entries are "abc" and "abd": the
     * mismatch toast shows, all three fields are cleared, and the result is false. There is no
     * length check, so two empty new-password fields pass the second rule.
     */
    boolean checkDataValid() {
        boolean isValid = true;
        // Compares the typed old password as plain text with the password held in the cached user.
        if (!et_old_password.getText().toString().equals(user.getPassword())) {
            Toast.makeText(ModifyPasswordActivity.this,"原密码输入错误，请重新输入",Toast.LENGTH_LONG).show();
            et_old_password.setText("");
            isValid = false;
        }
        if (!et_new_password1.getText().toString().equals(et_new_password2.getText().toString())) {
            Toast.makeText(ModifyPasswordActivity.this,"两次密码输入不一样，请重新输入",Toast.LENGTH_LONG).show();
            et_new_password1.setText("");
            et_new_password2.setText("");
            et_old_password.setText("");
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 点击返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    /**
     * Only message 0 is acted on: it shows the success toast and finishes the activity.
     */
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(THIS, "修改密码成功!", Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
	
    };

}
