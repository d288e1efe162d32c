/*
 * Lists the account's online terminals from the server and lets the user end one of their
 * sessions. initView sets up the list with an adapter that starts with no data. onStart then
 * fetches the list each time the screen becomes visible and swaps it into the adapter. Tapping a
 * child view in a row asks the server to clear that row's session, and a successful clear fetches
 * the list again, so the screen follows the server.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.manager.AccountManager;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.ExceedUserEnetity;
import com.jalrelor.shuidi.ui.adapter.OnlineUserAdapter;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class TerminalActivity extends BaseActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.rv_terminal)
    RecyclerView mRvTerminal;

    private OnlineUserAdapter terminalAdapter;
    /**
     * Null until the first successful load; it is the same list handed to the adapter, so an
     * adapter position indexes it directly.
     */
    private List<ExceedUserEnetity> onlineUsers;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here, not in onCreate, refreshes the list whenever the user returns from another
        // screen.
        loadOnlineUsers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mTvGenericTitle.setText("在线终端");
        terminalAdapter = new OnlineUserAdapter(onlineUsers, "2");
        mRvTerminal.setLayoutManager(new LinearLayoutManager(this));
        mRvTerminal.setAdapter(terminalAdapter);
        mRvTerminal.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
                super.onItemChildClick(adapter, view, i);
                // Row index i picks the entry from onlineUsers; this relies on a load having
                // succeeded, since the adapter holds no rows before then.
                clearSession(onlineUsers.get(i));
            }
        });
    }

    private void loadOnlineUsers() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("session_id", SessionManager.getInstance().getSessionId());
        map.put("username", AccountManager.getInstance().getUsername());
        // The request body is a JSON object with the current account's session_id and username
        // keys.
        JSONObject jsonObject = new JSONObject(map);

        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        // Tagging with the activity ties the request to this screen, letting OkGo cancel it by
        // tag.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/online_list").tag(this) // 请求方式和请求url
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    private void handleResponse(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                        }.getType();
                        BaseModel<List<ExceedUserEnetity>> operator;
                        try {
                            // First tries the reply as a list of users. If data has another shape,
                            // such as an object or string on failure, Gson throws and the reply is
                            // read as a plain BaseModel, so ret and msg can still be checked.
                            operator = gson.fromJson(s, type);
                        } catch (JsonSyntaxException ex) {
                            operator = gson.fromJson(s, BaseModel.class);
                        }
                        // ret "0" means success; any other value shows the server's msg as a
                        // toast.
                        if (operator.getRet().equals("0")) {
                            onlineUsers = operator.getData();
                            terminalAdapter.setNewData(onlineUsers);
                        } else {
                            ToastUtil.showToasts(operator.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        onBackPressed();
    }

    /**
     * Asks the server to end the chosen entry's session, identified by that entry's own session id
     * and username rather than the current account's.
     */
    private void clearSession(ExceedUserEnetity user) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("session_id", user.getSession_id());
        map.put("username", user.getUsername());
        JSONObject jsonObject = new JSONObject(map);

        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "client/clear_session").tag(this) // 请求方式和请求url
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    private void handleResponse(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel<Object> operator = gson.fromJson(s, BaseModel.class);
                        // On success, fetches the list again so the cleared terminal drops out;
                        // otherwise shows msg.
                        if (operator.getRet().equals("0")) {
                            loadOnlineUsers();
                        } else {
                            ToastUtil.showToasts(operator.getMsg());
                        }
                    }
                });
    }
}
