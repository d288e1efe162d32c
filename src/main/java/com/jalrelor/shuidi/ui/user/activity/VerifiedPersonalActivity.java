/*
 * Drives the personal identity verification screen through three visual steps. On start it fetches
 * the stored status from the server and shows the entry form, the success panel or the failure
 * panel. Submitting the form validates the name and ID number, asks the server for a certify id
 * and URL, and hands them, with a bizCode, to the verify SDK. A return from the SDK, either
 * through its callback or through a deep link carrying queryResult=true, sets
 * awaitingAlipayResult, and the next onResume sends the result query. Every server answer ends in
 * updateVerifiedState, which depends on the three view lists that initData fills.
 */
package com.jalrelor.shuidi.ui.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.blankj.utilcode.util.ObjectUtils;
import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.BaseActivity;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.event.StatusEvent;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.VerifiedStatuEntity;
import com.jalrelor.shuidi.model.entity.VerifiedauthEntity;
import com.jalrelor.shuidi.util.AppInstallUtil;
import com.jalrelor.shuidi.util.CommonUtils;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.jalrelor.shuidi.widget.LoadingView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人实名认证界面
 */
public class VerifiedPersonalActivity extends BaseActivity {

    @BindView(R.id.et_verified_card)
    EditText mEtVerifiedCard;
    @BindView(R.id.et_verified_name)
    EditText mEtVerifiedName;
    @BindView(R.id.iv_four)
    ImageView mIvFour;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.iv_three)
    ImageView mIvThree;
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.ll_no_verified)
    LinearLayout mLlNoVerified;
    @BindView(R.id.ll_verified_failed)
    LinearLayout mLlVerifiedFailed;
    @BindView(R.id.ll_verified_success)
    LinearLayout mLlVerifiedSuccess;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_name_2)
    TextView mTvUserName2;
    @BindView(R.id.tv_verified_again)
    TextView mTvVerifiedAgain;
    @BindView(R.id.tv_verified_next)
    TextView mTvVerifiedNext;
    @BindView(R.id.tv_verified_one)
    TextView mTvVerifiedOne;
    @BindView(R.id.tv_verified_one_txt)
    TextView mTvVerifiedOneTxt;
    @BindView(R.id.tv_verified_three)
    TextView mTvVerifiedThree;
    @BindView(R.id.tv_verified_three_txt)
    TextView mTvVerifiedThreeTxt;
    @BindView(R.id.tv_verified_two)
    TextView mTvVerifiedTwo;
    @BindView(R.id.tv_verified_two_txt)
    TextView mTvVerifiedTwoTxt;

    /**
     * Step badges, their captions and the four connector images, added in initData in
     * left-to-right order. updateVerifiedState reads them by position, so the order of the add
     * calls matters, and num must lie in 0..2 to index the first two lists.
     */
    private List<TextView> verifiedStepViews = new ArrayList<>();
    private List<TextView> stepTextViews = new ArrayList<>();
    private List<ImageView> stepImageViews = new ArrayList<>();
    /**
     * Certify id from the last successful certify request, kept so that the result query in
     * onResume can send it back to the server.
     */
    String certifyId;
    /**
     * Read from the verify SDK just before the certify request, so the asynchronous success
     * callback can pass it on to startService.
     */
    String bizCode;
    /**
     * Set when the verify SDK reports "9001" or a deep link returns with queryResult "true", and
     * cleared in onResume before the result query is sent, so each return from the SDK queries the
     * server at most once.
     */
    boolean awaitingAlipayResult = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_verified_personal;
    }

    /**
     * Handles a deep link that launched the activity; a flag set here is acted on by the onResume
     * that follows creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Posts CountEvent(996) on every destruction, whatever the verification outcome, and does
        // so before the superclass teardown.
        EventBus.getDefault().post(new CountEvent(996));
        super.onDestroy();
    }

    /**
     * Fills the step lists, styles the customer service link, shows a cancelable loading dialog
     * and asks the server for the stored status; hideLoading closes the dialog in both callbacks.
     */
    @Override
    protected final void initData() {
        super.initData();
        verifiedStepViews.add(mTvVerifiedOne);
        verifiedStepViews.add(mTvVerifiedTwo);
        verifiedStepViews.add(mTvVerifiedThree);
        stepTextViews.add(mTvVerifiedOneTxt);
        stepTextViews.add(mTvVerifiedTwoTxt);
        stepTextViews.add(mTvVerifiedThreeTxt);
        stepImageViews.add(mIvOne);
        stepImageViews.add(mIvTwo);
        stepImageViews.add(mIvThree);
        stepImageViews.add(mIvFour);
        // The span runs from 8 to 12, end exclusive, and colours the four characters 联系客服 at
        // indices 8, 9, 10 and 11; changing the text means moving these offsets.
        SpannableString spannableString = new SpannableString("模拟器实名认证请联系客服  >>");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_36cd7e)), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCustomer.setText(spannableString);
        mTvCustomer.setMovementMethod(new LinkMovementMethod());
        LoadingDialog.make(this, new LoadingView())
                .setMessage("加载中，请稍后...")
                .setCancelable(true)
                .create()
                .show();
        // Maps the personal status: -1 shows the failure panel at step 2, and 1 shows the success
        // panel with the masked name and ID. Any other value, a missing payload, or an exception
        // while reading it falls back to the entry form at step 0.
        UserApi.checkVerified(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_auth_status", new BaseCallback<BaseResponse<VerifiedStatuEntity>>() {
            @Override
            public void onSucc(BaseResponse<VerifiedStatuEntity> baseResponse) {
                hideLoading();
                try {
                    VerifiedStatuEntity data = baseResponse.data;
                    if (data != null && data.getData() != null) {
                        if (data.getData().getPersonal().getStatus() == -1) {//认证失败
                            updateVerifiedState(2, false);
                        } else if (data.getData().getPersonal().getStatus() == 1) {//认证成功
                            updateVerifiedState(2, true);
                            VerifiedStatuEntity.PersonalBean bean = data.getData().getPersonal();
                            try {
                                // Stores the success flag locally. The inner try keeps a failure
                                // in this display code from reaching the outer catch, which would
                                // reset the success panel to the entry form.
                                LocalPrefs.getInstance(VerifiedPersonalActivity.this).put("verified_status", "true");
                                mTvUserName.setText(UserModel.getInstance().getShowUsername());
                                mTvCardName.setText(CommonUtils.maskString(bean.getName()));
                                mTvCardNum.setText(CommonUtils.maskString(bean.getIdentity()));
                            } catch (Exception e) {
                                com.orhanobut.logger.Logger.e(e.getMessage());
                            }
                        } else {
                            updateVerifiedState(0, true);
                        }
                    } else {
                        updateVerifiedState(0, true);
                    }

                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e.getMessage());
                    updateVerifiedState(0, true);
                }
            }

            // On request failure only the dialog is closed; no panel or step state is changed.
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
            }
        }, this);

    }

    /**
     * One handler for the five clicks wired by the view binding, dispatched on the view id.
     */
    @OnClick({R.id.iv_title_left, R.id.tv_verified_next, R.id.tv_customer, R.id.tv_use, R.id.tv_verified_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_verified_next:
                //实名认证
                if (ObjectUtils.isEmpty(mEtVerifiedName.getText().toString())) {
                    ToastUtil.showToasts("请输入真实姓名");
                    return;
                }
                if (ObjectUtils.isEmpty(mEtVerifiedCard.getText().toString())) {
                    ToastUtil.showToasts("请输入身份证号");
                    return;
                }
                if (!CommonUtils.isValidIdCard(mEtVerifiedCard.getText().toString())) {
                    ToastUtil.showToasts("请输入真实身份证号");
                    return;
                }
                bizCode = ServiceFactory.build().getBizCode(this);
                HashMap<String, String> params = new HashMap<>();
                params.put("name", mEtVerifiedName.getText().toString());
                params.put("identity", mEtVerifiedCard.getText().toString());
                params.put("type", "personal");
                // The server answer supplies the url and certify id; together with bizCode they
                // form the JSON object handed to the SDK, and certifyId is kept for the later
                // result query.
                UserApi.authVerified(params, AccountModel.getInstance().getGo_api_url() + "/api/user_auth/api_certify_auth", new BaseCallback<BaseResponse<VerifiedauthEntity>>() {
                    @Override
                    public void onSucc(BaseResponse<VerifiedauthEntity> baseResponse) {
                        VerifiedauthEntity data = baseResponse.data;
                        certifyId = data.getCertify_id();
                        JSONObject params = new JSONObject();
                        params.put("url", data.getUrl());
                        params.put("certifyId", data.getCertify_id());
                        params.put("bizCode", bizCode);
                        ServiceFactory.build().startService(VerifiedPersonalActivity.this, params, new ICallback() {
                            @Override
                            public void onResponse(Map<String, String> result) {
                                // Only resultStatus "9001" arms the result query; any other status
                                // leaves the flag as it was, so the next onResume sends nothing.
                                if ("9001".equals(result.get("resultStatus"))) {
                                    awaitingAlipayResult = true;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        hideLoading();
                    }
                }, VerifiedPersonalActivity.this);

                break;
            case R.id.tv_customer:
                if (AppInstallUtil.isQQInstalled(this)) {
                    // Opens a chat with the support account stored under app_kefu through a custom
                    // URI scheme; this needs the client that AppInstallUtil.isQQInstalled detects,
                    // and a toast asks for it otherwise.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + LocalPrefs.getInstance(this).getString("app_kefu") + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    ToastUtil.showToasts("请安装QQ客户端");
                }
                break;
            case R.id.tv_use:
                // Posts CountEvent(1) before closing; the onDestroy that follows still posts its
                // own event as well.
                EventBus.getDefault().post(new CountEvent(1));
                finish();
                break;
            case R.id.tv_verified_again:
                // Leaves the failure panel for the entry form at step 0 so the user can submit
                // again.
                updateVerifiedState(0, true);
                mLlVerifiedFailed.setVisibility(View.GONE);
                mLlNoVerified.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A deep link delivered to the running activity sets the flag here; Android calls onResume
        // after onNewIntent when the activity returns to the front, so the query runs there.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (awaitingAlipayResult) {
            // The flag is cleared before the request, so a later resume with no new return from
            // the SDK sends no second query.
            awaitingAlipayResult = false;
            HashMap<String, String> params = new HashMap<>();
            params.put("name", mEtVerifiedName.getText().toString());
            params.put("identity", mEtVerifiedCard.getText().toString());
            params.put("type", "personal");
            // Uses the certify id stored by the last certify request in this activity instance.
            params.put("certify_id", certifyId);
            // Uses the same status mapping as initData: -1 is failure, 1 is success, and null data
            // or any other value returns to the entry form. Only the success case also posts
            // StatusEvent("true").
            UserApi.checkVerified(params, AccountModel.getInstance().getGo_api_url() + "/api/user_auth/user_auth", new BaseCallback<BaseResponse<VerifiedStatuEntity.PersonalBean>>() {
                @Override
                public void onSucc(BaseResponse<VerifiedStatuEntity.PersonalBean> baseResponse) {
                    VerifiedStatuEntity.PersonalBean data = baseResponse.data;
                    if (data == null) {
                        updateVerifiedState(0, true);
                        return;
                    }
                    try {
                        if (data.getStatus() == -1) {//认证失败
                            updateVerifiedState(2, false);
                        } else if (data.getStatus() == 1) {//认证成功
                            updateVerifiedState(2, true);
                            EventBus.getDefault().post(new StatusEvent("true"));
                            try {
                                LocalPrefs.getInstance(VerifiedPersonalActivity.this).put("verified_status", "true");
                                mTvUserName.setText(UserModel.getInstance().getShowUsername());
                                mTvCardName.setText(CommonUtils.maskString(data.getName()));
                                mTvCardNum.setText(CommonUtils.maskString(data.getIdentity()));
                            } catch (Exception e) {
                                com.orhanobut.logger.Logger.e(e.getMessage());
                            }
                        } else {
                            updateVerifiedState(0, true);
                        }
                    } catch (Exception e) {
                        com.orhanobut.logger.Logger.e(e.getMessage());
                        updateVerifiedState(0, true);
                    }
                }

                @Override
                public void onFail(ApiException e) {
                    // A failed result query only closes the dialog and keeps the current panels.
                    super.onFail(e);
                    hideLoading();
                }
            }, this);
        }
    }

    private void handleIntent(Intent intent) {
        // A null intent, or an intent without a data URI, is ignored. Only the exact string "true"
        // arms the query; for example, ...?queryResult=false leaves the flag unchanged.
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String queryResult = data.getQueryParameter("queryResult");
        if ("true".equals(queryResult)) {
            // Sets the pending flag; a queryResult of "true" arriving before onResume triggers
            // the result query there.
            awaitingAlipayResult = true;
        }
    }

    /**
     * 实名认证状态
     *
     * @param num 0第一步，1第二步，2.第三步
     */
    final void updateVerifiedState(int num, boolean success) {
        // Paints all three steps first, green badge and caption when num is 2 and grey otherwise;
        // the success and failure block below then overrides single steps.
        for (int i = 0; i < verifiedStepViews.size(); i++) {
            if (num == 2) {
                verifiedStepViews.get(i).setBackgroundResource(R.drawable.verified_top_bg);
                stepTextViews.get(i).setTextColor(ContextCompat.getColor(VerifiedPersonalActivity.this, R.color.color_36cd7e));
            } else {
                verifiedStepViews.get(i).setBackgroundResource(R.drawable.verified_top_ce_bg);
                stepTextViews.get(i).setTextColor(ContextCompat.getColor(VerifiedPersonalActivity.this, R.color.color_8c8e9c));
            }
        }
        // num 2 hides the form, shows exactly one of the failure and success panels according to
        // success, and turns the four connectors solid green.
        if (num == 2) {
            mLlNoVerified.setVisibility(View.GONE);
            mLlVerifiedFailed.setVisibility(success ? View.GONE : View.VISIBLE);
            mLlVerifiedSuccess.setVisibility(success ? View.VISIBLE : View.GONE);
            for (int i = 0; i < 4; i++) {
                stepImageViews.get(i).setImageResource(0);
                stepImageViews.get(i).setBackgroundColor(ContextCompat.getColor(VerifiedPersonalActivity.this, R.color.color_36cd7e));
            }
        } else {
            // Any other num shows the form, grey connectors, and the in-progress icon on the first
            // connector only.
            mLlNoVerified.setVisibility(View.VISIBLE);
            mLlVerifiedFailed.setVisibility(View.GONE);
            mLlVerifiedSuccess.setVisibility(View.GONE);
            for (int i = 0; i < 4; i++) {
                stepImageViews.get(i).setImageResource(0);
                stepImageViews.get(i).setBackgroundColor(ContextCompat.getColor(VerifiedPersonalActivity.this, R.color.color_f1f1f1));
            }
            stepImageViews.get(0).setImageResource(R.mipmap.icon_verified_per_ing);
        }
        // On success, step num turns green, so (0, true) highlights only the first step. Otherwise
        // the third step is restyled as failed: (2, false) leaves steps one and two green and
        // turns step three red with the text 认证失败.
        if (success) {
            mTvVerifiedThreeTxt.setText("认证成功");
            verifiedStepViews.get(num).setBackgroundResource(R.drawable.verified_top_bg);
            stepTextViews.get(num).setTextColor(ContextCompat.getColor(VerifiedPersonalActivity.this, R.color.color_36cd7e));
        } else {
            mTvVerifiedThreeTxt.setText("认证失败");
            mTvUserName2.setText(UserModel.getInstance().getShowUsername());
            mTvVerifiedThree.setBackgroundResource(R.drawable.account_btn_failed_bg);
            mTvVerifiedThreeTxt.setTextColor(ContextCompat.getColor(VerifiedPersonalActivity.this, R.color.color_ff7777));
        }

    }

    /**
     * Static, so the anonymous callbacks can call it; it cancels the LoadingDialog shown in
     * initData.
     */
    public static void hideLoading() {
        LoadingDialog.cancel();
    }

}
