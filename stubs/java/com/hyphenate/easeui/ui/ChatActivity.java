// Stand-in for EaseUI's ChatActivity (IM chat, not served): a plain screen naming the chat partner from its extras.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {
    /** Extras: "userId" (the partner's IM id), optional "toChatUserNickName" and "toChatUserImagePhoto". */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("toChatUserNickName");
        if (TextUtils.isEmpty(name)) {
            name = getIntent().getStringExtra("userId");
        }
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("与" + (name == null ? "" : name) + "聊天");
        setContentView(title);
    }
}
