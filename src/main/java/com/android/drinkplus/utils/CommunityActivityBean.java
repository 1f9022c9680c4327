/*
 * Holds one community activity listing for display: an id, icon URL, title, community name, a date
 * kept as plain text and a registration price as a float, with getters and setters, an all-fields
 * constructor and a toString that prints every field.
 */
package com.android.drinkplus.utils;

public class CommunityActivityBean {

    private String id;
    private String iconUrl;
    private String title;
    private String communityName;
    /**
     * Backs getDate and setDate; because the field is capitalised, setDate and the constructor
     * assign it by bare name with no this prefix.
     */
    private String Date;
    private float registPrice;
    public String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCommunityName() {
        return communityName;
    }
    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }
    public String getDate() {
        return Date;
    }
    public void setDate(String date) {
        Date = date;
    }
    public float getRegistPrice() {
        return registPrice;
    }
    public void setRegistPrice(float registPrice) {
        this.registPrice = registPrice;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * Arguments run id, iconUrl, title, communityName, date, registPrice; five of them are
     * Strings, so swapping two of them still compiles and silently misfiles the data.
     */
    public CommunityActivityBean(String id, String iconUrl, String title,
            String communityName, String date, float registPrice) {
        super();
        this.id = id;
        this.iconUrl = iconUrl;
        this.title = title;
        this.communityName = communityName;
        Date = date;
        this.registPrice = registPrice;
    }
    @Override
    public String toString() {
        // Prints every field, with nulls shown as "null", so it suits logging a bean that is not
        // fully filled.
        return "CommunityActivityBean [id=" + id + ", iconUrl=" + iconUrl
                + ", title=" + title + ", communityName=" + communityName
                + ", Date=" + Date + ", registPrice=" + registPrice + "]";
    }
    
    
}
