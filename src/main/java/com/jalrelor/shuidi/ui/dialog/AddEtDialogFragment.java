/*
 * Shows a bottom-anchored, full-width dialog with one text field that either creates a group or
 * edits a remark, depending on the type argument. newInstance stores the type and line id in the
 * arguments, onCreate reads them back, and onCreateDialog inflates the layout, binds the views and
 * picks the title. The submit view leads to onViewClicked, which sends the typed text to one of
 * two endpoints. On success an event is passed to the default EventBus's post method and the dialog
 * dismisses itself; failures show the server message and leave it open.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.CollectEvent;
import com.jalrelor.shuidi.event.DialogEvent;
import com.jalrelor.shuidi.model.GroupEntity;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddEtDialogFragment extends DialogFragment {

    @BindView(R.id.tv_title_add)
    TextView mTvTitleAdd;
    @BindView(R.id.tv_title_submit)
    TextView mTvTitleSubmit;
    @BindView(R.id.et_title_name)
    EditText mEtTitleName;
    private Unbinder unbinder;

    /**
     * Mode flag: "1" means add-to-group and any other value means remark editing; both updateTitle
     * and onViewClicked branch on it.
     */
    private String addEtType;
    /**
     * Only updateRemark uses this, as the line_id request parameter; add-to-group mode ignores it.
     */
    private String lineId;

    /**
     * The values travel in the arguments Bundle rather than constructor parameters, so they are
     * restored when the system recreates the fragment.
     */
    public static AddEtDialogFragment newInstance(String type, String lineId) {
        Bundle bundle = new Bundle();
        bundle.putString("add_et", type);
        bundle.putString("line_id", lineId);
        AddEtDialogFragment fei = new AddEtDialogFragment();
        fei.setArguments(bundle);
        return fei;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ObjectUtils.isNotEmpty(getArguments())) {
            addEtType = getArguments().getString("add_et");
            lineId = getArguments().getString("line_id");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_add_et, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        // Binding must come before updateTitle, which writes to mTvTitleAdd; the fields stay null
        // until ButterKnife fills them from dialogView.
        unbinder = ButterKnife.bind(this, dialogView);
        updateTitle();
        return builder.create();
    }

    /**
     * Type "1" gets the add-to-group title, and every other type gets the edit-remark title.
     */
    private void updateTitle() {
        if (addEtType.equals("1")) {
            mTvTitleAdd.setText("收藏到分组");
        } else {
            mTvTitleAdd.setText("修改备注");
        }
        LogUtils.e("打开了");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //修改Dialog出现的位置
        params.gravity = Gravity.BOTTOM;
        //设置Dialog的宽度填满屏幕宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //使Dialog生效
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag("et");
        unbinder.unbind();
    }

    @OnClick(R.id.tv_title_submit)
    public void onViewClicked() {
        // The text is sent exactly as typed; an empty string is not rejected here and goes to the
        // server.
        String name = mEtTitleName.getText().toString();
        if (addEtType.equals("1")) {
            addToGroup(name);
        } else {
            updateRemark(name);
        }
    }

    private void addToGroup(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("type", "add");
        // The header set is added to the shared OkGo instance, so these headers also go out on
        // every later request made through it, not only this one.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/update_group")
                .tag("et")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResponse baseEntity = AppContext.parseBaseEntity(s);
                        // On ret 0 the same body is parsed a second time as
                        // BaseResponse<GroupEntity> to read the new group's id, which goes into a
                        // CollectEvent together with "1".
                        if (baseEntity.getRet() == 0) {
                            BaseResponse<GroupEntity> entity = new Gson().fromJson(s, new TypeToken<BaseResponse<GroupEntity>>(){}.getType());
                            EventBus.getDefault().post(new CollectEvent(entity.getData().getId(), "1"));
                            dismiss();
                        } else if (baseEntity.getRet() == -1) {
                            ToastUtil.showToasts(baseEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * remark is final because the anonymous callback reads it after the request completes, to put
     * it in the DialogEvent.
     */
    private void updateRemark(final String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("line_id", lineId);
        map.put("remark", remark);
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/remark_update")
                .tag("et")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResponse baseEntity = AppContext.parseBaseEntity(s);
                        // Unlike addToGroup, every non-zero ret shows the server message here; on
                        // success the event is built from "2" and the remark text.
                        if (baseEntity.getRet() == 0) {
                            EventBus.getDefault().post(new DialogEvent("2", remark));
                            dismiss();
                        } else {
                            ToastUtil.showToasts(baseEntity.getMsg());
                        }
                    }
                });
    }

}
