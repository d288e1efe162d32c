/*
 * Keeps one record of the current connection line in shared preferences under the key "line_new"
 * and sends it to the server. init must run first, because saveLineInfo stamps the stored localIp
 * and uploadLineInfo passes the stored context to AccountApi. saveLineInfo and updateCloseTime
 * rewrite the record, and getLineInfo parses it back with Gson. reportLineUsage or uploadLineInfo
 * sends it, and a successful upload clears it unless a reconnect is in progress.
 */
package com.jalrelor.shuidi.util;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.AccountApi;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.model.entity.lineUpEnetity;

import java.util.HashMap;
import java.util.Map;

public final class LineManager {
    private static Gson gson = new Gson();
    private static String localIp;
    private static Context context;

    public static void init(Context context,String localIp) {
        LineManager.context = context;
        LineManager.localIp = localIp;
    }

    /**
     * 保存 connect 信息
     * */

    public static void saveLineInfo(LineEntity lineEntity, String ip,String closeTime) {
        // Starts from the existing record, so fields not set here, such as protocol, carry over. A
        // missing or empty record parses to null and is replaced by a new object.
        String newlineStr = SPUtils.getInstance().getString("line_new");

        lineUpEnetity lineUp = gson.fromJson(newlineStr, lineUpEnetity.class);
        if (lineUp==null){
            lineUp=new lineUpEnetity();
        }
        lineUp.setId(lineEntity.getId()+ "");
        if (lineEntity.getName()!=null){
            lineUp.setName(lineEntity.getName());
        }
        lineUp.setLocalIp(localIp);
        lineUp.setStarTime(closeTime);
        lineUp.setIp(ip);
        lineUp.setCloseTime(closeTime);

        // 数据转json 保存
        SPUtils.getInstance().put("line_new",lineUp.toString());
    }

    /**
     * 更新线路断开时间
     * */
    public static void updateCloseTime() {
        String newlineStr = SPUtils.getInstance().getString("line_new");
        lineUpEnetity lineUp = gson.fromJson(newlineStr, lineUpEnetity.class);
        if (lineUp==null){
            return;
        }
        // Close time is stored as whole seconds since the epoch, not milliseconds, as a string.
        lineUp.setCloseTime(System.currentTimeMillis() / 1000L+"");
        // Written back through toString, and getLineInfo reads it with Gson, so toString must
        // produce JSON that Gson can map onto lineUpEnetity.
        SPUtils.getInstance().put("line_new",lineUp.toString());

    }

    /**
     * 获取保存的 Line
     * */
    public static lineUpEnetity getLineInfo() {

        String newlineStr = SPUtils.getInstance().getString("line_new");
        // Returns null when nothing is stored or after clearLineInfo, because Gson maps an empty
        // string to null.
        lineUpEnetity lineUp = gson.fromJson(newlineStr, lineUpEnetity.class);


        return lineUp;
    }

    /**
     * 清除line_new数据
     * */
    public static void clearLineInfo() {

        SPUtils.getInstance().put("line_new","");
    }

    /**
     * 上报保存的线路数据
     * */
    public static void reportLineUsage() {

        // 是否有数据
        lineUpEnetity lineInfo = getLineInfo();
        if (lineInfo==null){

            return;
        }
        //上传统计数据
        AppInitializer.report("POST", lineInfo.toString());
        // 上传数据
        if (ObjectUtils.isNotEmpty(lineInfo.getIp())) {

            // Uploads only when a line IP was recorded; no callback or fallback line is passed.
            uploadLineInfo(null,null);
        }


    }

    /**
     * 上传line 数据
     * 在line_new 有数据且 ip 不为空的情况下才调用此接口
     * */
    public static void uploadLineInfo(LineCallback callback,LineEntity nowline) {

        lineUpEnetity lineInfo = getLineInfo();
        if (lineInfo==null){

            return;
        }
        if (ObjectUtils.isEmpty(lineInfo.getIp())) {
            return;
        }

        Map<String,String> map= new HashMap<>();

        // The caller's nowline fills the id and name only when the stored ones are null.
        map.put("line_id",lineInfo.getId()==(null)&&nowline!=null?nowline.getId():lineInfo.getId());

        map.put("line_name",lineInfo.getName()==(null)&&nowline!=null?nowline.getName():lineInfo.getName());
        map.put("protocol",lineInfo.getProtocol());
        map.put("disconnect_time",lineInfo.getCloseTime());
        map.put("connect_time",lineInfo.getStarTime());
        map.put("line_ip",lineInfo.getIp());
        map.put("client_ip",lineInfo.getLocalIp());


        AccountApi.lineUse(map, new BaseCallback() {
            @Override
            public void onSucc(Object obj) {
                // When UserModel reports a reconnect the record is kept; otherwise it is cleared
                // so the same data is not uploaded again.
                if (!UserModel.getInstance().isReconnect()) {
                    clearLineInfo();
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }

            // Failures are ignored and the record stays stored, so a later report sends it again;
            // the callback fires only on success.
            @Override
            public void onFail(ApiException cause) {
            }
        }, context);
    }

    public interface LineCallback {
        void onFinished();
    }

}
