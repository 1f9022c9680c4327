/*
 * Builds a fragment with six slots, each filled with an inflated grid_item_drink view, and opens a
 * new GoodInfoPopWindow anchored to the fragment's root when a slot is tapped. onCreateView
 * inflates the root and then initViews fills the containers; onDestroyView empties them again. The
 * fragment registers itself as the popup's click listener.
 */
package com.android.drinkplus.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.utils.Data;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.windows.GoodInfoPopWindow;

public class DrinkItemFragment extends Fragment implements View.OnClickListener,GoodInfoPopWindow.OnItemClickListener {
    private ImageView mImageView;
    private int imageRes;
    private int position;
    private ViewGroup vg_container1;
    private ViewGroup vg_container2;
    private ViewGroup vg_container3;
    private ViewGroup vg_container4;
    private ViewGroup vg_container5;
    private ViewGroup vg_container6;
    private GoodInfoPopWindow popWindow;
    LayoutInflater mInflater ;
    /**
     * Null until setGoods is called.
     */
    private Data.CartGoodBean[] goods = null;
    /**
     * Root view from fragment_drink_item, which initViews searches. The log in onCreateView prints
     * the previous root, which is null on first creation.
     */
    View inflate=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ManageLog.d("inflate = " + inflate);
        mInflater = inflater;
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        inflate = inflater.inflate(R.layout.fragment_drink_item, container, false);
        // Must follow the inflate above, since initViews looks up the containers in that root.
        initViews();
        return inflate;
    }

    /**
     * Finds each of the six containers by id and gives it a fresh grid_item_drink child sized
     * MATCH_PARENT on both axes. Calling this again on the same root would add a second child to
     * every container.
     */
    public void initViews() {
        ManageLog.d("initViews()");
        vg_container1 = (ViewGroup)inflate.findViewById(R.id.ll_item1);
        // Inflated with a null parent, so the item's own root layout attributes are dropped and
        // the params are set by hand below.
        View view1 = mInflater.inflate(R.layout.grid_item_drink, null);
        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view1.setLayoutParams(lp1);
        vg_container1.addView(view1);

        vg_container2 = (ViewGroup)inflate.findViewById(R.id.ll_item2);
        View view2 = mInflater.inflate(R.layout.grid_item_drink, null);
        ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view2.setLayoutParams(lp2);
        vg_container2.addView(view2);

        vg_container3 = (ViewGroup)inflate.findViewById(R.id.ll_item3);
        View view3 = mInflater.inflate(R.layout.grid_item_drink, null);
        ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view3.setLayoutParams(lp3);
        vg_container3.addView(view3);

        vg_container4 = (ViewGroup)inflate.findViewById(R.id.ll_item4);
        View view4 = mInflater.inflate(R.layout.grid_item_drink, null);
        ViewGroup.LayoutParams lp4 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view4.setLayoutParams(lp4);
        vg_container4.addView(view4);

        vg_container5 = (ViewGroup)inflate.findViewById(R.id.ll_item5);
        View view5 = mInflater.inflate(R.layout.grid_item_drink, null);
        ViewGroup.LayoutParams lp5 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view5.setLayoutParams(lp5);
        vg_container5.addView(view5);

        vg_container6 = (ViewGroup)inflate.findViewById(R.id.ll_item6);
        View view6 = mInflater.inflate(R.layout.grid_item_drink, null);
        ViewGroup.LayoutParams lp6 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view6.setLayoutParams(lp6);
        vg_container6.addView(view6);

        // Each container gets its own listener instance, but all six act the same and do not tell
        // the slots apart.
        vg_container1.setOnClickListener(onClickListener());
        vg_container2.setOnClickListener(onClickListener());
        vg_container3.setOnClickListener(onClickListener());
        vg_container4.setOnClickListener(onClickListener());
        vg_container5.setOnClickListener(onClickListener());
        vg_container6.setOnClickListener(onClickListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the item views added by initViews. The container fields still point into the old
        // layout until onCreateView runs again.
        vg_container1.removeAllViews();
        vg_container2.removeAllViews();
        vg_container3.removeAllViews();
        vg_container4.removeAllViews();
        vg_container5.removeAllViews();
        vg_container6.removeAllViews();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Each tap builds a new popup on the application context, makes this fragment its OK/Cancel
     * listener, anchors it to the root view and shows it. The popWindow field keeps only the
     * latest popup.
     */
    private View.OnClickListener onClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow = new GoodInfoPopWindow(SysApplication.getAppContext());
                popWindow.setOnItemClickListener(DrinkItemFragment.this);
                popWindow.setParentView(inflate);
                popWindow.showAsDropDown();
            }
        };
    }

    @Override
    public void onClickOKPop() {

    }

    @Override
    public void onClickCancelPop() {

    }

    /**
     * Stores the array reference as given; no view is refreshed by this call.
     */
    public void setGoods(Data.CartGoodBean[] goods) {
        this.goods = goods;
    }
}
