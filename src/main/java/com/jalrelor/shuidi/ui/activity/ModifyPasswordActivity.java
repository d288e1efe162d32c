/*
 * Lets the user change the password, guarded by an image verification code. Each onStart and each
 * tap on the image draws a new random key, posts it to account/verify and shows the returned
 * image. Submit checks the four inputs locally and then posts the old password, the new password,
 * the typed code, that key and the session id to account/set_pass. On success the new password is
 * saved, the session is logged out and the screen closes; on failure a fresh image and key are
 * loaded. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.jalrelor.shuidi.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.jalrelor.shuidi.utils.common.RandomUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.et_modify_old)
    EditText mEtModifyOld;
    @Bind(R.id.et_modify_new)
    EditText mEtModifyNew;
    @Bind(R.id.et_modify_agin)
    EditText mEtModifyAgin;
    @Bind(R.id.et_modify_code)
    EditText mEtModifyCode;
    @Bind(R.id.iv_modify_code)
    ImageView mIvModifyCode;
    @Bind(R.id.tv_modify_submit)
    TextView mTvModifySubmit;
    //请求验证码图片用的随机数
    private String verifyKey;
    //新密码
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadVerifyCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 获取验证码图片
     */
    public void loadVerifyCode(){
        // The key is replaced before the request, so changePassword sends the key of the most
        // recently requested image, and the typed code must come from that image.
        verifyKey = String.valueOf(RandomUtils.nextRandom());
        OkGo.getInstance().addCommonHeaders(HeaderUtils.commonHeaders(this));
        OkGo.post(AppContext.getInstance().getServerUrl()+"account/verify")
                .tag(this)
                .upJson(buildVerifyJson(verifyKey))
                .execute(new BitmapCallback(){

                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        mIvModifyCode.setImageBitmap(bitmap);
                    }
                });
    }

    public void initTitle() {
        mTvGenericTitle.setText("修改密码");
    }

    @OnClick({R.id.rl_generic_back, R.id.iv_modify_code, R.id.tv_modify_submit})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_generic_back:
				onBackPressed();
				break;
            case R.id.iv_modify_code:
                loadVerifyCode();
                break;
            case R.id.tv_modify_submit:
                // The checks run in a fixed order and stop at the first failure, each with its own
                // toast: old empty, new equal to old, new differing from the repeat, new empty,
                // code empty, length outside 6 to 20. For example, old "abc123", new and repeat
                // "abc12" and code "7" pass the first five checks and fail on length 5, so no
                // request is sent.
                String oldPwd = mEtModifyOld.getText().toString();
                // newPassword is stored in the field before validation, so it holds the last typed
                // value even when a later check fails.
                newPassword = mEtModifyNew.getText().toString();
                String aginPwd = mEtModifyAgin.getText().toString();
                String code = mEtModifyCode.getText().toString();
                if(!TextUtils.isEmpty(oldPwd)){
                    // Since old is already non-empty, a new password equal to it is non-empty too,
                    // which is why this check can come before the emptiness check on new.
                    if(newPassword.equals(oldPwd)){
                        ToastUtils.showToast("新旧密码不能相同");
                    }else if(newPassword.equals(aginPwd)){
                        if(!TextUtils.isEmpty(newPassword)){
                            if(!TextUtils.isEmpty(code)){
                                if(newPassword.length()<6||newPassword.length()>20){
                                    ToastUtils.showToast("密码长度必须是6~20位");
                                }else
                                    changePassword(oldPwd,newPassword,code);
                            }else {
                                ToastUtils.showToast("验证码不能为空!");
                            }
                        }else {
                            ToastUtils.showToast("新密码不能为空!");
                        }
                    }else {
                        ToastUtils.showToast("两次输入的新密码不一致!");
                    }
                }else {
                    ToastUtils.showToast("旧密码不能为空!");
                }
                break;
        }
	}

    /**
     * The parameter newPassword shadows the field; it is final so the callback saves exactly the
     * value that was sent.
     */
    public void changePassword(String oldPassword,final String newPassword,String verify){

        Map<String,String> params = new HashMap<>();
        params.put("password", oldPassword);
        params.put("new_password", newPassword);
        params.put("verify", verify);
        params.put("verify_id", verifyKey);
        params.put("session_id", SessionManager.getInstance().getSessionId());
        // JSONObject(Map) turns the five entries into the JSON body passed to upJson.
        JSONObject jsonObject = new JSONObject(params);

        OkGo.getInstance().addCommonHeaders(HeaderUtils.commonHeaders(ModifyPasswordActivity.this));
        OkGo.post(AppContext.getInstance().getServerUrl()+"account/set_pass")
                .tag(ModifyPasswordActivity.this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel base = gson.fromJson(s,BaseModel.class);
                        // Both branches toast the server's msg; only the failure branch reloads
                        // the code image and key for the next attempt.
                        if(base.getRet().equals("0")){
                            ToastUtils.showToast(base.getMsg());
                            SessionManager.getInstance().savePassword(newPassword);
                            // The password is saved before logout, and finish closes this screen
                            // afterwards.
                            SessionManager.getInstance().logout(AppContext.getInstance());
                            finish();
                        }else {
                            ToastUtils.showToast(base.getMsg());
                            loadVerifyCode();
                        }
                    }
                });
    }

}
