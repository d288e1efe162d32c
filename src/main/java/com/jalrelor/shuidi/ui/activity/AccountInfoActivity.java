/*
 * Shows the signed-in user's account details and links to the screens that change the password,
 * phone and email. Views are bound in onCreate. Every onStart posts account/get_user_all and fills
 * the email, phone and nickname fields from the reply, switching the phone and email action labels
 * between bind and change. The parsed user is kept in userInfo, which the phone and email handlers
 * read to pass the current values on. Until a reply succeeds, those two actions do nothing.
 */
package com.jalrelor.shuidi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.UserEnetity;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class AccountInfoActivity extends BaseActivity {


    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.tv_account_nickname)
    TextView mTvAccountNickname;
    @Bind(R.id.tv_bind_phone)
    TextView mTvBindPhone;
    @Bind(R.id.tv_bind_email)
    TextView mTvBindEmail;
    @Bind(R.id.tv_account_password)
    TextView mTvAccountPassword;
    @Bind(R.id.tv_account_replace_phone)
    TextView mTvAccountReplacePhone;
    @Bind(R.id.tv_bind_replace_email)
    TextView mTvBindReplaceEmail;

    /**
     * Null until the first successful reply; each later successful load replaces it.
     */
    private UserEnetity userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        ButterKnife.bind(this);

        initTitle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refreshes the screen each time it comes back into
        // view, such as after returning from the email or phone screen.
        loadAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged with this activity, so its callback no longer touches
        // the views afterwards.
        OkGo.getInstance().cancelTag(this);
    }

    public void initTitle() {
        mTvGenericTitle.setText("账户信息");
    }

    public void loadAccountInfo() {
        // addCommonHeaders changes the shared OkGo instance, so these headers also go with later
        // requests made through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        // Tagging the request with the activity is what lets onDestroy cancel it.
        PostRequest req = (PostRequest) OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_user_all")
                .tag(this)
                .upJson(getRequestJson());

        req.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.e("账户信息: " + s);

                Gson gson = new Gson();
                Type typeToken = new TypeToken<BaseModel<UserEnetity>>() {
                }.getType();
                BaseModel<UserEnetity> data;
                try {
                    // If the data part does not match UserEnetity, the reply is parsed again as an
                    // untyped BaseModel, so ret and msg can still be read.
                    data = gson.fromJson(s, typeToken);
                } catch (JsonSyntaxException e) {
                    data = gson.fromJson(s, BaseModel.class);
                }
                String ret = data.getRet();
                // Any ret other than "0" shows the server's msg as a toast and leaves the fields
                // as they were.
                if (ret.equals("0")) {
                    userInfo = data.getData();

                    // An empty email or phone gets the 绑定 (bind) label, otherwise 更换 (change), so
                    // one button serves both binding and replacing.
                    if(TextUtils.isEmpty(userInfo.getEmail()))mTvBindReplaceEmail.setText("绑定");
                    else mTvBindReplaceEmail.setText("更换");

                    if(TextUtils.isEmpty(userInfo.getPhone()))mTvAccountReplacePhone.setText("绑定");
                    else mTvAccountReplacePhone.setText("更换");

                    mTvBindEmail.setText(userInfo.getEmail());
                    mTvBindPhone.setText(userInfo.getPhone());
                    mTvAccountNickname.setText(userInfo.getShowUsername());

                }else {
                    ToastUtils.show(data.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.rl_generic_back,R.id.tv_account_password, R.id.tv_account_replace_phone, R.id.tv_bind_replace_email})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_generic_back:
                onBackPressed(); break;
            case R.id.tv_bind_replace_email:
                // Ignored until account data has loaded, because the email screen is handed the
                // current email.
                if (userInfo == null) break;
                Intent emailIntent = new Intent(this, EmailActivity.class);
                Bundle emailBundle = new Bundle();
                emailBundle.putString("email",userInfo.getEmail());
                emailIntent.putExtras(emailBundle);
                startActivity(emailIntent);
                break;
            case R.id.tv_account_replace_phone:
                if (userInfo == null) break;
                // Passes the current phone and username under the phone and name keys.
                Intent replaceIntent = new Intent(this, ReplacePhoneActivity.class);
                Bundle replaceBundle = new Bundle();
                replaceBundle.putString("phone",userInfo.getPhone());
                replaceBundle.putString("name",userInfo.getUsername());
                replaceIntent.putExtras(replaceBundle);
                startActivity(replaceIntent);
                break;
            // The password change needs no loaded data, so it has no userInfo guard.
            case R.id.tv_account_password:
                Intent intent = new Intent(this,ModifyPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
