/*
 * Static entry points for payment endpoints: package list, coupon list, payment-method list, order
 * gateway, WeChat and Alipay signing, and CDK retrieval. Gateway, WeChat, Alipay and CDK calls go
 * through payPost, so their paths resolve against the base URL. The others use post and the API
 * URL. Every call here is signed.
 */
package com.jalrelor.shuidi.api.remote;

import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.helper.ApiHttpClient;
import com.jalrelor.shuidi.model.CDKModel;
import com.jalrelor.shuidi.model.entity.DiscountEntity;
import com.jalrelor.shuidi.model.entity.OrderEntity;
import com.jalrelor.shuidi.model.entity.PackageEntity;
import com.jalrelor.shuidi.model.entity.PayEntity;
import com.jalrelor.shuidi.model.entity.PayTypeEntity;

import java.util.List;
import java.util.Map;

public class PayApi {

    /**
     * 包月支付列表
     */
    private static final String API_PACKAG_LIST = "buy/package_new_v3";

    /**
     * 微信支付请求
     */
    private static final String API_WECHAT = "core/unionpay/water_api_wx_sign";

    /**
     * 支付宝支付请求
     */
    private static final String API_ALI = "core/unionpay/api_ali_sign";
    //请求订单号
    private static final String API_GET_GATEWAY = "core/bus/gateway";
    //请求优惠券列表
    private static final String API_GET_COUPON_LIST = "ucenter/coupon_list";
    //获取CDK
    public static final String API_GET_CDK = "api/account/get_cdk";
    //获取支付方式列表
    private  static final  String API_GET_PAY_TYPE="pay_btn/index";

    private PayApi() {
    }
    /**
     * The gateway returns an OrderEntity, and its path is resolved against the base URL, not the
     * API URL.
     */
    public static void getGateway(Map<String, String> param, BaseCallback<BaseResponse<OrderEntity>> cb, Object tag) {
        ApiHttpClient.payPost(API_GET_GATEWAY, param, cb, tag, true);
    }
    /**
     * The coupon and payment-method lists send no body, only the signed headers.
     */
    public static void getCouponList(BaseCallback<BaseResponse<List<DiscountEntity>>> cb, Object tag) {
        ApiHttpClient.post(API_GET_COUPON_LIST, cb, tag, true);
    }

    /**
     * The WeChat and Alipay calls share the PayEntity result type and differ only in path.
     */
    public static void getWechat(Map<String, String> param, BaseCallback<BaseResponse<PayEntity>> cb, Object tag) {
        ApiHttpClient.payPost(API_WECHAT, param, cb, tag, true);
    }
    /**
     * The package list goes through plain post, so unlike the payment calls it resolves against
     * the API URL.
     */
    public static void getPackage(Map<String, String> param, BaseCallback<BaseResponse<List<PackageEntity>>> cb, Object tag) {
        ApiHttpClient.post(API_PACKAG_LIST, param, cb, tag, true);
    }
    public static void getAli(Map<String, String> param, BaseCallback<BaseResponse<PayEntity>> cb, Object tag) {
        ApiHttpClient.payPost(API_ALI, param, cb, tag, true);
    }

    /**
     * API_GET_CDK is public, unlike the other paths, and like the gateway call it resolves against
     * the base URL.
     */
    public static  void getCDK(Map<String,String> param,BaseCallback<BaseResponse< CDKModel >>cb,Object tag){
         ApiHttpClient.payPost(API_GET_CDK,param,cb,tag,true);
    }

    public static  void getPayType(BaseCallback<BaseResponse<PayTypeEntity>>cb, Object tag){
        ApiHttpClient.post(API_GET_PAY_TYPE,cb,tag,true);
    }
}
