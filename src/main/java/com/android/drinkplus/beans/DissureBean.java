/*
 * Groups one campaign's promotional data into four nested holders: campaign details, a prize, a
 * red packet and coupons. Each holder is reached through a getter and setter pair on the outer
 * object. Every field of every nested holder is a String, so counts, prices, amounts and times
 * come in and go out as text, and any arithmetic or date comparison needs parsing by the caller.
 * No method here checks or links one holder to another. A fresh instance has all four references
 * null until its setters run, so readers must guard each get call.
 */
package com.android.drinkplus.beans;

public class DissureBean {

    /**
     * Null until setCampaignInfo is called. The same holds for the other three holders below, and
     * no setter rejects null.
     */
    private CampaignInfoBean campaignInfo;
    private PrizeInfoBean prizeInfo;
    private RedPacketInfoBean redPacketInfo;
    private CouponInfoBean couponInfo;

    public CampaignInfoBean getCampaignInfo() {
        return campaignInfo;
    }

    public void setCampaignInfo(CampaignInfoBean campaignInfo) {
        this.campaignInfo = campaignInfo;
    }

    public PrizeInfoBean getPrizeInfo() {
        return prizeInfo;
    }

    public void setPrizeInfo(PrizeInfoBean prizeInfo) {
        this.prizeInfo = prizeInfo;
    }

    public RedPacketInfoBean getRedPacketInfo() {
        return redPacketInfo;
    }

    public void setRedPacketInfo(RedPacketInfoBean redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Static nested, so it can be built without an outer DissureBean and then attached through
     * setCampaignInfo. Offer data comes in two parallel sets, suffix 1 and suffix 2, each with a
     * count, price, original price, comment and image. Next to them sit an unnumbered theme, an
     * unnumbered comment and start and end times.
     */
    public static class CampaignInfoBean {

        private String theme;
        /**
         * Kept as text: a count of "3" and a price of "9.9" must be parsed before use, and a blank
         * or non-numeric value is not caught here.
         */
        private String count1;
        private String price1;
        private String comment1;
        private String originalPrice1;

        /**
         * Start and end times are plain strings; nothing here parses them or checks that the start
         * comes before the end.
         */
        private String endTime;
        private String startTime;

        private String image1;
        private String comment2;
        private String count2;
        private String price2;
        private String originalPrice2;
        private String image2;
        /**
         * Separate from comment1 and comment2 and with its own accessors, so setting either
         * numbered comment leaves this one untouched.
         */
        private String comment;

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment1() {
            return comment1;
        }

        public void setComment1(String comment1) {
            this.comment1 = comment1;
        }

        public String getCount1() {
            return count1;
        }

        public void setCount1(String count1) {
            this.count1 = count1;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getOriginalPrice1() {
            return originalPrice1;
        }

        public void setOriginalPrice1(String originalPrice1) {
            this.originalPrice1 = originalPrice1;
        }

        public String getPrice1() {
            return price1;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getImage2() {
            return image2;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public String getComment2() {
            return comment2;
        }

        public void setComment2(String comment2) {
            this.comment2 = comment2;
        }

        public String getCount2() {
            return count2;
        }

        public void setCount2(String count2) {
            this.count2 = count2;
        }

        public String getOriginalPrice2() {
            return originalPrice2;
        }

        public void setOriginalPrice2(String originalPrice2) {
            this.originalPrice2 = originalPrice2;
        }

        public String getPrice2() {
            return price2;
        }

        public void setPrice2(String price2) {
            this.price2 = price2;
        }
    }

    /**
     * Prize fields use underscore names, unlike the camelCase in CampaignInfoBean. If instances
     * are filled by a name-based JSON mapper, field names must match the incoming keys, so
     * renaming a field changes what gets bound.
     */
    public static class PrizeInfoBean {

        /**
         * As elsewhere in this class, the number is held as a string, so "0", "" and null are all
         * storable and the caller decides how to treat each.
         */
        private String prize_num;
        private String prize_name;
        private String start_time;
        private String end_time;
        private String image;


        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrize_num() {
            return prize_num;
        }

        public void setPrize_num(String prize_num) {
            this.prize_num = prize_num;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }
    }

    /**
     * Mixes underscore names with singleAmount in camelCase. Any derived total, such as a
     * packet_count of "5" times a singleAmount of "2", has to be computed by the caller after
     * parsing both strings, since no method here does it.
     */
    public static class RedPacketInfoBean {

        private String packet_count;
        private String packet_type;
        private String singleAmount;
        public String getPacket_type() {
            return packet_type;
        }

        public void setPacket_type(String packet_type) {
            this.packet_type = packet_type;
        }

        public String getPacket_count() {
            return packet_count;
        }

        public void setPacket_count(String packet_count) {
            this.packet_count = packet_count;
        }

        public String getSingleAmount() {
            return singleAmount;
        }

        public void setSingleAmount(String singleAmount) {
            this.singleAmount = singleAmount;
        }
    }

    /**
     * Two numbered coupon sets, each with a type, amount, apply type and theme. The accessors are
     * declared out of field order, with the apply type pair at the end, which does not change
     * behaviour.
     */
    public static class CouponInfoBean {

        /**
         * Type and apply type are text codes with no validation here, so any string, including
         * null, is stored as given.
         */
        private String coupon_type1;
        private String coupon_amount1;
        private String apply_type1;
        private String theme1;
        private String coupon_type2;
        private String coupon_amount2;
        private String apply_type2;
        private String theme2;

        public String getCoupon_type1() {
            return coupon_type1;
        }

        public void setCoupon_type1(String coupon_type1) {
            this.coupon_type1 = coupon_type1;
        }

        public String getCoupon_amount1() {
            return coupon_amount1;
        }

        public void setCoupon_amount1(String coupon_amount1) {
            this.coupon_amount1 = coupon_amount1;
        }

        public String getTheme1() {
            return theme1;
        }

        public void setTheme1(String theme1) {
            this.theme1 = theme1;
        }

        public String getCoupon_type2() {
            return coupon_type2;
        }

        public void setCoupon_type2(String coupon_type2) {
            this.coupon_type2 = coupon_type2;
        }

        public String getCoupon_amount2() {
            return coupon_amount2;
        }

        public void setCoupon_amount2(String coupon_amount2) {
            this.coupon_amount2 = coupon_amount2;
        }

        public String getTheme2() {
            return theme2;
        }

        public void setTheme2(String theme2) {
            this.theme2 = theme2;
        }

        public String getApply_type1() {
            return apply_type1;
        }

        public void setApply_type1(String apply_type1) {
            this.apply_type1 = apply_type1;
        }

        public String getApply_type2() {
            return apply_type2;
        }

        public void setApply_type2(String apply_type2) {
            this.apply_type2 = apply_type2;
        }
    }
}
