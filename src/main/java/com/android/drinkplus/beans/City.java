/*
 * Mutable holder for a chosen province and city together with their codes. Only province, city and
 * provinceCode can be read back. regionId, cityCode and districtCode have setters but no getters,
 * so code outside this class cannot read them.
 */
package com.android.drinkplus.beans;

/**
 * 当前选择的省市及其编号
 */
public class City {
	private String province;
	private String city;
	private String regionId;
	private String provinceCode;
	private String cityCode;
	private String districtCode;

	public String getProvince() { return province; }
	public void setProvince(String province) { this.province = province; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public void setRegionId(String regionId) { this.regionId = regionId; }
	public String getProvinceCode() { return provinceCode; }
	public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }
	public void setCityCode(String cityCode) { this.cityCode = cityCode; }
	public void setDistrictCode(String districtCode) { this.districtCode = districtCode; }
}
