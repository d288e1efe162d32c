/*
 * Static entry points for the app's account, record, advertising, statistics and verification
 * requests, each handing its arguments straight to ApiHttpClient. Fixed-path methods pair a
 * private relative path constant with an optional parameter map, the caller's callback and a tag,
 * and the generic type of the callback's BaseResponse names the payload the caller expects, with
 * Void where only status matters. Methods below the verification marker take a full URL from the
 * caller instead of a constant. No state is kept here, so calls can be made in any order.
 */
package com.jalrelor.shuidi.api.remote;

import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.helper.ApiHttpClient;
import com.jalrelor.shuidi.common.StoragePaths;
import com.jalrelor.shuidi.model.entity.AboutEntity;
import com.jalrelor.shuidi.model.entity.ActiveEntity;
import com.jalrelor.shuidi.model.entity.AdEntity;
import com.jalrelor.shuidi.model.entity.BuyRecordEntity;
import com.jalrelor.shuidi.model.entity.HeartbeatEntity;
import com.jalrelor.shuidi.model.entity.MessageEntity;
import com.jalrelor.shuidi.model.entity.OnlineEntity;
import com.jalrelor.shuidi.model.entity.PackageAdEntity;
import com.jalrelor.shuidi.model.SessionEnetity;
import com.jalrelor.shuidi.model.entity.UpdateEntity;
import com.jalrelor.shuidi.model.entity.UploadFileEntity;
import com.jalrelor.shuidi.model.entity.UseRecordEntity;
import com.jalrelor.shuidi.model.entity.UserEnetity;
import com.jalrelor.shuidi.model.entity.UserTime;
import com.jalrelor.shuidi.model.entity.VerifiedStatuEntity;
import com.jalrelor.shuidi.model.entity.VerifiedauthEntity;
import com.jalrelor.shuidi.model.entity.VipDiscountEntity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import java.io.File;
import java.util.List;
import java.util.Map;

public class UserApi {
    /**
     * 个人中心信息
     */
    private static final String API_GET_USER_INFO = "ucenter/check_user_info";
    /****************用户状态API**********************/
    private static final String API_GET_USER_ALL = "account/get_user_all";//个人信息
    private static final String API_GET_VERIFY = "core/api/img_verify";//获取图片认证码
    /**
     * The only public path constant, so code outside this class can refer to the update-check
     * path; checkUpdate posts to the same value.
     */
    public static final String API_CHECK_UPDATE ="client/v3_check_update";
    /**
     * 心跳包
     */
    private static final String API_GET_HEARTBEAT = "api/account/heartbeat";
    /**
     * 使用记录
     */
    private static final String API_GET_USE_RECORD = "ucenter/use_records";
    /**
     * 购买记录
     */
    private static final String API_GET_BUY_RECORD = "ucenter/records";
    /**
     * 修改密码
     */
    private static final String API_HANGE_PW_V3 = "account/set_pass_test";
    /**
     * 在线设备记录
     */
    private static final String API_GET_ONLINE_LISt = "account/online_list";
    /**
     * 关于我们
     */
    private static final String API_GET_ABOUT = "service/kefu";
    /**
     * 消息列表
     */
    private static final String API_GET_MESSAGE = "ucenter/msg_list";
    /**
     * 广告
     */
    private static final String API_GET_AD = "advertisement/adv";
    /**
     * 限时活动
     */
    private static final String API_GET_ACTIVE = "advertisement/active";
    /**
     * 会员折扣时间
     */
    private static final String API_GET_DUE_VIP_COUPON = "ucenter/due_vip_coupon";
    /**
     * 安装或升级应用
     */
    private static final String API_GET_INSTALL_TIME = "statistics/android_install";

    //APP打开次数
    private static final String API_APP_COUNT = "client/app_log";

    //统计线路
    private static final String API_STATS_LINE = "account/deal_connect";

    //使用统计
    private static final String API_USE_HISTORY = "pond/ip_use_add";

    private static final String API_BUND_PHONE = "account/set_phone";

    private static final String API_BIND_SUCCESS = "account/login_new";
    /**
     * Holds only static methods; the constructor throws, so even a reflective call cannot create
     * an instance.
     */
    private UserApi() {
        throw new UnsupportedOperationException();
    }

    /**
     * Sends the map as request parameters; methods without a map call the ApiHttpClient overload
     * that takes none. Every fixed-path call passes true as the final argument.
     */
    public static void getOnlineList(Map<String, String> map, BaseCallback<BaseResponse<List<OnlineEntity>>> callback, Object tag) {
        ApiHttpClient.post(API_GET_ONLINE_LISt, map, callback, tag, true);
    }

    public static void getUseRecord(BaseCallback<BaseResponse<List<UseRecordEntity>>> callback, Object tag) {
        ApiHttpClient.post(API_GET_USE_RECORD, callback, tag, true);
    }

    public static void getAbout(BaseCallback<BaseResponse<AboutEntity>> callback, Object tag) {
        ApiHttpClient.post(API_GET_ABOUT, callback, tag, true);
    }

    public static void getMessageList(BaseCallback<BaseResponse<List<MessageEntity>>> callback, Object tag) {
        ApiHttpClient.post(API_GET_MESSAGE, callback, tag, true);
    }

    public static void getUserInfo(BaseCallback<BaseResponse<UserTime>> callback, Object tag) {
        ApiHttpClient.post(API_GET_USER_INFO, callback, tag, true);
    }

    public static void getUserAll(BaseCallback<BaseResponse<UserEnetity>> callback, Object tag) {
        ApiHttpClient.post(API_GET_USER_ALL, callback, tag, true);
    }

    // The image captcha; the server pairs it with this client through the cookie jar.
    public static void getVerifyImage(BitmapCallback callback, Object tag) {
        OkGo.get(StoragePaths.getApiUrl() + API_GET_VERIFY).tag(tag).execute(callback);
    }

    public static void getBuyRecord(BaseCallback<BaseResponse<List<BuyRecordEntity>>> callback, Object tag) {
        ApiHttpClient.post(API_GET_BUY_RECORD, callback, tag, true);
    }

    /**
     * getHomeAD, getPackageAD and getUserAD all post to the same advertisement path; only the map
     * and the callback's payload type differ, so the map must make the server reply with a
     * List<AdEntity>, a PackageAdEntity or an AdEntity respectively.
     */
    public static void getHomeAD(Map<String, String> map, BaseCallback<BaseResponse<List<AdEntity>>> callback, Object tag) {
        ApiHttpClient.post(API_GET_AD, map, callback, tag, true);
    }

    public static void getPackageAD(Map<String, String> map, BaseCallback<BaseResponse<PackageAdEntity>> callback, Object tag) {
        ApiHttpClient.post(API_GET_AD, map, callback, tag, true);
    }

    public static void getUserAD(Map<String, String> map, BaseCallback<BaseResponse<AdEntity>> callback, Object tag) {
        ApiHttpClient.post(API_GET_AD, map, callback, tag, true);
    }

    public static void getActive(BaseCallback<BaseResponse<ActiveEntity>> callback, Object tag) {
        ApiHttpClient.post(API_GET_ACTIVE, callback, tag, true);
    }

    /**
     * The callback is typed with Void, so success or failure is all the caller learns; the same
     * holds for the statistics and phone-binding calls below.
     */
    public static void changePwd(Map<String, String> map, BaseCallback<BaseResponse<Void>> callback, Object tag) {
        ApiHttpClient.post(API_HANGE_PW_V3, map, callback, tag, true);
    }

    public static void checkUpdate(Map<String, String> map, BaseCallback<BaseResponse<UpdateEntity>> callback, Object tag) {
        ApiHttpClient.post(API_CHECK_UPDATE, map, callback, tag, true);
    }

    public static void getVipDiscount(BaseCallback<BaseResponse<VipDiscountEntity>> callback, Object tag) {
        ApiHttpClient.post(API_GET_DUE_VIP_COUPON, callback, tag, true);
    }

    /**
     * Reporting calls: each posts the caller's map to its statistics path and expects no payload
     * back.
     */
    public static void sendAppInstallTime(Map<String, String> map, BaseCallback<BaseResponse<Void>> callback, Object tag) {
        ApiHttpClient.post(API_GET_INSTALL_TIME, map, callback, tag, true);
    }

    public static void sendAppCount(Map<String, String> map, BaseCallback<BaseResponse<Void>> callback, Object tag) {
        ApiHttpClient.post(API_APP_COUNT, map, callback, tag, true);
    }

    public static void sendStatsLine(Map<String, String> map, BaseCallback<BaseResponse<Void>> callback, Object tag) {
        ApiHttpClient.post(API_STATS_LINE, map, callback, tag, true);
    }

    public static void sendUseHistory(Map<String, String> map, BaseCallback<BaseResponse<Void>> callback, Object tag) {
        ApiHttpClient.post(API_USE_HISTORY, map, callback, tag, true);
    }

    public static void setBindPhone(Map<String, String> map, BaseCallback<BaseResponse<Void>> callback, Object tag) {
        ApiHttpClient.post(API_BUND_PHONE, map, callback, tag, true);
    }

    /**
     * Unlike setBindPhone, this expects a SessionEnetity in the reply, so its callback must be
     * typed for that payload.
     */
    public static void setBindSuccess(Map<String, String> map, BaseCallback<BaseResponse<SessionEnetity>> callback, Object tag) {
        ApiHttpClient.post(API_BIND_SUCCESS, map, callback, tag, true);
    }

    /**
     * 心跳包对接
     * @param map
     * @param callback
     * @param tag
     */
    public static void putHeartbeat(Map<String, String> map,BaseCallback<BaseResponse<HeartbeatEntity>> callback,Object tag){
        // The only call routed through ApiHttpClient.payPost rather than post, still with the
        // trailing true flag.
        ApiHttpClient.payPost(API_GET_HEARTBEAT,map,callback,tag,true);
    }
    //ALI//***************************************************************************************************************
    public static void checkVerified(String url, BaseCallback<BaseResponse<VerifiedStatuEntity>> callback, Object tag){
        // Takes a full URL from the caller and uses the post overload without the trailing flag;
        // the map overload of checkVerified below goes through postno instead and expects the
        // nested PersonalBean rather than VerifiedStatuEntity.
        ApiHttpClient.post(url,callback,tag);
    }
    public static void reVerified(Map<String, String> map, String url, BaseCallback<BaseResponse<Void>> callback, Object tag){
        // reVerified, authVerified and getALiStatu share this postno call and differ only in the
        // payload type their callbacks declare.
        ApiHttpClient.postno(url,map,callback,tag);

    }
    public static void authVerified(Map<String, String> map, String url, BaseCallback<BaseResponse<VerifiedauthEntity>> callback, Object tag){
        ApiHttpClient.postno(url,map,callback,tag);

    }
    public static void checkVerified(Map<String, String> map, String url, BaseCallback<BaseResponse<VerifiedStatuEntity.PersonalBean>> callback, Object tag){
        ApiHttpClient.postno(url,map,callback,tag);
    }
    public static void uploadFile(File map, String url, BaseCallback<BaseResponse<UploadFileEntity>> callback, Object tag){
        // The File argument named map goes to a postno overload that takes a File in place of a
        // map; the reply is typed as UploadFileEntity.
        ApiHttpClient.postno(url,map,callback,tag);
    }

    public static void getALiStatu(Map<String, String> map, String url, BaseCallback<BaseResponse<Void>> callback, Object tag){
        ApiHttpClient.postno(url,map,callback,tag);// 状态通知
    }
}
