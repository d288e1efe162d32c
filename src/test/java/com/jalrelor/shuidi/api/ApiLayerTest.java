/*
 * Checks the API layer against a small JDK HttpServer whose three paths answer a session-ended
 * body, an HTTP 502 and a reply held back past the client's read timeout. Requests go through
 * ApiHttpClient and OkGo, and the tests poll the Robolectric main looper until the callback has
 * fired, since the answers are delivered there. setUp points BaseUrlManager at this server and
 * swaps in an OkHttpClient with a 500 ms read timeout; tearDown stops the server and unregisters
 * the test from EventBus. The JSON conversion and signed-header checks need no server.
 */
package com.jalrelor.shuidi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.helper.ApiHttpClient;
import com.jalrelor.shuidi.api.helper.JsonConvert;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.common.BaseUrlManager;
import com.jalrelor.shuidi.event.PathEvent;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.entity.UserTime;
import com.jalrelor.shuidi.util.Md5Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The API layer's rules: JsonConvert, BaseCallback's error mapping through ApiHttpClient and OkGo, ApiHeaders. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    /**
     * A fixed port: if something still holds it, HttpServer.create in setUp fails.
     */
    static final int PORT = 28761;
    private HttpServer server;
    private PathEvent pathEvent;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        // ret 1 with code "9" is the answer the session test expects to be read as the session
        // ending, with a toast and a PathEvent.
        server.createContext("/api/session", exchange -> reply(exchange, 200, "{\"ret\":1,\"code\":\"9\",\"msg\":\"session not exist\"}"));
        server.createContext("/api/broken", exchange -> reply(exchange, 502, "{}"));
        server.createContext("/api/slow", exchange -> {
            try {
                // 1500 ms is three times the 500 ms read timeout set below, so the client gives up
                // before this reply is written.
                Thread.sleep(1500);
            } catch (InterruptedException ignored) {
            }
            reply(exchange, 200, "{}");
        });
        server.start();
        BaseUrlManager.saveUrls(Collections.singletonList("127.0.0.1:" + PORT));
        // Replaces the client OkGo uses; the short read timeout is what makes the slow path fail
        // quickly.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().readTimeout(500, TimeUnit.MILLISECONDS).build());
    }

    @After
    public void tearDown() {
        server.stop(0);
        EventBus.getDefault().unregister(this);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact body length is sent as the content length, so the client reads a fixed-size
        // body.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Builds an okhttp Response in memory, so JsonConvert can be fed any body without a network
     * round trip.
     */
    private static Response jsonResponse(String json) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
    }

    @Test
    public void jsonConvertParsesDataAndTurnsNonzeroRetIntoApiException() throws Throwable {
        // The converter is an anonymous subclass that names BaseResponse<UserTime> as its type
        // argument; a new one is made for each conversion below.
        JsonConvert<BaseResponse<UserTime>> convert = new JsonConvert<BaseResponse<UserTime>>() { };
        BaseResponse<UserTime> ok = convert.convertResponse(jsonResponse(
                "{\"ret\":0,\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"expire_time\":\"2027-01-01\",\"vip_type\":2}}"));
        // With an object under data, its expire_time and vip_type fields come out through the
        // entity's getters.
        assertEquals("2027-01-01", ok.data.getExpireTime());
        assertEquals(2, ok.data.getVipType());
        try {
            // Here data is a plain string where an object is expected; conversion must throw
            // rather than return a success with empty data.
            new JsonConvert<BaseResponse<UserTime>>() { }.convertResponse(jsonResponse(
                    "{\"ret\":0,\"code\":\"1\",\"msg\":\"ok\",\"data\":\"2027-01-01\"}"));
            fail("data of another shape must not pass as a success without data");
        } catch (Exception expected) {
        }
        try {
            // A nonzero ret must end in an ApiException carrying the body's code and msg as its
            // error code and message.
            new JsonConvert<BaseResponse<UserTime>>() { }.convertResponse(jsonResponse(
                    "{\"ret\":3,\"code\":\"10002\",\"msg\":\"密码错误\",\"ret_data\":\"x\"}"));
            fail("a nonzero ret must throw");
        } catch (ApiException ex) {
            assertEquals("10002", ex.getErrCode());
            assertEquals("密码错误", ex.getErrMsg());
        }
    }

    @Subscribe
    public void onPath(PathEvent event) {
        pathEvent = event;
    }

    @Test
    public void sessionGoneMessageShowsReloginToastAndPostsPathEvent() {
        // Only this test registers, so only it receives the PathEvent the callback posts.
        EventBus.getDefault().register(this);
        ApiHttpClient.post("session", new HashMap<>(), new BaseCallback<BaseResponse<UserTime>>() {
            @Override
            public void onSucc(BaseResponse<UserTime> model) {
                fail("not a success");
            }
        }, this, true);
        // At most 250 rounds, each moving the looper clock 20 ms and sleeping 20 ms of real time,
        // so the answer has about 5 s to cross from OkHttp's thread.
        for (int i = 0; i < 250 && pathEvent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            sleep();
        }
        assertNotNull(pathEvent);
        assertEquals("您的账号在其他设备上登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Posts an empty form to the path and returns the ApiException BaseCallback passes to onFail;
     * the assertNotNull fails the test if none arrives within the polling bound.
     */
    private ApiException failureOf(String path) {
        AtomicReference<ApiException> failure = new AtomicReference<>();
        ApiHttpClient.post(path, new HashMap<>(), new BaseCallback<BaseResponse<UserTime>>() {
            @Override
            public void onSucc(BaseResponse<UserTime> model) {
                fail("not a success");
            }

            @Override
            public void onFail(ApiException ex) {
                failure.set(ex);
            }
        }, this, false);
        for (int i = 0; i < 250 && failure.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            sleep();
        }
        assertNotNull(failure.get());
        return failure.get();
    }

    @Test
    public void httpStatusConnectFailureAndTimeoutMapToTheirCodes() {
        // A 502 status reaches onFail with the status number itself as the error code.
        assertEquals("502", failureOf("broken").getErrCode());
        // The read timeout maps to code 70002, and its message is the app's
        // t_connect_server_timeout string.
        assertEquals("70002", failureOf("slow").getErrCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.jalrelor.shuidi.R.string.t_connect_server_timeout),
                failureOf("slow").getErrMsg());
        // With the server stopped the connection is refused outright, and that failure maps to the
        // same 70002 code.
        server.stop(0);
        assertEquals("70002", failureOf("session").getErrCode());
    }

    @Test
    public void signedHeadersSignTheFieldsInTheirFixedOrder() {
        AccountModel.getInstance().setSessionId("sid-1");
        HttpHeaders headers = ApiHeaders.buildSignedHeaders(RuntimeEnvironment.getApplication());
        // The signed text is the headers as name=value pairs joined by & in a fixed order, with
        // the key string appended; values that change per run are read back from the headers, so
        // only the order and the fixed values are checked.
        String expected = "zm-auth-name=zmdl&zm-language=cn&zm-oem=shuididaili&zm-channel=" + headers.headersMap.get("zm-channel")
                + "&zm-platform=android&zm-session-id=sid-1&zm-timestamp=" + headers.headersMap.get("zm-timestamp")
                + "&zm-uid=" + headers.headersMap.get("zm-uid") + "&zm-union-id=" + headers.headersMap.get("zm-union-id")
                + "&zm-username=" + headers.headersMap.get("zm-username") + "&zm-version=" + headers.headersMap.get("zm-version") + "YOUR_SIGN_KEY";
        // zm-sign must equal the MD5 of exactly that text.
        assertEquals(Md5Utils.md5(expected), headers.headersMap.get("zm-sign"));
        // The version header carries a leading V.
        assertTrue(headers.headersMap.get("zm-version").startsWith("V"));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
    }
}
