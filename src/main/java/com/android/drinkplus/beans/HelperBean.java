/*
 * Describes one store: id, name, icon, phone, a good-rating rate, a list of service type codes, a
 * text location and a map coordinate. The no-argument constructor leaves empty strings, a zero
 * rate, an empty list and a LatLng at 0,0. The full constructor stores whatever it is given, so
 * nulls can enter only through it or through the setters.
 */
package com.android.drinkplus.beans;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HelperBean implements Serializable {
	
	
	

	//门店ID
	private String id = "";
	
	//门店名字
	private String name = "";
	
	
	//门店的头像
	private String icon = "";
	
	//门店手机号
	private String mobile = "";
	
	//门店的好评率
	private float GoodEvaluateRate = 0;
	
	//门店服务类型
	private List<Integer> typeList = new ArrayList<Integer>();
	
	
	//门店的位置
	private String mLocation_chn = "";
	
	//门店的位置
	private LatLng mLocation = new LatLng(0, 0);
	
	

	
	


	public HelperBean() {
		super();
	}
	

	

	public String getMobile() {
		return mobile;
	}




	public void setMobile(String mobile) {
		this.mobile = mobile;
	}




	public String getmLocation_chn() {
		return mLocation_chn;
	}




	public void setmLocation_chn(String mLocation_chn) {
		this.mLocation_chn = mLocation_chn;
	}




	

	public LatLng getmLocation() {
		return mLocation;
	}




	public void setmLocation(LatLng mLocation) {
		this.mLocation = mLocation;
	}




	public HelperBean(String id, String name, String icon, String mobile,
			float goodEvaluateRate, List<Integer> typeList, String mLocation_chn, LatLng mLocation) {
		super();
		this.id = id;
		this.name = name;
		this.icon = icon;
		this.mobile = mobile;
		this.GoodEvaluateRate = goodEvaluateRate;
		// The caller's list is stored by reference, not copied, so later changes to that list show
		// up here.
		this.typeList = typeList;
		this.mLocation_chn = mLocation_chn;
		this.mLocation = mLocation;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getIcon() {
		return icon;
	}


	public void setIcon(String icon) {
		this.icon = icon;
	}


	public float getGoodEvaluateRate() {
		return GoodEvaluateRate;
	}


	public void setGoodEvaluateRate(float goodEvaluateRate) {
		// Assigns the capitalized field directly; the parameter name differs in case, so no this
		// qualifier is needed.
		GoodEvaluateRate = goodEvaluateRate;
	}


	public List<Integer> getTypeList() {
		return typeList;
	}


	public void setTypeList(List<Integer> typeList) {
		this.typeList = typeList;
	}

}
