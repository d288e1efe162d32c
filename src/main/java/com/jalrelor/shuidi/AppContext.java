/*
 * Application subclass that sets up the app's shared services once at start. It builds one OkHttp
 * client with fixed timeouts, an in-memory per-host cookie jar and a hostname check, and hands it
 * to OkGo for all requests. It then sets up analytics with the channel from the manifest, push
 * registration on several vendor channels, and crash reporting. A successful push registration
 * stores the device token in AccountModel and writes it to cache. The instance is kept statically,
 * so getInstance and getContext return it anywhere once onCreate has started.
 */
package com.jalrelor.shuidi;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.helper.Convert;
import com.jalrelor.shuidi.common.BaseUrlManager;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.service.MyPushIntentService;
import com.jalrelor.shuidi.util.AppInitializer;
import com.jalrelor.shuidi.util.language.LanguageHelper;
import com.orhanobut.logger.Logger;
import com.proxy.ivan.IvanVpn;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class AppContext extends Application {

  private static AppContext instance;
  /**
   * Hostnames listed here are refused by BlockedHostVerifier before the default check runs; while
   * it is empty, every non-empty hostname goes straight to the default check.
   */
  private static String[] blockedHosts = new String[0];
  /**
   * Access is synchronised on this map, as OkHttp may call the cookie jar from several threads.
   */
  final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
  private String channel;
  /** The SMS-code countdown that ButtonTimer keeps: seconds left, and 0 once it has ended. */
  public static long codeCountdownSeconds;
  public static int codeCountdownState;

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned first, so the static accessors return this object to everything later in onCreate;
    // before that they return null.
    instance = this;
    IvanVpn.getInstance().init(this);
    LanguageHelper.init(this);
    Utils.init(this);
    LogUtils.getConfig().setLogSwitch(false);
    new AppInitializer.Builder(this)
        .build();
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Reads and writes time out after 15 seconds, connecting after 7.
    builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
    builder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
    builder.connectTimeout(7000L, TimeUnit.MILLISECONDS);
    builder.cookieJar(new CookieJar() {
      @Override
      public final void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Each response replaces the stored cookies of the same name, domain and path and keeps
        // the other earlier ones for that host.
        synchronized (cookieStore) {
          // Example: stored [a=1, b=2], response [a=3] with the same domain and path gives [b=2,
          // a=3]; a cookie differing only in path is kept beside the new one.
          List<Cookie> merged = new ArrayList<>();
          List<Cookie> old = cookieStore.get(url.host());
          if (old != null) {
            for (Cookie c : old) {
              boolean replaced = false;
              for (Cookie n : cookies) {
                if (n.name().equals(c.name()) && n.domain().equals(c.domain()) && n.path().equals(c.path())) {
                  replaced = true;
                  break;
                }
              }
              if (!replaced) {
                merged.add(c);
              }
            }
          }
          merged.addAll(cookies);
          // The key is the bare host, so two hosts that share a parent domain keep separate lists.
          cookieStore.put(url.host(), merged);
        }
      }

      @Override
      public final List<Cookie> loadForRequest(HttpUrl url) {
        synchronized (cookieStore) {
          // Every cookie stored for the host is returned, with no matching on path or expiry.
          List<Cookie> cookies = cookieStore.get(url.host());
          // A fresh list is returned, empty for unknown hosts, so callers never see null.
          return cookies != null ? new ArrayList<Cookie>(cookies) : new ArrayList<Cookie>();
        }
      }
    });
    builder.hostnameVerifier(new BlockedHostVerifier());
    // OkGo sends its requests through this client, so the timeouts, cookie jar and hostname check
    // above apply to them.
    OkGo.getInstance().init(this)
        .setOkHttpClient(builder.build())
        .setCacheMode(CacheMode.NO_CACHE)
        .setCacheTime(CacheEntity.CACHE_NEVER_EXPIRE);
    UMConfigure.setLogEnabled(true);
    // Null when the manifest has no such string entry; it is passed on as is, and getChannel maps
    // it to an empty string.
    channel = readMetaData(this, "UMENG_CHANNEL");
    UMConfigure.init(this, "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
    PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
      @Override
      public final void onSuccess(String s) {
        AppInitializer.log("注册成功：deviceToken：-------->" + s);
        // The token is kept on the account model and written to its cache at once; a failed
        // registration is only logged.
        AccountModel.getInstance().setUmToken(s);
        AccountModel.getInstance().writeToCache();
      }

      @Override
      public final void onFailure(String s, String s1) {
        AppInitializer.log("注册失败：-------->  s:" + s + ",s1:" + s1);
      }
    });
    // 自定义消息交给MyPushIntentService处理
    PushAgent.getInstance(this).setPushIntentServiceClass(MyPushIntentService.class);
    // 小米通道
    MiPushRegistar.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
    // 魅族通道
    MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    // 华为通道
    HuaWeiRegister.register(this);
    // OPPO通道，参数1为app_key,参数2位app_secret
    OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
  }

  public static AppContext getInstance() {
    return instance;
  }

  public static Context getContext() {
    return instance;
  }

  /** The API address that BaseUrlManager keeps, for the screens that build their own request URLs. */
  public String getBaseUrl() {
    return BaseUrlManager.getApiUrl();
  }

  /** The reply envelope alone (ret, msg), for the senior mode, which checks it before reading data. */
  public static BaseResponse parseBaseEntity(String json) {
    return Convert.fromJson(json, BaseResponse.class);
  }

  public final String getChannel() {
    // Replacing null here means callers always get a string, even before onCreate has read the
    // channel.
    if (channel == null) {
      channel = "";
    }
    return channel;
  }

  /**
   * Example: versionName "2.3" gives "V2.3"; any exception during the lookup is logged and gives
   * "V1.0.0".
   */
  public final String getVersionName() {
    try {
      PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      return "V" + packageInfo.versionName;
    } catch (Exception ex) {
      Logger.e(ex.getMessage());
    }
    return "V1.0.0";
  }

  /**
   * Returns null for a null context, an empty key, a package that cannot be found, an application
   * without a meta-data bundle, or a key that is missing or does not hold a string.
   */
  private static String readMetaData(Context context, String metaKey) {
    if (context == null || TextUtils.isEmpty(metaKey)) {
      return null;
    }
    String resultData = null;
    try {
      PackageManager packageManager = context.getPackageManager();
      if (null != packageManager) {
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (null != applicationInfo) {
          if (applicationInfo.metaData != null) {
            resultData = applicationInfo.metaData.getString(metaKey);
          }
        }
      }

    } catch (PackageManager.NameNotFoundException ex) {
      Logger.e(ex.getMessage());
    }

    return resultData;
  }

  // Accepts any non-empty hostname that is not listed in blockedHosts and passes the platform's default verification
  private final class BlockedHostVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
      if (TextUtils.isEmpty(hostname)) {
        return false;
      }
      // The match is exact and case-sensitive, and the list is re-read on each call.
      if (Arrays.asList(blockedHosts).contains(hostname)) {
        return false;
      }
      // Anything not rejected above passes only if the platform's default verifier accepts the
      // session's certificate for this hostname.
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
  }
}
