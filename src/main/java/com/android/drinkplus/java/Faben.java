/*
 * Groups the data of one campaign into five parts (campaign, prize, red packet, coupon and video),
 * each a nested static class of plain fields with getter and setter pairs. Nothing is checked or
 * converted: getters return what the setter last stored, any object field stays null and
 * VideoInfo.type stays 0 until set. Prices, counts and times are kept as strings, so callers parse
 * them. The nested classes implement Serializable but Faben itself does not, so a whole Faben
 * cannot go through Java serialization while each part can.
 */
package com.android.drinkplus.java;

import java.io.Serializable;

public class Faben {
    /**
     * The five parts are independent; setting one never touches another, and a Faben with none set
     * is still a valid object here.
     */
    private CampaignInfoBean campaignInfo;
    private PrizeInfoBean prizeInfo;
    private RedPacketInfoBean redPacketInfo;
    private CouponInfoBean couponInfo;
    /**
     * Typed as Faben.VideoInfo, the nested class defined just below; its getter and setter use the
     * same qualified form.
     */
    private Faben.VideoInfo videoInfo;


    public Faben.VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(Faben.VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
    /**
     * Serializable without an explicit serialVersionUID, so the ID is computed from the class
     * shape; adding, removing or retyping a field changes it, and instances written with the old
     * shape then fail to deserialize. The same holds for each nested class.
     */
    public static class VideoInfo implements Serializable {
        /**
         * The only numeric field in Faben's parts; it reads 0 until setType is called, and no
         * codes are defined here.
         */
        private int type;
        private String image;
        private String video_url;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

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
     * Holds two numbered item slots side by side, each with image, comment, count, original price
     * and price under suffix 1 or 2, plus unnumbered theme, introduce, comment and the start and
     * end times.
     */
    public static class CampaignInfoBean implements Serializable {
        private String image1;
        private String comment;
        private String comment1;
        private String count1;
        /**
         * Times are plain strings; nothing here parses them or checks that startTime comes before
         * endTime.
         */
        private String endTime;
        private String image2;
        private String comment2;
        private String count2;
        private String startTime;
        /**
         * Both the original and the current price are strings, so checking price1 against
         * originalPrice1 needs parsing first; compared as strings, "100" sorts before "99".
         */
        private String originalPrice1;
        private String price1;
        private String originalPrice2;
        private String price2;
        private String theme;
        private String introduce;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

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
     * Prize details: image, prize_num and prize_name, with a slogan of its own, separate from
     * RedPacketInfoBean's field of the same name.
     */
    public static class PrizeInfoBean implements Serializable {
        private String image;
        /**
         * A count kept as a string, so "10" must be parsed before any arithmetic.
         */
        private String prize_num;
        private String prize_name;
        private String slogan;

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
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
     * Red-packet data: type, count and a single amount, all strings, plus a slogan.
     */
    public static class RedPacketInfoBean implements Serializable {
        private String packet_type;
        private String packet_count;
        /**
         * Stored as given; a total such as packet_count "5" times singleAmount "2.00" giving 10.00
         * has to be computed by the caller after parsing both.
         */
        private String singleAmount;
        private String slogan;

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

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
     * Two coupon slots, each with type, count, amount, theme and apply type under suffix 1 or 2;
     * the slots share no field.
     */
    public static class CouponInfoBean implements Serializable {
        private String coupon_type1;
        private String coupon_count1;
        private String coupon_count2;
        private String coupon_amount1;
        private String theme1;
        private String coupon_type2;
        private String coupon_amount2;
        private String theme2;
        private String apply_type1;
        private String apply_type2;

        /**
         * The count setters and getters sit ahead of the others; member order has no effect on
         * behaviour or on the computed serialVersionUID.
         */
        public void setCoupon_count1(String coupon_count1) {
            this.coupon_count1 = coupon_count1;
        }

        public void setCoupon_count2(String coupon_count2) {
            this.coupon_count2 = coupon_count2;
        }

        public String getCoupon_count1() {
            return coupon_count1;
        }

        public String getCoupon_count2() {
            return coupon_count2;
        }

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
