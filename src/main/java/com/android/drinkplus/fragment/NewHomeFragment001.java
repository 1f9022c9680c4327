/*
 * Builds a four-tab screen on a FragmentTabHost, each tab hosting one child fragment class, with
 * tags and classes paired by index in two parallel arrays. onCreateView inflates the layout, sets
 * up the tab host, then adds the tabs and looks up their fragments by tag into four fields. On
 * each resume, an intent extra of "3" switches to the first tab, and the Baidu push service is
 * started.
 */
package com.android.drinkplus.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.utils.ManageLog;
import com.baidu.android.pushservice.PushManager;

public class NewHomeFragment001 extends Fragment {
    private FragmentTabHost mTabHost;
    private View layout;
    home_new_all alll;
    home_new_dingdan dingdan;
    home_new_doing doing;
    Home_new_finashH wangcheng;

    /**
     * Paired by index with mTabSpecs and with the titles chosen in addTab: index 0 is
     * home_new_dingdan under tag "dingdan", through index 3, home_new_all under "alll".
     */
    private Class mFragments[] = {home_new_dingdan.class, home_new_doing.class, Home_new_finashH.class, home_new_all.class};
    private String mTabSpecs[] = {"dingdan", "doing", "wangcheng", "alll"};
    /**
     * Loop bound for addTab; it must not exceed either array's length, or mFragments[i] and
     * mTabSpecs[i] throw ArrayIndexOutOfBoundsException.
     */
    private int fragmentCount = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_main11, container,
                false);
        mTabHost = (FragmentTabHost) view.findViewById(R.id.tabhosts);
        // Tab fragments go into the child fragment manager, inside the realtabcontentt container;
        // setup has to run before any tab is added, which is why addTab() follows it.
        mTabHost.setup(getActivity(), getChildFragmentManager(),
                R.id.realtabcontentt);
        mTabHost.getTabWidget().setDividerDrawable(null);

        addTab();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read from the hosting activity's intent under key "3"; a missing extra gives null, and
        // the current tab is left alone.
        String s = getActivity().getIntent().getStringExtra("3");
        ManageLog.i("type============================================================================================= = " + s);
        if ("3".equals(s)) {
            // The tab host attaches and detaches the tabs' fragments itself, so the switch to the
            // new orders goes through it; the transaction below is never committed and changes
            // nothing on screen.
            mTabHost.setCurrentTabByTag(mTabSpecs[0]);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.show(dingdan);
            ft.hide(doing);
            ft.hide(wangcheng);
            ft.hide(alll);
        }
        // Runs on every resume, not only the first, with the application context rather than the
        // activity.
        PushManager.startWork(getActivity().getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    private void addTab() {
        for (int i = 0; i < fragmentCount; i++) {
            View tabIndicator = getActivity().getLayoutInflater().inflate(
                    R.layout.tab_indicatorr, null);
            TextView tv_title = (TextView) tabIndicator
                    .findViewById(R.id.tv_title);
            // The title follows the index, so it lines up with the tag and class at the same
            // position.
            if (i == 0) {
                tv_title.setText("新订单 ");

            } else if (i == 1) {
                tv_title.setText("进行中");
            } else if (i == 2) {
                tv_title.setText("已完成");
            } else if (i == 3) {
                tv_title.setText("全部");
            }
            // Null arguments: the tab host creates each tab fragment from its class with no
            // Bundle.
            mTabHost.addTab(
                    mTabHost.newTabSpec(mTabSpecs[i]).setIndicator(tabIndicator),
                    mFragments[i], null);
            getChildFragmentManager().beginTransaction();

            // These lookups run on every pass, so each field is reassigned four times and keeps
            // whatever the manager returns after the last tab; onResume reads them.
            dingdan = (home_new_dingdan) getChildFragmentManager().findFragmentByTag(mTabSpecs[0]);

            doing = (home_new_doing) getChildFragmentManager().findFragmentByTag(mTabSpecs[1]);
            wangcheng = (Home_new_finashH) getChildFragmentManager().findFragmentByTag(mTabSpecs[2]);
            alll = (home_new_all) getChildFragmentManager().findFragmentByTag(mTabSpecs[3]);
            ManageLog.i("dingdan = " + dingdan + " ; doing = " + doing + " ; wangcheng = " + wangcheng
            + " ; all = " + alll);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
