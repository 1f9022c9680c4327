/*
 * Central table of server endpoints and service categories. SERVER_URLL comes from the server.url
 * system property, with a fixed host as the fallback. SERVER_URL appends /yuandi to it, and most
 * endpoints append their own path to SERVER_URL. URL_Loginn and the three fanxin URLs do not
 * follow that pattern. A static block fills professions with a grouped category list.
 */
package com.android.drinkplus.Contants;

import com.android.drinkplus.beans.Profession;

import java.util.ArrayList;
import java.util.List;

public class Constants {

public static final String SERVER_URLL = System.getProperty("server.url", "http://203.0.113.10");
public static final String SERVER_URL = SERVER_URLL + "/yuandi";

/**
 * Endpoints ending in ? are ready for a query string to be appended directly.
 */
public static final String tuijian = SERVER_URL + "/shop/invite?";
public static final String WODEHUODONG = SERVER_URL + "/campaign/infos";
public static final String GUANZHU = SERVER_URL + "/follow/infos";
public static final String HONGBAOJILU = SERVER_URL + "/redPacket/infos";
public static final String LINGQU = SERVER_URL + "/redPacket/winners";
public static final String YONGHUYUDINGDAN = SERVER_URL + "/book/infos";
public static final String ZFB = SERVER_URL + "/pay/ali/preorder";
public static final String WODEHUODONGg = SERVER_URL + "/details?";
public static final String Tupadate = SERVER_URL + "/shop/selfInfosUpdate";
public static final String SELF = SERVER_URL + "/shop/selfInfos";
public static final String Dissure = SERVER_URL + "/campaign/regist?";
/**
 * Unlike the other query endpoints, this one already carries a fixed update_time parameter in its
 * query string.
 */
public static final String CHOUJIANG = SERVER_URL + "/redPacket/getRedPacketPrizeCount?update_time= 2017-10-27 15:14:56.135";
public static final String CHOUJIANGJILU = SERVER_URL + "/prize/infos";
public static final String YUE = SERVER_URL + "/shop/payByReward";


public static final String URL_PUT_SIGNATURE = SERVER_URL + "/shop/summary"; // 修改签名
/**
 * These three endpoints use their own fixed host rather than SERVER_URLL, so changing server.url
 * does not redirect them.
 */
public static final String URL_UPDATE_Nick = "http://203.0.113.20/fanxin/update_nick.php"; // 更新昵称
public static final String URL_UPDATE_Sex = "http://203.0.113.20/fanxin/update_sex.php"; // 更新性别
public static final String URL_UPDATE_Avatar = "http://203.0.113.20/fanxin/update_avatar.php"; // 更新头像
public static final String URL_UPDATE_UserInfo = SERVER_URL + "/user/"; // 更新用户信息或类型

/**
 * URL_Login_Code and URL_Send_phone resolve to the same /shop/loginCode path.
 */
public static final String URL_Login_Code = SERVER_URL + "/shop/loginCode"; // 快速登录后获取验证码接口
public static final String URL_Register_Tel = SERVER_URL + "/shop/register"; // 手机登录
public static final String URL_Send_phone = SERVER_URL + "/shop/loginCode"; // 获取验证码
public static final String URL_Send_msg = SERVER_URL + "/sms?"; //短信发送
public static final String URL_Loginn = SERVER_URLL + "/shop/login"; //登录1
public static final String URL_Login = SERVER_URL + "/shop/login"; //登录2

public static final String URL_UPDATE_LOCATION = SERVER_URL + "/shop/location"; // 更新用户位置
public static final String URL_PUSH = SERVER_URL + "/shop/push"; // 更新用户推送信息
/**
 * Endpoints ending in a slash make any appended value a new path segment.
 */
public static final String URL_SHOP_SET = SERVER_URL + "/shop/shopSet/"; // 修改商铺“预约”或“接单”状态
public static final String URL_SHOP_SECURE = SERVER_URL + "/shop/";
public static final String URL_SHOP_SECUREE = SERVER_URL + "/shop/safe/";
public static final String URL_SHOP_SECUREEs = SERVER_URL + "/shop/safes/";
public static final String URL_fankui = SERVER_URL + "/shop/fankui/";
public static final String URL_anquan = SERVER_URL + "/shop/certificationStatus";
public static final String URL_gx = SERVER_URL + "/shop/updateCertificationStatus";
public static final String URL_work = SERVER_URL + "/shop/settledArea";
public static final String URL_work_DEMO = SERVER_URL + "/shop/work";
public static final String URL_RUNK = SERVER_URL + "/campaign/getRankingList";
public static final String URL_GET_HOME_ORDERS = SERVER_URL + "/order/shop/index/list"; // 获取待抢单列表
public static final String URL_GET_PROFESSION = SERVER_URL + "/help/ordertype"; // 技能接口
public static final String URL_GET_VOTED_ORDER = SERVER_URL + "/order/shop/list"; // 已投票订单列表
public static final String URL_GET_VOICE = SERVER_URL + "/recommend/shop/everyday"; // 获取语音
public static final String upadate_version = SERVER_URL + "/app/version?"; // 获取更新
public static final String URL_ADD_ORDER = SERVER_URL + "/shop/user"; // 新增订单

public static final String URL_Modify_Password = SERVER_URL + "/shop/changepassword?"; // 修改密码
public static final String URL_FORGET_PASSWORD = SERVER_URL + "/shop/forgetpassword"; // 忘记密码
public static final String URL_GET_RECOMMEND_COUNT = SERVER_URL + "/shop/recommend/size?"; // 获取推荐人数
public static final String bucketName = "example-bucket";
/**
 * These codes are public and not final, so any code can reassign them; they fall into two ranges,
 * 1 to 6 and 11 to 15.
 */
public static int ShuiDian = 1;
public static int JiaDian = 2;
public static int ZhuangXiu = 3;
public static int BanJia = 4;
public static int JiaZheng = 5;
public static int QiTa = 6;
public static int LaoRen = 11;
public static int ErTong = 12;
public static int SiRen = 13;
public static int JiaoShi = 14;
public static int YiSheng = 15;
/**
 * A public, mutable list shared across the app, filled once when the class loads.
 */
public static List<Profession> professions = new ArrayList<Profession>();
	static {
		// Entries come in groups: one entry with first argument 1 and second argument n, followed
		// by entries with first argument 2 and second arguments from n times ten plus 1 upward.
		// For example, group 3 is followed by 31 to 33, and the list keeps this order.
		professions.add(new Profession(1, 1, "维修"));
		professions.add(new Profession(2, 11, "水电"));
		professions.add(new Profession(2, 12, "家电"));
		professions.add(new Profession(2, 13, "家具"));
		professions.add(new Profession(2, 14, "计算机"));
		professions.add(new Profession(2, 15, "房屋"));
		professions.add(new Profession(1, 2, "家政"));
		professions.add(new Profession(2, 21, "保洁"));
		professions.add(new Profession(2, 22, "月嫂"));
		professions.add(new Profession(2, 23, "私厨"));
		professions.add(new Profession(2, 24, "搬家"));
		professions.add(new Profession(2, 25, "装修"));
		professions.add(new Profession(1, 3, "家教"));
		professions.add(new Profession(2, 31, "学科"));
		professions.add(new Profession(2, 32, "才艺"));
		professions.add(new Profession(2, 33, "实习兼职"));
		professions.add(new Profession(1, 4, "其他"));
		professions.add(new Profession(2, 41, "家电安装"));
		professions.add(new Profession(2, 42, "开换锁"));
		professions.add(new Profession(2, 43, "管道疏通"));
		professions.add(new Profession(2, 44, "广告制作"));
		professions.add(new Profession(2, 45, "打孔"));
	}
}
