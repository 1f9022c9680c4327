/*
 * Lists campaigns with their theme and creation time. getView reuses rows through an inner
 * DrawList holder. Each bind attaches a click handler that opens XcydissureActivity with that
 * item's campaign_guid and a flag of "100". notify swaps in a new list and redraws the rows.
 */
package com.android.drinkplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.activitys.XcydissureActivity;
import com.android.drinkplus.beans.FansAction;

import java.util.List;

public class MyAadspter_action extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<FansAction.DataBean> mFansBeanData;
    private Context mContext;

    public MyAadspter_action(Context context, List<FansAction.DataBean> fansBeanData) {
        mContext = context;
        mFansBeanData = fansBeanData;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView still read the list directly.
        return mFansBeanData == null ? 0 : mFansBeanData.size();
    }

    @Override
    public Object getItem(int i) {
        return mFansBeanData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        DrawList drawlsit = null;
        if (view == null) {
            drawlsit = new DrawList();
            // Passing the parent with false applies the XML layout parameters without attaching
            // the row, which the adapter view does itself.
            view = layoutInflater.inflate(R.layout.action_xcyd, viewGroup, false);
            drawlsit.action_them = (TextView) view.findViewById(R.id.action_them);
            drawlsit.action_data = (TextView) view.findViewById(R.id.action_data);
            drawlsit.action_dissure = (ImageView) view.findViewById(R.id.action_dissure);
            view.setTag(drawlsit);
        } else {
            drawlsit = (DrawList) view.getTag();
        }

        // 每次绑定都重新设置，避免复用的行跳转到旧位置
        drawlsit.action_dissure.setOnClickListener(new View.OnClickListener() {//活动的跳转
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XcydissureActivity.class);
                // The guid is read when the click happens, through the captured position, so after
                // notify() it comes from the new list's item at that position.
                String Campaign_guid = mFansBeanData.get(position).getCampaign_guid();
                Log.e("ppp", Campaign_guid);
                intent.putExtra("campaign_guid", Campaign_guid);//跳转传值
                // The flag goes to the target activity as the string "100"; its meaning is decided
                // there.
                intent.putExtra("flag", "100");
                mContext.startActivity(intent);
            }
        });

        drawlsit.action_them.setText(mFansBeanData.get(position).getTheme());
        drawlsit.action_data.setText(mFansBeanData.get(position).getCreate_time());

        return view;
    }

    /**
     * This inner class hides the package-level DrawList inside this adapter, so getView uses these
     * fields.
     */
    class DrawList {
        TextView action_them, action_data;
        ImageView action_dissure;
    }

    /**
     * Keeps the given list reference instead of a copy, then asks the view to redraw; null leaves
     * zero rows.
     */
    public void notify(List<FansAction.DataBean> mFansBeanData) {
        this.mFansBeanData = mFansBeanData;
        notifyDataSetChanged();
    }
}
