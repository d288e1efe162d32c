package com.jalrelor.shuidi.api.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.helper.Convert;
import com.jalrelor.shuidi.common.BaseUrlManager;
import com.jalrelor.shuidi.common.StoragePaths;
import com.jalrelor.shuidi.event.PathEvent;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.entity.CodeEntity;
import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.model.entity.OrderEntity;
import com.jalrelor.shuidi.model.entity.ProvinceEnetity;
import com.jalrelor.shuidi.model.SessionEnetity;
import com.jalrelor.shuidi.model.entity.UserEnetity;
import com.jalrelor.shuidi.util.CipherUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's own request code (AccountApi, UserApi, LineApi, SpeedApi, PayApi) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    private static final AtomicInteger PHONES = new AtomicInteger();
    private BackendServer server;
    private PathEvent pathEvent;

    /** A request's outcome; each use is an anonymous subclass, so JsonCallback reads the model type from it. */
    abstract static class Result<T> extends BaseCallback<T> {
        T model;
        ApiException error;

        @Override
        public void onSucc(T model) {
            this.model = model;
        }

        @Override
        public void onFail(ApiException ex) {
            super.onFail(ex);
            error = ex;
        }

        Result<T> call(Consumer<Result<T>> send) {
            send.accept(this);
            return await();
        }

        Result<T> await() {
            BackendApiTest.await(() -> model != null || error != null);
            return this;
        }
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        BaseUrlManager.saveUrls(Arrays.asList("127.0.0.1:" + BackendServer.PORT));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Subscribe
    public void onPath(PathEvent event) {
        pathEvent = event;
    }

    private static String get(String url) {
        AtomicReference<String> body = new AtomicReference<>();
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }
        });
        await(() -> body.get() != null);
        return body.get();
    }

    /** Registers a new phone as RegistActivity does: slider result, SMS code, then reg_new_v3. */
    private String register(String password) {
        String phone = String.valueOf(13900000000L + PHONES.incrementAndGet());
        String page = get(StoragePaths.getBaseUrl() + "ip/client/slide_captcha");
        CodeEntity slide = Convert.fromJson(page.substring(page.indexOf("stringify(") + 10, page.indexOf("))")), CodeEntity.class);
        Map<String, String> sms = new HashMap<>();
        sms.put("num", phone);
        sms.put("code", "rst_pass");
        sms.put("verify", "");
        sms.put("sign", CipherUtils.encrypt("{num:" + phone + ",code:rst_pass}"));
        sms.put("token", slide.getToken());
        sms.put("session_id", slide.getSession_id());
        sms.put("sig", slide.getSig());
        assertNull(new Result<BaseResponse<Void>>() { }.call(cb -> AccountApi.getPhoneCodeH(sms, cb, this)).error);
        Map<String, String> reg = new HashMap<>();
        reg.put("username", "u" + phone);
        reg.put("password", password);
        reg.put("re_password", password);
        reg.put("phone", phone);
        reg.put("phone_code", server.smsSentTo(phone));
        reg.put("platform", "android");
        assertNull(new Result<BaseResponse<Void>>() { }.call(cb -> AccountApi.registPhone(reg, cb, this)).error);
        return phone;
    }

    private Result<BaseResponse<SessionEnetity>> login(String name, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", name);
        params.put("password", password);
        Result<BaseResponse<SessionEnetity>> result = new Result<BaseResponse<SessionEnetity>>() { }
                .call(cb -> AccountApi.doLogin(params, cb, this));
        if (result.model != null) {
            AccountModel.getInstance().setSessionId(result.model.data.getSession());
        }
        return result;
    }

    @Test
    public void hostListPagesDecipherToThisServer() {
        for (String page : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.base_url)) {
            String content = get(page + "?t=" + System.currentTimeMillis());
            String hex = content.substring(content.indexOf("5B2D3E") + 6, content.indexOf("3C2D5D"));
            StringBuilder cipher = new StringBuilder();
            for (int i = 0; i < hex.length() - 1; i += 2) {
                cipher.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
            }
            List<String> hosts = Arrays.asList(CipherUtils.decrypt(cipher.toString()).split("\\|"));
            assertEquals(Arrays.asList("127.0.0.1:" + BackendServer.PORT), hosts);
            BaseUrlManager.saveUrls(hosts);
        }
        assertEquals("http://127.0.0.1:" + BackendServer.PORT + "/api/", StoragePaths.getApiUrl());
    }

    @Test
    public void registerThenLoginThenUserInfo() {
        String phone = register("secret1");
        SessionEnetity session = login(phone, "secret1").model.data;
        assertEquals(phone, session.getUserInfo().getPhone());
        UserEnetity user = new Result<BaseResponse<UserEnetity>>() { }.call(cb -> UserApi.getUserAll(cb, this)).model.data;
        assertEquals(phone, user.getPhone());
        assertEquals("u" + phone, user.getUsername());
    }

    @Test
    public void loginRefusesWrongPasswordAndUnknownPhone() {
        String phone = register("secret1");
        ApiException wrong = login(phone, "secret2").error;
        assertEquals("10002", wrong.getErrCode());
        assertEquals("密码错误", wrong.getErrMsg());
        assertEquals("10001", login("13800000000", "secret1").error.getErrCode());
    }

    @Test
    public void aSessionTheServerForgotTakesTheSessionGonePath() {
        login(register("secret1"), "secret1");
        Map<String, String> quit = new HashMap<>();
        quit.put("token", CipherUtils.encrypt(AccountModel.getInstance().getSessionId()));
        assertNull(new Result<BaseResponse<Void>>() { }.call(cb -> AccountApi.doLoginOut(quit, cb, this)).error);
        assertEquals("session not exist",
                new Result<BaseResponse<UserEnetity>>() { }.call(cb -> UserApi.getUserAll(cb, this)).error.getErrMsg());
        assertEquals("ok", pathEvent.getPath());
        assertEquals("您的账号在其他设备上登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lineListComesBackGroupedByProvince() {
        login(register("secret1"), "secret1");
        Map<String, String> params = new HashMap<>();
        params.put("is_static", "true");
        params.put("is_all", "1");
        params.put("platform", "android");
        params.put("session_id", AccountModel.getInstance().getSessionId());
        List<ProvinceEnetity> provinces = new Result<BaseResponse<List<ProvinceEnetity>>>() { }
                .call(cb -> LineApi.getLineList(params, cb, this)).model.data;
        assertFalse(provinces.isEmpty());
        for (ProvinceEnetity province : provinces) {
            for (LineEntity line : province.getServList()) {
                assertEquals(province.getProvince(), line.getProvince());
                assertEquals("true", line.getIs_static());
                assertNotNull(Integer.valueOf(line.getId()));
            }
        }
    }

    @Test
    public void accountIsRefusedUntilAPaidOrderAddsTime() {
        login(register("secret1"), "secret1");
        Map<String, String> check = new HashMap<>();
        check.put("token", CipherUtils.encrypt(AccountModel.getInstance().getSessionId()));
        check.put("platform", "android");
        assertEquals("您的时长已用完，请先充值",
                new Result<BaseResponse<Void>>() { }.call(cb -> SpeedApi.checkAccountEnable(check, cb, this)).error.getErrMsg());
        Map<String, String> gateway = new HashMap<>();
        gateway.put("req_type", "2");
        gateway.put("", "3");
        gateway.put("exec_type", "add_time");
        String orderId = new Result<BaseResponse<OrderEntity>>() { }.call(cb -> PayApi.getGateway(gateway, cb, this)).model.data.getOrder();
        assertNotNull(new Result<BaseResponse<Void>>() { }.call(cb -> SpeedApi.checkAccountEnable(check, cb, this)).error);
        assertTrue(server.markPaid(orderId));
        assertNull(new Result<BaseResponse<Void>>() { }.call(cb -> SpeedApi.checkAccountEnable(check, cb, this)).error);
    }
}
