/*
 * Drives a company verification screen through a numbered step bar. On load it asks the server for
 * the company auth status and shows the matching panel through showStep. Submitting a name and ID
 * number gets a certify id, which goes with a biz code to the verify SDK. A "9001" result, or a
 * deep link with queryResult=true, makes onResume query the face scan result; success advances to
 * the licence upload panel. Picking an image uploads it and keeps its server path, and the final
 * submit sends name, ID, that path and the certify id, then maps the returned status to a panel.
 */
package com.jalrelor.shuidi.ui.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.jalrelor.shuidi.model.entity.UploadFileEntity;
import com.jalrelor.shuidi.model.entity.VerifiedStatuEntity;
import com.jalrelor.shuidi.model.entity.VerifiedauthEntity;
import com.jalrelor.shuidi.util.AppInstallUtil;
import com.jalrelor.shuidi.util.CommonUtils;
import com.jalrelor.shuidi.util.core.ImageLoader;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.jalrelor.shuidi.widget.LoadingView;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写企业认证信息页面
 */

public class VerifiedCompanyActivity extends BaseActivity {

    @BindView(R.id.iv_yz_img)
    ImageView mIvYzImg;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.iv_five)
    ImageView mIvFive;
    @BindView(R.id.tv_verified_five_txt)
    TextView mTvVerifiedFiveTxt;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_name_2)
    TextView mTvUserName2;
    @BindView(R.id.ll_verified_success)
    LinearLayout mLlVerifiedSuccess;
    @BindView(R.id.et_verified_name)
    EditText mEtVerifiedName;
    @BindView(R.id.et_verified_card)
    EditText mEtVerifiedCard;
    @BindView(R.id.ll_person_verified)
    LinearLayout mLlPersonVerified;
    @BindView(R.id.tv_yyzz_content)
    TextView mTvYyzzContent;
    @BindView(R.id.tv_yyzz_content2)
    TextView mTvYyzzContent2;
    @BindView(R.id.ll_yyzz)
    LinearLayout mLlYyzz;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.ll_no_verified)
    LinearLayout mLlNoVerified;
    @BindView(R.id.tv_verified_next)
    TextView mTvVerifiedNext;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.tv_verified_one)
    TextView mTvVerifiedOne;
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.tv_verified_two)
    TextView mTvVerifiedTwo;
    @BindView(R.id.iv_three)
    ImageView mIvThree;
    @BindView(R.id.tv_verified_three)
    TextView mTvVerifiedThree;
    @BindView(R.id.iv_four)
    ImageView mIvFour;
    @BindView(R.id.tv_verified_four)
    TextView mTvVerifiedFour;
    @BindView(R.id.iv_six)
    ImageView mIvSix;
    @BindView(R.id.iv_seven)
    ImageView mIvSeven;
    @BindView(R.id.iv_eight)
    ImageView mIvEight;
    @BindView(R.id.tv_verified_one_txt)
    TextView mTvVerifiedOneTxt;
    @BindView(R.id.tv_verified_two_txt)
    TextView mTvVerifiedTwoTxt;
    @BindView(R.id.tv_verified_three_txt)
    TextView mTvVerifiedThreeTxt;
    @BindView(R.id.tv_verified_four_txt)
    TextView mTvVerifiedFourTxt;
    @BindView(R.id.ll_verified_failed)
    LinearLayout mLlVerifiedFailed;
    @BindView(R.id.iv_select_img)
    ImageView mIvSelectImg;
    @BindView(R.id.ll_toup_img)
    LinearLayout mLlToupImg;
    @BindView(R.id.tv_verified_five)
    TextView mTvVerifiedFive;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.ll_verified_personal)
    LinearLayout mLlVerifiedPersonal;
    @BindView(R.id.ll_verified_urge)
    LinearLayout mLlVerifiedUrge;
    @BindView(R.id.tv_verified_again)
    TextView mTvVerifiedAgain;
    @BindView(R.id.tv_verified_yyzz_next)
    TextView mTvVerifiedYyzzNext;
    /**
     * Step title views, filled in initData in step order so that index i is step i; showStep
     * highlights indexes 0 through step.
     */
    private List<TextView> stepTitles = new ArrayList<>();
    /**
     * Caption views under each step title, in the same order as stepTitles, so the two lists are
     * always read with the same index.
     */
    private List<TextView> stepText = new ArrayList<>();
    /**
     * Eight connector images, two per step; showStep colours the first step*2 of them as done.
     */
    private List<ImageView> stepImg = new ArrayList<>();
    /**
     * Content panels indexed by step number; indexes 0 and 1 both hold the not-verified form, so
     * index 2 is the licence panel, 3 the personal panel, 4 success and 5 failure.
     */
    private List<LinearLayout> stepSCon = new ArrayList<>();
    /**
     * Set when the api_certify_auth call succeeds; onResume sends it to query the face result, and
     * the licence submit sends it as certify_id.
     */
    String certifyId;
    /**
     * Server path of the uploaded licence image, set only by a successful upload and sent as
     * "images" on the licence submit.
     */
    String imagePath;
    /**
     * Fetched from the verify SDK just before each certify request and passed back to the SDK with
     * the server's url and certify id.
     */
    String bizCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handling the launch intent here covers a cold start from the deep link; onNewIntent
        // covers an instance that already exists.
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Posts CountEvent(996) to the EventBus on every destroy, whichever way the screen was
        // left.
        EventBus.getDefault().post(new CountEvent(996));
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verified_company;
    }

    @Override
    protected final void initData() {
        super.initData();
        stepTitles.add(mTvVerifiedOne);
        stepTitles.add(mTvVerifiedTwo);
        stepTitles.add(mTvVerifiedThree);
        stepTitles.add(mTvVerifiedFour);
        stepTitles.add(mTvVerifiedFive);

        stepText.add(mTvVerifiedOneTxt);
        stepText.add(mTvVerifiedTwoTxt);
        stepText.add(mTvVerifiedThreeTxt);
        stepText.add(mTvVerifiedFourTxt);
        stepText.add(mTvVerifiedFiveTxt);

        stepSCon.add(mLlNoVerified);
        stepSCon.add(mLlNoVerified);
        stepSCon.add(mLlYyzz);
        stepSCon.add(mLlPersonVerified);
        stepSCon.add(mLlVerifiedSuccess);
        stepSCon.add(mLlVerifiedFailed);

        stepImg.add(mIvOne);
        stepImg.add(mIvTwo);
        stepImg.add(mIvThree);
        stepImg.add(mIvFour);
        stepImg.add(mIvFive);
        stepImg.add(mIvSix);
        stepImg.add(mIvSeven);
        stepImg.add(mIvEight);
        // Span ends are exclusive: 8–12 colours 原件照片, 13–18 colours 彩色扫描件 and 30–35 colours 清晰可辨认.
        // Changing the text means shifting these indexes.
        SpannableString spStr = new SpannableString("1.请提供证件的原件照片或彩色扫描件（正副本均可），文字盖章清晰可辨认。");
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_36cd7e)), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_36cd7e)), 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_36cd7e)), 30, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvYyzzContent.setText(spStr);
        mTvYyzzContent.setMovementMethod(new LinkMovementMethod());

        // 6–9 colours jpg, 10–13 colours png and 14–16 colours 2M in this string.
        SpannableString spStr2 = new SpannableString("2.格式要求jpg、png，2M以内。");
        spStr2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_36cd7e)), 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_36cd7e)), 10, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_36cd7e)), 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvYyzzContent2.setText(spStr2);
        mTvYyzzContent2.setMovementMethod(new LinkMovementMethod());

        // 8–12 colours 联系客服; the whole view is also a click target handled in onViewClicked.
        SpannableString spStr3 = new SpannableString("模拟器实名认证请联系客服  >>");
        spStr3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_36cd7e)), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        mTvCustomer.setText(spStr3);
        mTvCustomer.setMovementMethod(new LinkMovementMethod());
        // Both the success and the failure callbacks of the status request dismiss this dialog.
        showLoading("加载中，请稍后...");
        UserApi.checkVerified(AccountModel.getInstance().getGo_api_url() +
                "/api/user_auth/get_auth_status", new BaseCallback<BaseResponse<VerifiedStatuEntity>>() {
            @Override
            public void onSucc(BaseResponse<VerifiedStatuEntity> data) {
                BaseResponse<VerifiedStatuEntity> baseResponse =
                        (BaseResponse<VerifiedStatuEntity>) data;
                dismissLoading();
                VerifiedStatuEntity info = baseResponse.data;
                // A response with no payload is treated the same as having no company record and
                // opens the first step.
                if (info != null && info.getData() != null) {
                    VerifiedStatuEntity.PersonalBean company = info.getData().getCompany();
                    try {
                        // Status mapping: no record goes to step 0, -1 to the failed panel (step
                        // 5, safety false), 0 to step 3 and 1 to the success panel (step 4). Any
                        // other value calls showStep not at all, so the layout stays as inflated.
                        if (company == null) {

                            showStep(0, true);
                        } else {
                            if (company.getStatus() == -1) {

                                showStep(5, false);
                            } else if (company.getStatus() == 0) {

                                showStep(3, true);
                            } else if (company.getStatus() == 1) {

                                showStep(4, true);
                                // For status 1 the step bar is already on success before the event
                                // is posted. A failure in the inner block only skips the masked
                                // name, ID and licence display and is logged.
                                EventBus.getDefault().post(new StatusEvent("true"));
                                try {

                                    LocalPrefs.getInstance(VerifiedCompanyActivity.this).putString("verified_status", "true");
                                    mTvUserName.setText(UserModel.getInstance().getShowUsername());
                                    mTvCardName.setText(CommonUtils.maskString(company.getName()));
                                    mTvCardNum.setText(CommonUtils.maskString(company.getIdentity()));
                                    // The licence image URL is the static base URL, a "/" and the
                                    // license value from the response.
                                    ImageLoader.displayByUrl(VerifiedCompanyActivity.this,
                                            AccountModel.getInstance().getGo_static_url() + "/" + company.getLicense(),
                                            mIvYzImg);
                                } catch (Exception e) {
                                    Logger.e(e.getMessage());
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Any exception raised while choosing or filling a panel is logged, and
                        // the screen keeps whatever showStep last set.
                        Logger.e(e.getMessage());
                    }
                } else {

                    showStep(0, true);
                }
            }

            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                dismissLoading();
            }
        }, this);
    }

    @OnClick({R.id.tv_verified_next, R.id.tv_use, R.id.tv_verified_again,
            R.id.iv_title_left, R.id.ll_toup_img, R.id.tv_verified_yyzz_next,
            R.id.ll_verified_urge, R.id.ll_verified_personal, R.id.tv_customer})
    public void onViewClicked(View view) {
        // A single handler serves all nine bound ids; each case either navigates, calls the server
        // or validates input.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_verified_again:
                // Asks the server to redo company verification. Only a success sends the step bar
                // back to step 0, so a failed call leaves the failed panel showing.
                Map<String, String> mapAgain = new HashMap<>();
                mapAgain.put("type", "company");
                UserApi.reVerified(mapAgain, AccountModel.getInstance().getGo_api_url() +
                        "/api/user_auth/re_user_auth", new BaseCallback() {
                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                        dismissLoading();
                    }

                    @Override
                    public void onSucc(Object data) {
                        dismissLoading();
                        showStep(0, true);
                    }
                }, this);

                break;
            case R.id.tv_customer:
            case R.id.ll_verified_urge:
                // Both contact entries open a chat whose uin is read from the app_kefu preference;
                // when isQQInstalled returns false, only a toast is shown.
                boolean installStatus = AppInstallUtil.isQQInstalled(VerifiedCompanyActivity.this);
                if (installStatus) {
                    LocalPrefs lp = LocalPrefs.getInstance(this);
                    String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + lp.getString("app_kefu") + "&version=1";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                } else {
                    ToastUtil.showToasts("请安装QQ客户端");
                }
                break;
            case R.id.ll_verified_personal:
                Intent intent = new Intent(this, VerifiedPersonalActivity.class);
                startActivity(intent);
                // Finishing here means Back from the personal verification screen does not come
                // back to this one.
                finish();
                break;
            case R.id.ll_toup_img:
                PictureSelector selector = PictureSelector.create(this);
                // Opens the image-only gallery; the chosen file comes back through
                // onActivityResult.
                selector.openGallery(PictureMimeType.ofImage())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_use:
                // Posts CountEvent(1) and then closes the screen.
                EventBus.getDefault().post(new CountEvent(1));
                finish();
                break;
            case R.id.tv_verified_next:
                // Checks run in order: empty name, empty ID, then ID format. Each failure shows a
                // toast and returns before any SDK or network call.
                if (ObjectUtils.isEmpty(mEtVerifiedName.getText().toString())) {
                    ToastUtil.showToasts("请输入真实姓名");
                    return;
                }
                if (ObjectUtils.isEmpty(mEtVerifiedCard.getText().toString())) {
                    ToastUtil.showToasts("请输入身份证号");
                    return;
                }
                if (!(CommonUtils.isValidIdCard(mEtVerifiedCard.getText().toString()))) {
                    ToastUtil.showToasts("请输入真实身份证号");
                    return;
                }
                bizCode = ServiceFactory.build().getBizCode(this);

                Map<String, String> map = new HashMap<>();
                map.put("name", mEtVerifiedName.getText().toString());
                map.put("identity", mEtVerifiedCard.getText().toString());
                map.put("type", "company");
                UserApi.authVerified(map, AccountModel.getInstance().getGo_api_url() +
                        "/api/user_auth/api_certify_auth", new BaseCallback<BaseResponse<VerifiedauthEntity>>() {
                    @Override
                    public void onSucc(BaseResponse<VerifiedauthEntity> data) {
                        BaseResponse<VerifiedauthEntity> baseResponse =
                                (BaseResponse<VerifiedauthEntity>) data;
                        VerifiedauthEntity info = baseResponse.data;
                        // Stored on the field so onResume and the licence submit can send the same
                        // certify id later.
                        certifyId = info.getCertify_id();
                        JSONObject param = new JSONObject();
                        param.put("url", info.getUrl());
                        param.put("certifyId", info.getCertify_id());
                        param.put("bizCode", bizCode);
                        ServiceFactory.build().startService(VerifiedCompanyActivity.this, param, new ICallback() {

                            @Override
                            public void onResponse(Map<String, String> bundle) {
                                // Only a resultStatus of "9001" arms the face-result query. Any
                                // other status leaves the flag false and the screen stays on step
                                // 0.
                                String resultCode = bundle.get("resultStatus");

                                if ("9001".equals(resultCode)) {

                                    // The query runs in onResume, which fires when the SDK screen
                                    // closes and this activity comes back to the front.
                                    awaitingFaceResult = true;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                        dismissLoading();
                    }
                }, this);

                break;
            case R.id.tv_verified_yyzz_next:

                // Name and ID are read again from the step 0 fields, so those EditTexts must still
                // hold the values entered there. The images and certify_id values come from the
                // fields set by the upload and the certify request.
                Map<String, String> identityInfo = new HashMap<>();
                identityInfo.put("name", mEtVerifiedName.getText().toString());
                identityInfo.put("identity", mEtVerifiedCard.getText().toString());
                identityInfo.put("type", "company");
                identityInfo.put("images", imagePath);
                identityInfo.put("certify_id", certifyId);
                UserApi.checkVerified(identityInfo, AccountModel.getInstance().getGo_api_url() +
                        "/api/user_auth/user_auth", new BaseCallback<BaseResponse<VerifiedStatuEntity.PersonalBean>>() {
                    @Override
                    public void onSucc(BaseResponse<VerifiedStatuEntity.PersonalBean> data) {
                        BaseResponse<VerifiedStatuEntity.PersonalBean> baseResponse =
                                (BaseResponse<VerifiedStatuEntity.PersonalBean>) data;
                        // The payload here is the company record itself, not the wrapper used on
                        // load, but it goes through the same status-to-step mapping.
                        VerifiedStatuEntity.PersonalBean company = baseResponse.data;
                        if (company == null) {

                            showStep(0, true);
                        } else {
                            try {
                                if (company.getStatus() == -1) {

                                    showStep(5, false);
                                } else if (company.getStatus() == 0) {

                                    showStep(3, true);
                                } else if (company.getStatus() == 1) {

                                    showStep(4, true);
                                    EventBus.getDefault().post(new StatusEvent("true"));
                                    try {

                                        LocalPrefs.getInstance(VerifiedCompanyActivity.this).putString("verified_status", "true");
                                        mTvUserName.setText(UserModel.getInstance().getShowUsername());
                                        mTvCardName.setText(CommonUtils.maskString(company.getName()));
                                        mTvCardNum.setText(CommonUtils.maskString(company.getIdentity()));
                                        ImageLoader.displayByUrl(VerifiedCompanyActivity.this,
                                                AccountModel.getInstance().getGo_static_url() + "/" + company.getLicense(),
                                                mIvYzImg);
                                    } catch (Exception e) {
                                        Logger.e(e.getMessage());
                                    }
                                }
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                        dismissLoading();
                    }
                }, this);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights titles and captions 0 through step and shows only stepSCon[step]. With k =
     * step*2, images before k turn green, the rest grey, and image k gets the in-progress icon if
     * k < 7. For step 2: titles 0–2 are green, mLlYyzz is visible, images 0–3 are green and image
     * 4 shows the icon. For step 5: all five titles are green, the failed panel shows, k = 10, so
     * all eight images are green and none gets the icon.
     */
    void showStep(int step, boolean safety) {
        for (int i = 0; i < stepTitles.size(); i++) {
            if (i <= step) {
                stepTitles.get(i).setBackgroundResource(R.drawable.verified_top_bg);
                stepText.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_36cd7e));
            } else {
                stepTitles.get(i).setBackgroundResource(R.drawable.verified_top_ce_bg);
                stepText.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_8c8e9c));
            }
        }
        for (LinearLayout panel : stepSCon) {
            // Every panel is hidden first so that exactly one is visible afterwards; indexes 0 and
            // 1 are the same view, so either shows the form.
            panel.setVisibility(View.GONE);
        }
        stepSCon.get(step).setVisibility(View.VISIBLE);
        int k = step * 2;
        for (int j = 0; j < stepImg.size(); j++) {
            if (j < k) {
                // Clearing the image resource removes the in-progress icon left by an earlier call
                // before the colour is set.
                stepImg.get(j).setImageResource(0);
                stepImg.get(j).setBackgroundColor(ContextCompat.getColor(this, R.color.color_36cd7e));
            } else {
                stepImg.get(j).setImageResource(0);
                stepImg.get(j).setBackgroundColor(ContextCompat.getColor(this, R.color.color_f1f1f1));
            }
        }
        // The condition holds only for k ≤ 6, so steps 0 to 3 get the icon and steps 4 and 5 get
        // none.
        if (k < stepImg.size() - 1) {
            stepImg.get(k).setImageResource(R.mipmap.icon_verified_ing);
        }
        // Only the true branch indexes stepTitles by step, so step 5, which has a panel but no
        // title, is passed with false. The false branch puts failure text, red colour and the
        // failed background on the fifth step and fills mTvUserName2.
        if (safety) {
            mTvVerifiedFiveTxt.setText("认证成功");
            stepTitles.get(step).setBackgroundResource(R.drawable.verified_top_bg);
            stepText.get(step).setTextColor(ContextCompat.getColor(this, R.color.color_36cd7e));
        } else {
            mTvVerifiedFiveTxt.setText("认证失败");
            mTvUserName2.setText(UserModel.getInstance().getShowUsername());
            mTvVerifiedFive.setBackgroundResource(R.drawable.account_btn_failed_bg);
            mTvVerifiedFiveTxt.setTextColor(ContextCompat.getColor(this, R.color.color_ff7777));
        }
    }

    /**
     * Set when the face SDK reports "9001". onResume consumes it once to query the scan result,
     * and handleIntent sets it when the activity is reopened with queryResult=true.
     */
    boolean awaitingFaceResult = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result code other than OK, does nothing.
        if (resultCode == RESULT_OK) {
            // 188: request code of the picture selector
            if (requestCode == 188) {
                showLoading("上传中，请稍后...");
                try {
                    List<LocalMedia> selectList = new ArrayList<>();
                    if (data != null) {
                        // The selection list is read from the "extra_result_media" extra, and only
                        // its first item is used.
                        selectList = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
                        if (selectList == null) {
                            selectList = new ArrayList<>();
                        }
                    }
                    // With null data or an empty selection, get(0) throws; the outer catch only
                    // logs it, and no upload starts.
                    String tempImg = selectList.get(0).getPath();
                    File file = new File(tempImg);
                    UserApi.uploadFile(file, AccountModel.getInstance().getGo_api_url() +
                            "/api/user_auth/file_upload", new BaseCallback<BaseResponse<UploadFileEntity>>() {
                        @Override
                        public void onSucc(BaseResponse<UploadFileEntity> data) {
                            BaseResponse<UploadFileEntity> baseResponse =
                                    (BaseResponse<UploadFileEntity>) data;
                            dismissLoading();
                            UploadFileEntity info = baseResponse.data;
                            // imagePath changes only here, so a failed upload keeps any earlier
                            // value.
                            imagePath = info.getPath();
                            ToastUtil.showToasts("上传成功");

                        }

                        @Override
                        public void onFail(ApiException exception) {
                            super.onFail(exception);
                            dismissLoading();
                            // A failed upload swaps the local preview set below back to the
                            // placeholder licence image.
                            ImageLoader.loadImage(VerifiedCompanyActivity.this, R.mipmap.icon_verified_conpany_yyzz, mIvSelectImg);
                        }
                    }, this);
                    // The local file is previewed at once, while the upload is still running,
                    // before either callback fires.
                    ImageLoader.loadFileImage(this, file, mIvSelectImg);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        }
    }

    /**
     * Android calls onNewIntent before onResume. A deep link carrying queryResult=true can
     * therefore set awaitingFaceResult before onResume checks it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request goes out, so each arming of the flag leads to at
        // most one query, however often onResume runs.
        if (awaitingFaceResult) {
            awaitingFaceResult = false;

            Map<String, String> params = new HashMap<>();
            // certifyId is null if no certify request has succeeded in this instance, for example
            // when the screen is opened fresh by the deep link.
            params.put("certify_id", certifyId);
            UserApi.getALiStatu(params, AccountModel.getInstance().getGo_api_url() +
                    "/api/user_auth/get_scan_face_result", new BaseCallback() {
                @Override
                public void onFail(ApiException exception) {
                    super.onFail(exception);
                    dismissLoading();
                }

                @Override
                public void onSucc(Object data) {
                    // A successful scan result moves the bar to step 2 and shows the licence
                    // upload panel.
                    showStep(2, true);
                }
            }, this);
        }
    }

    /**
     * Only the queryResult parameter of the intent's data URI is read. A null intent or URI is
     * ignored, and values other than "true" leave the flag as it was instead of clearing it.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        if ("true".equals(data.getQueryParameter("queryResult"))) {
            awaitingFaceResult = true;
        }
    }

    private void showLoading(String loadingStr) {
        // Each call builds and shows a new dialog, which the user can cancel; every network
        // callback in this class calls dismissLoading, except the success paths of the face-result
        // query and the certify request.
        com.dyhdyh.widget.loading.dialog.LoadingDialog.make(this, new LoadingView())
                .setMessage(loadingStr)
                .setCancelable(true)
                .create()
                .show();
    }

    public static void dismissLoading() {
        // Static, so the anonymous callbacks can call it without a reference to the activity; it
        // cancels through LoadingDialog's own static method.
        com.dyhdyh.widget.loading.dialog.LoadingDialog.cancel();
    }
}
