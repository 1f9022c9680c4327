/*
 * Same shape as OrderTypeInfo, but big_type and small_type are Strings and the fields are
 * package-private, so outside the package only the accessors reach them.
 */
package com.android.drinkplus.beans;

public class ProfessionInfo {
    int id;
    String guid;
    /**
     * Because the type codes are text here, matching them against the int codes of OrderTypeInfo
     * or ShopTypeInfo needs a conversion, for example "2" to 2.
     */
    String big_type;
    String big_name;
    String small_type;
    String small_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBig_type() {
        return big_type;
    }

    public void setBig_type(String big_type) {
        this.big_type = big_type;
    }

    public String getBig_name() {
        return big_name;
    }

    public void setBig_name(String big_name) {
        this.big_name = big_name;
    }

    public String getSmall_type() {
        return small_type;
    }

    public void setSmall_type(String small_type) {
        this.small_type = small_type;
    }

    public String getSmall_name() {
        return small_name;
    }

    public void setSmall_name(String small_name) {
        this.small_name = small_name;
    }
}
