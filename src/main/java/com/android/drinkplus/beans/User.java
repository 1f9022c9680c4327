/*
 * Logged-in account record with public fields. Accessors cover only part of them. id, lat, lng,
 * status, type, inviteid and the id-card and service fields have getters only, detail_image has a
 * setter only, and summary and age have no accessors at all.
 */
package com.android.drinkplus.beans;

import java.util.List;

/**
 * 登录用户(商家)，由登录/注册接口返回，保存在FinalDb中
 */
public class User {
	/**
	 * Has a getter but no setter.
	 */
	public int id;
	public String guid;
	public String name;
	public String headImage;
	public String summary;
	public String address;
	public String mobile;
	public String Password;
	public String inviteid;
	public String detail_image;
	public String city;
	public String province;
	public String token;
	/**
	 * lat and lng have getters only; changing them means writing the public fields.
	 */
	public double lat;
	public double lng;
	public int status;
	public int type;
	public int workID;
	public String age;
	public String remarks;
	public String idcard_num;
	public String idcard_image;
	public String service_image;
	public String service_userimage;
	public String service_username;
	public List<ShopTypeInfo> shopTypeInfoList;

	public int getId() { return id; }
	public String getGuid() { return guid; }
	public void setGuid(String guid) { this.guid = guid; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getHeadImage() { return headImage; }
	public void setHeadImage(String headImage) { this.headImage = headImage; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getPassword() { return Password; }
	/**
	 * Writes the capital-P field Password.
	 */
	public void setPassword(String password) { this.Password = password; }
	public String getInviteid() { return inviteid; }
	/**
	 * Named in camelCase but writes detail_image, and there is no matching getter.
	 */
	public void setDetailImage(String detailImage) { this.detail_image = detailImage; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getProvince() { return province; }
	public void setProvince(String province) { this.province = province; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public double getLat() { return lat; }
	public double getLng() { return lng; }
	public int getStatus() { return status; }
	public int getType() { return type; }
	public int getWorkID() { return workID; }
	public void setWorkID(int workID) { this.workID = workID; }
	public String getRemarks() { return remarks; }
	public void setRemarks(String remarks) { this.remarks = remarks; }
	public String getIdcard_num() { return idcard_num; }
	public String getIdcard_image() { return idcard_image; }
	public String getService_image() { return service_image; }
	public String getService_userimage() { return service_userimage; }
	public String getService_username() { return service_username; }
	public List<ShopTypeInfo> getShopTypeInfoList() { return shopTypeInfoList; }
	/**
	 * Stores the given list itself, not a copy, so later changes by the caller show through.
	 */
	public void setShopTypeInfoList(List<ShopTypeInfo> shopTypeInfoList) { this.shopTypeInfoList = shopTypeInfoList; }
}
