package com.jalrelor.shuidi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.helper.Convert;
import com.jalrelor.shuidi.api.remote.AccountApi;
import com.jalrelor.shuidi.common.BaseUrlManager;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.CodeEntity;
import com.jalrelor.shuidi.presenters.LoginPresenter;
import com.jalrelor.shuidi.presenters.view.ResultListener;
import com.jalrelor.shuidi.ui.home.fragment.HomeFragment;
import com.jalrelor.shuidi.util.CipherUtils;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the backend stand-in, running the main looper, following started activities. */
public final class Screens {

    private static final String HOST = "127.0.0.1:" + BackendServer.PORT;

    private Screens() {
    }

    /**
     * A fresh run of the app against the backend stand-in: the singletons an earlier test's run left behind are dropped,
     * and the home page's drop-line notice is armed again, as a new process has it.
     */
    public static BackendServer backend() throws Exception {
        for (Class<?> type : new Class<?>[]{LocalPrefs.class, AccountModel.class, UserModel.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance"); // no subscriber of an earlier run is told
        bus.setAccessible(true);
        bus.set(null, null);
        Field armed = HomeFragment.class.getDeclaredField("outlineDialogEnabled");
        armed.setAccessible(true);
        armed.set(null, true);
        Set<?> calls = calls(); // an earlier run's calls, whose answers went with its main looper
        synchronized (calls) {
            calls.clear();
        }
        BackendServer server = BackendServer.start();
        BaseUrlManager.saveUrls(Collections.singletonList(HOST));
        return server;
    }

    /** Ends a run as its process would end: no request still in flight answers into the next run, and the backend stops. */
    public static void stop() {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        BackendServer.stop();
    }

    /**
     * An account registered as RegistActivity does (the slider's answer, the SMS code, reg_new_v3), logged in as
     * LoginActivity does, with the addresses the launcher's init (account/get_url) stores.
     */
    public static void signedIn(BackendServer server, String phone) {
        String[] page = new String[1];
        OkGo.<String>get("http://" + HOST + "/ip/client/slide_captcha").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                page[0] = response.body();
            }
        });
        await(() -> page[0] != null);
        CodeEntity slide = Convert.fromJson(page[0].substring(page[0].indexOf("stringify(") + 10, page[0].indexOf("))")), CodeEntity.class);
        Map<String, String> sms = new HashMap<>();
        sms.put("num", phone);
        sms.put("code", "rst_pass");
        sms.put("sign", CipherUtils.encrypt("{num:" + phone + ",code:rst_pass}"));
        sms.put("token", slide.getToken());
        sms.put("session_id", slide.getSession_id());
        sms.put("sig", slide.getSig());
        send(cb -> AccountApi.getPhoneCodeH(sms, cb, server));
        Map<String, String> reg = new HashMap<>();
        reg.put("password", "secret1");
        reg.put("re_password", "secret1");
        reg.put("phone", phone);
        reg.put("phone_code", server.smsSentTo(phone));
        send(cb -> AccountApi.registPhone(reg, cb, server));
        boolean[] in = new boolean[1];
        new LoginPresenter(new ResultListener() {
            @Override
            public void onResult(int responseCode, String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onDismiss() {
                in[0] = true;
            }
        }).login(RuntimeEnvironment.getApplication(), phone, "secret1");
        await(() -> in[0]);
        AccountModel.getInstance().setGo_api_url("http://" + HOST);
        AccountModel.getInstance().setGo_static_url("http://" + HOST + "/static");
    }

    private static void send(Consumer<BaseCallback<BaseResponse<Void>>> request) {
        boolean[] done = new boolean[1];
        request.accept(new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> model) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    /** Runs the main looper (its clock moving on) until done holds, as the app's requests answer. */
    public static void await(BooleanSupplier done) {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 400 && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            reached = done.getAsBoolean();
        }
        assertTrue("the screen did not get there", reached);
    }

    /** Whether every request the app sent has answered: OkGo keeps each call until its answer is delivered. */
    public static boolean answered() {
        Set<?> calls = calls();
        synchronized (calls) {
            return calls.isEmpty();
        }
    }

    private static Set<?> calls() {
        try {
            Field calls = OkGo.class.getDeclaredField("calls");
            calls.setAccessible(true);
            return (Set<?>) calls.get(OkGo.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts that matches, skipping others. */
    public static Intent started(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(intent)) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The start of an activity of the given class, once the app has asked for it. */
    public static Intent started(Class<? extends Activity> type) {
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
    }

    /** Waits until an activity of the given class is started, then creates it as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }
}
