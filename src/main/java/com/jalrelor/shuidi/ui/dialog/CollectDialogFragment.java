/*
 * Shows a bottom-anchored list of the user's collect groups fetched from the server, with a local
 * default group of id 0 always first. The "type" argument read in onCreate decides in setupViews
 * whether the add row appears. Picking a row posts a sticky CollectEvent with the group id and
 * that type, then dismisses. An edit toggle flips a per-item show flag across the whole list, and
 * a delete child click removes the group on the server and reloads. Every request is tagged
 * "collect" and is cancelled when the view is destroyed.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.CollectEvent;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.model.CollectEntity;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.ui.adapter.CollectAdapter;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectDialogFragment extends DialogFragment {

    @BindView(R.id.rl_model_collect_add)
    RelativeLayout mRlModelCollectAdd;
    @BindView(R.id.rv_model_collect)
    RecyclerView mRvModelCollect;
    @BindView(R.id.tv_dialog_edit)
    TextView mTvEdit;
    private Unbinder unbinder;
    /**
     * The adapter is given this same list instance, so adapter positions index straight into it in
     * the click handlers.
     */
    private List<CollectEntity> collectList = new ArrayList<>();
    private CollectAdapter collectAdapter;
    /**
     * Has to be set before onCreateDialog runs, since setupViews and loadGroups call equals on it.
     */
    private String collectType;
    /**
     * Mirrors the show flag last applied to every item; it is reset to false after a successful
     * delete.
     */
    private boolean editMode = false;


    public static CollectDialogFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        CollectDialogFragment fragment = new CollectDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            collectType = getArguments().getString("type");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The view is inflated with no parent because the AlertDialog supplies the container.
        // Binding here, inside onCreateDialog, means the fields are ready before setupViews, and
        // the unbinder is kept for onDestroyView.
        View dialogView = inflater.inflate(R.layout.dialog_collect_list, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        unbinder = ButterKnife.bind(this, dialogView);
        setupViews();
        return dialogBuilder.create();
    }

    private void setupViews() {
        // This is only the initial visibility from the type; loadGroups may hide the row again
        // once the group count is known.
        if (collectType.equals("1")){
            mRlModelCollectAdd.setVisibility(View.VISIBLE);
        }else {
            mRlModelCollectAdd.setVisibility(View.GONE);
        }
        collectAdapter = new CollectAdapter(collectList);
        mRvModelCollect.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvModelCollect.setAdapter(collectAdapter);
        mRvModelCollect.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener(){
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // postSticky keeps the event for a subscriber that registers later; choosing the
                // default group sends id 0.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CollectEvent(collectList.get(position).getId(),collectType));
                dismiss();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the delete child view triggers anything; other child clicks are ignored.
                if (view.getId() == R.id.rl_group_delete){
                    // The numeric id is sent as a string, so 12 becomes "12".
                    deleteGroup(collectList.get(position).getId()+"");
                }
            }
        });
        mRlModelCollectAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showAddEtDialog(getActivity(),"1","");
                dismiss();
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the caption between the edit and cancel labels, then applies the new flag
                // to every item and redraws all rows.
                if (editMode) {
                    editMode = false;
                    mTvEdit.setText("编辑");
                } else {
                    mTvEdit.setText("取消");
                    editMode = true;
                }
                // The loop covers every item, including the default group.
                for (int i = 0; i < collectList.size(); i++) {
                    collectList.get(i).setShow(editMode);
                }
                collectAdapter.notifyDataSetChanged();
            }
        });
        loadGroups();
    }

    private void loadGroups() {
        // Signed headers are added to OkGo's shared common headers before each request, so they
        // also go out on later OkGo requests.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl()+"pond/group_list")
                .tag("collect")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // The generic envelope is parsed first only to read ret; any value other
                        // than 0 leaves the list as it was and shows no message.
                        BaseResponse baseEntity = AppContext.parseBaseEntity(result);
                        if (baseEntity.getRet() == 0) {
                            Gson mGson = new Gson();
                            // TypeToken keeps the List<CollectEntity> element type, which a plain
                            // class literal would lose to erasure, so data deserialises into
                            // CollectEntity objects.
                            Type type = new TypeToken<BaseResponse<List<CollectEntity>>>() {
                            }.getType();
                            BaseResponse<List<CollectEntity>> collectEntityList = mGson.fromJson(result, type);
                            // 重新加载时先清空旧数据
                            collectList.clear();
                            // Clearing the list first keeps a reload after a delete from appending
                            // duplicate rows.
                            if (ObjectUtils.isNotEmpty(collectEntityList.getData())){
                                CollectEntity defaultCollectEntity = new CollectEntity();
                                defaultCollectEntity.setId(0);
                                defaultCollectEntity.setName("默认分组");
                                collectList.add(defaultCollectEntity);
                                collectList.addAll(collectEntityList.getData());
                                if (collectType.equals("1")){
                                    // The count includes the default group. With 4 server groups
                                    // the size is 5 and the add row shows; with 5 groups it is 6
                                    // and the row hides. This check runs only for type "1" and
                                    // only when the server returned groups.
                                    if (collectList.size()<=5){
                                        mRlModelCollectAdd.setVisibility(View.VISIBLE);
                                    }else {
                                        mRlModelCollectAdd.setVisibility(View.GONE);
                                    }
                                }
                                collectAdapter.setNewData(collectList);
                            }else {
                                // With no groups from the server, the list holds just the default
                                // group, and the add row keeps whatever visibility setupViews gave
                                // it.
                                CollectEntity defaultCollectEntity = new CollectEntity();
                                defaultCollectEntity.setId(0);
                                defaultCollectEntity.setName("默认分组");
                                collectList.add(defaultCollectEntity);
                                collectAdapter.setNewData(collectList);
                            }
                        }
                    }
                });
    }

    private void deleteGroup(String group_id){
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl()+"pond/del_group")
                .tag("collect")
                .params("id", group_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        BaseResponse baseEntity = AppContext.parseBaseEntity(result);
                        if (baseEntity.getRet() == 0) {
                            // The caption and flag go back to the non-edit state before the reload
                            // replaces every item. On failure, the server message is toasted and
                            // edit mode stays on.
                            mTvEdit.setText("编辑");
                            editMode = false;
                            loadGroups();
                        }else {
                            ToastUtil.showToasts(baseEntity.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        com.orhanobut.logger.Logger.e("收藏列表");
        // Runs in onStart, once the dialog has a window: it anchors the dialog to the bottom and
        // stretches it to full width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the tagged requests before unbinding stops pending group requests from
        // delivering results once the views are released.
        OkGo.getInstance().cancelTag("collect");
        unbinder.unbind();
    }
}
