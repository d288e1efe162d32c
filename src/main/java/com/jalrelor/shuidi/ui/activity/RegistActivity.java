/*
 * Registration screen: on creation it binds views, underlines part of the agreement text and
 * fetches an image captcha under a new random verifyId. Taps are dispatched by onClick to go back,
 * toggle password masking, reload the captcha, open the agreement page, or validate the form and
 * call register. register posts the form together with the current verifyId, so the id sent must
 * be the one the shown image was loaded with. After a failed registration it loads a new captcha;
 * after a successful one it opens a phone-binding page and finishes. Requests are tagged with the
 * activity so that onDestroy can cancel those still pending.
 */
package com.jalrelor.shuidi.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.AppSettings;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.RegistPhone;
import com.jalrelor.shuidi.utils.DeviceInfo;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.jalrelor.shuidi.utils.common.ClientIdHelper;
import com.jalrelor.shuidi.utils.common.PhoneValidator;
import com.jalrelor.shuidi.utils.common.RandomUtils;
import com.jalrelor.shuidi.utils.core.StringUtils;
import com.jalrelor.shuidi.widgets.ButtonTimer;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RegistActivity extends BaseActivity{

    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    //姓名
    @Bind(R.id.et_regist_name)
    EditText mEtRegistName;
    @Bind(R.id.rl_regist_name)
    RelativeLayout mRlRegistName;
    //密码
    @Bind(R.id.et_regist_pass)
    EditText mEtRegistPass;
    @Bind(R.id.iv_regist_check)
    ImageView mIvRegistCheck;
    @Bind(R.id.rl_regist_password)
    RelativeLayout mRlRegistPassword;
    @Bind(R.id.btn_login_submit)
    Button mBtnLoginSubmit;
    //同意协议
    @Bind(R.id.checkbox)
    CheckBox mCheckBox;
    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;
    //验证码
    @Bind(R.id.et_regist_verfiy)
    EditText mEtRegistVerfiy;
    @Bind(R.id.iv_regist_verfiy)
    ImageView mIvRegistVerfiy;
    /**
     * The phone and phone code are read at the start of every onClick and passed to register
     * unchanged.
     */
    @Bind(R.id.et_regist_phone)
    EditText mRgPhone;
    //绑定手机
    @Bind(R.id.et_regist_phone_code)
    EditText mRgPhoneCode;
    @Bind(R.id.bt_bind_phone_code)
    ButtonTimer mButtonTimer;

    /**
     * Starts true, so the first tap on the password row switches the field to masked text.
     */
    private boolean passwordVisible = true;
    /**
     * Replaced by each loadCaptcha call and sent as verify_id by register; onCreate loads a
     * captcha, so it is set before the user can submit.
     */
    private  String verifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Must run after setContentView and before any @Bind field is used, or those fields are
        // still null.
        ButterKnife.bind(this);
        initTitleAndAgreement();
        loadCaptcha();
    }

    //标题 和协议
    public void initTitleAndAgreement() {
        mTvGenericTitle.setText("注册");
        String strHtml = mTvAgreement.getText().toString().trim();
        SpannableString spanString = new SpannableString(strHtml);
        // Underlines from index 6 up to, but not including, the last character: for a 20-character
        // text, indices 6 to 18 are underlined. The trimmed text needs at least 7 characters,
        // otherwise the start lies past the end and setSpan throws.
        spanString.setSpan(new UnderlineSpan(),6,strHtml.length() - 1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvAgreement.setText(spanString);
    }

    //加载图片验证码
    public void loadCaptcha() {
        // A new id per load means any image loaded earlier no longer matches what register will
        // send.
        verifyId = String.valueOf(RandomUtils.randomNumber());
        // addCommonHeaders adds these headers to OkGo's shared set, so they also go out with later
        // requests; register adds its own headers before posting.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.buildCaptchaHeaders(this));
        ((PostRequest) OkGo.post(AppContext.getInstance().getBaseUrl() + "account/verify").tag(this)
                .upJson(buildVerifyJson(verifyId))).execute(new BitmapCallback(){
            @Override
            public void onSuccess(Object o, Call ePrint, Response abPrint) {
                // OkGo delivers onSuccess on the main thread, so the decoded bitmap can be put
                // straight into the ImageView.
                showCaptcha((Bitmap)o,ePrint,abPrint);
            }

            public void showCaptcha(Bitmap b, Call ePrint, Response abPrint){
                mIvRegistVerfiy.setImageBitmap(b);
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this activity, so no captcha or registration
        // callback touches views after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.rl_generic_back, R.id.rl_regist_password,  R.id.btn_login_submit, R.id.tv_agreement,R.id.iv_regist_verfiy,R.id.bt_bind_phone_code})
    public void onClick(View view) {
        final String phone = mRgPhone.getText().toString();
        final String phoneCode =mRgPhoneCode.getText().toString();
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.rl_regist_password:
                if (passwordVisible) {
                    passwordVisible = false;
                    mIvRegistCheck.setSelected(false);
                    mEtRegistPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else  {
                    passwordVisible = true;
                    mIvRegistCheck.setSelected(true);
                    mEtRegistPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Redraws the field so the new transformation method takes effect.
                mEtRegistPass.postInvalidate();
                break;
            case R.id.iv_regist_verfiy:
                loadCaptcha();
                break;
            case R.id.btn_login_submit:
                final String username = mEtRegistName.getText().toString();
                final String password = mEtRegistPass.getText().toString();
                final String verify  = mEtRegistVerfiy.getText().toString();
                // Checks run in a fixed order: name empty, password empty, username format,
                // password length 6 to 20, then the agreement checkbox. The first failure shows a
                // toast and stops; a 5-character password passes the first three checks and is
                // rejected by the length check. The captcha text is not checked here.
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.show(getResources().getString(R.string.et_is_name_empty));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getResources().getString(R.string.et_is_password_empty));
                    return;
                }
                if (!PhoneValidator.isValidUsername(username)) {
                    ToastUtils.show("用户名须是6~20位字母,数字");
                    return;
                }
                if (password.length() < 6 || password.length() > 20) {
                    ToastUtils.show(getResources().getString(R.string.et_length));
                    return;
                }
                if (mCheckBox.isChecked()) {
                    register(username, password,verify,phone,phoneCode);
                }else {
                    ToastUtils.show("请阅读并同意《水滴IP用户协议》");
                }

                break;
            case R.id.tv_agreement:
                // Opens the agreement in a web view, using the URL from the current app
                // configuration.
                UIHelper.goWebViewIntent(this, "水滴IP用户注册协议", AppSettings.getInstance().getConfig().getWaterRegAgreementUrl());

                break;
        }
    }


    /**
     * Builds the registration body as JSON, with the single password sent as both password and
     * re_password, and the captcha text paired with the verifyId of the captcha currently shown.
     */
    public void register(final String username, final String password,final String verify,final String phone ,final String phoneCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("re_password", password);
        map.put("verify", verify);
        map.put("verify_id", verifyId);
        map.put("promoter", "");
        map.put("version", AppContext.versionName);
        map.put("platform", "android");
        // client_id is the device id run through ClientIdHelper.encode, not the raw id.
        map.put("client_id", ClientIdHelper.encode(new DeviceInfo(AppContext.getInstance()).getDeviceId().toString()));
        map.put("phone", phone);
        map.put("phone_code", phoneCode);
        JSONObject json = new JSONObject(map);

        // The general request headers are added here, on top of any captcha headers added earlier.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.buildHeaders(this));
        ((PostRequest) OkGo.post(AppContext.getInstance().getBaseUrl() + "account/reg").tag(this).upJson(json.toString()))
                .execute(new StringCallback(){
                    @Override
                    public void onSuccess(Object o, Call t, Response abPrint) {
                        onRegisterResponse((String)o,t,abPrint);
                    }

                    public void onRegisterResponse(String s, Call t, Response abPrint) {
                        Gson gson = new Gson();
                        // The first parse uses the raw BaseModel so that ret and msg can be read
                        // whatever shape data has.
                        BaseModel<String> modelString = gson.fromJson(s,BaseModel.class);
                        BaseModel<RegistPhone> model;
                        if (modelString.getRet().equals("0")) {
                            // The TypeToken keeps the generic argument, so the second parse yields
                            // getData() as a RegistPhone instead of an untyped map.
                            Type type = new TypeToken<BaseModel<RegistPhone>>() {}.getType();
                            try {
                                //如果强制类型转换异常执行
                                model = gson.fromJson(s, type);
                            } catch (Exception e) {
                                model = gson.fromJson(s, BaseModel.class);
                            }


                            if(StringUtils.isValid( model.getData().getIsBind())){
                                model.getData().getIsBind();
                            }

                            // Passes on both the name the user typed and the username returned by
                            // the server, plus the password. finish() removes registration from
                            // the back stack so Back does not return to it.
                            UIHelper.bindPhonePage2(RegistActivity.this, username,model.getData().getUsername(), password);
                            finish();
                        }else {
                            // A failed attempt loads a new captcha, giving a fresh verifyId and
                            // image for the next try, and then shows the server's message.
                            loadCaptcha();
                            ToastUtils.show(modelString.getMsg());
                        }
                    }
                });

    }


}
