/*
 * Presents a full-screen consent notice that must be answered, because it can't be cancelled,
 * closed by an outside touch or closed by Back. onCreateView builds the notice around the app name
 * and turns the two bracketed agreement titles in it into links that open web pages through
 * ActivityNavigator. onViewClicked records acceptance in LocalPrefs and announces it over
 * EventBus, ends the app on refusal, or swaps the mLlPact panel for mLlWellQuit. ButterKnife.bind
 * must fill mTvContentl before the spans are applied to it.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.util.language.LocalPrefs;

import org.greenrobot.eventbus.EventBus;

public class OpenNotifacationDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Attaches an empty arguments Bundle; the dialog reads no arguments.
     */
    public static OpenNotifacationDialog newInstance() {
        Bundle bundle = new Bundle();
        OpenNotifacationDialog fragment = new OpenNotifacationDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * mLlPact and mLlWellQuit are alternative panels; tv_verified_personal hides the first and
     * shows the second.
     */
    @BindView(R.id.ll_pact)
    LinearLayout mLlPact;
    @BindView(R.id.ll_well_quit)
    LinearLayout mLlWellQuit;
    @BindView(R.id.tv_content)
    TextView mTvContentl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog()
                .setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_open_notifacation, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView()
                .setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        // The app name is spliced into the notice three times, so every span offset below depends
        // on its length.
        String app_name = getString(R.string.app_name);
        // The two agreement titles sit in the fourth numbered line, so editing any text before
        // them shifts the ranges the spans must cover.
        final String desc = "感谢使用" + app_name + "！在您首次使用前，以下信息请知悉：\n" +
                "1." + app_name + "在任何时候都不会篡改、解密、转存您的加速数据。\n" +
                "2.您的网络性能数据（如延迟丢包等）只会被用于提高您的加速效果和您的使用体验。\n" +
                "3.您可以点击" + app_name + "《服务协议》与《隐私协议》了解详情。\n" +
                "请确认您已知并同意以上所有内容，在继续使用加速服务 ";

        // A SpannableString keeps desc fixed but lets clickable ranges be attached to it.
        SpannableString spannable = new SpannableString(desc);

        // Each span draws its range in ip_text_color with an underline and opens a web page with
        // empty title strings when tapped.
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.ip_text_color)); // 设置字体颜色
                ds.setUnderlineText(true); // 下划线
            }

            @Override
            public void onClick(View v) {
                ActivityNavigator.openWebWithTitle(getActivity(),new WebEntity("","http://service.example/old/index/agreement"),"");
            }
        };
        // the app name occurs three times before 《服务协议》
        spannable.setSpan(clickable, app_name.length()*3+95, app_name.length()*3+101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickable2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.ip_text_color)); // 设置字体颜色
                ds.setUnderlineText(true); // 下划线
            }

            @Override
            public void onClick(View v) {
                ActivityNavigator.openWebWithTitle(getActivity(),new WebEntity("","http://service.example/polar/index/agreement"),"");
            }
        };
        // With a 4-character app name, the first span covers 107 to 113 and this one covers 114 to
        // 120, ends exclusive. Each range is six characters, the length of a bracketed title, and
        // the single character at 113 between them stays plain.
        spannable.setSpan(clickable2, app_name.length()*3+102, app_name.length()*3+108, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContentl.setText(spannable);

        // LinkMovementMethod routes taps inside the TextView to the ClickableSpans; without it the
        // links are drawn but do nothing.
        mTvContentl.setMovementMethod(new LinkMovementMethod());
        return view;
    }

    @OnClick({R.id.tv_agreement, R.id.tv_not_agreement,R.id.tv_verified_company,R.id.tv_verified_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Agreeing stores user_permission = 1 in LocalPrefs and hands CountEvent(1000) to
            // EventBus.getDefault().post; tv_verified_company takes the same path.
            case R.id.tv_agreement:
            case R.id.tv_verified_company:
                // dismiss() only schedules closing, so the preference write and the
                // CountEvent(1000) post still run afterwards.
                dismiss();
                LocalPrefs.getInstance(getContext()).putInt("user_permission", 1);
                EventBus.getDefault().post(new CountEvent(1000));
                break;
            case R.id.tv_not_agreement:
                // Refusal finishes the host activity and then ends the process with
                // System.exit(0).
                getActivity().finish();
                System.exit(0);
                dismiss();
                break;
            case R.id.tv_verified_personal:
                // Switches panels in place without closing the dialog or recording any choice.
                mLlPact.setVisibility(View.GONE);
                mLlWellQuit.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
