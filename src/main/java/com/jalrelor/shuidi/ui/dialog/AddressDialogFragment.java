/*
 * Shows a bottom-anchored two-column picker in which a list of provinces drives a list of cities,
 * and hands the chosen city on in a FilterUpdateEvent. onCreateDialog binds the views and calls
 * setupLists, which attaches adapters to empty lists and then starts loadProvinces. That request
 * loads the first province's cities, and the province list's listener reloads cities through
 * loadCities for the position it is given. The city list's listener stores a city in selectedCity.
 * The submit view passes that city to confirmCity, which checks it against a stored JSON list from
 * ConfigManager before building the event and dismissing. Cancel only dismisses.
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
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.FilterUpdateEvent;
import com.jalrelor.shuidi.manager.ConfigManager;
import com.jalrelor.shuidi.model.ModelCity;
import com.jalrelor.shuidi.model.ModelProvince;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.ui.adapter.CityAdapter2;
import com.jalrelor.shuidi.ui.adapter.ProvinceAdapter;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddressDialogFragment extends DialogFragment {

    @BindView(R.id.rv_province_list)
    RecyclerView mRvProvinceList;
    @BindView(R.id.rv_city_list)
    RecyclerView mRvCityList;

    /**
     * Passed unchanged into every FilterUpdateEvent; nothing else in this class reads it.
     */
    private String type;
    /**
     * Also copied into each FilterUpdateEvent, alongside type.
     */
    private String number;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter2 cityAdapter;

    /**
     * Both lists start empty so the adapters can be created before any response arrives; responses
     * later replace these references, and the listeners always read the current field.
     */
    private List<ModelProvince> provinces = new ArrayList<>();
    private List<ModelCity> cities = new ArrayList<>();
    /**
     * Stays null until an item in the city list is picked, and submit refuses to continue while it
     * is null.
     */
    private ModelCity selectedCity;
    /**
     * Region id of the most recent city request; only its response may fill the city list.
     */
    private String latestRegionId;

    public static AddressDialogFragment newInstance(String type, String number) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("number", number);
        AddressDialogFragment szDialog = new AddressDialogFragment();
        szDialog.setArguments(bundle);
        return szDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            type = getArguments().getString("type");
            number = getArguments().getString("number");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_select_address, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        ButterKnife.bind(this, dialogView);
        setupLists();
        return builder.create();
    }

    private void setupLists() {
        provinceAdapter = new ProvinceAdapter(provinces);
        mRvProvinceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvProvinceList.setAdapter(provinceAdapter);
        mRvProvinceList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Flags only the item at position as shown and clears the rest, then redraws the
                // whole list. For example, position 2 of five provinces leaves items 0, 1, 3 and 4
                // false.
                for (int i = 0; i < provinces.size(); i++) {
                    if (position == i) {
                        provinces.get(i).setShow(true);
                    } else {
                        provinces.get(i).setShow(false);
                    }
                }
                provinceAdapter.notifyDataSetChanged();
                // The numeric region id is turned into a string by concatenation because it is
                // sent as a form parameter.
                loadCities(provinces.get(position).getRegionId() + "");
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        cityAdapter = new CityAdapter2(cities);
        mRvCityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCityList.setAdapter(cityAdapter);
        mRvCityList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                for (int i = 0; i < cities.size(); i++) {
                    if (position == i) {
                        cities.get(i).setShow(true);
                    } else {
                        cities.get(i).setShow(false);
                    }
                }
                cityAdapter.notifyDataSetChanged();
                // The model object itself is kept, not the position, so a later replacement of
                // cities does not change what was picked.
                selectedCity = cities.get(position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Runs only after both adapters and listeners exist, so the responses always find
        // provinceAdapter and cityAdapter set.
        loadProvinces();
    }

    private void loadProvinces() {
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/get_province")
                .tag("region")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResponse baseEntity = AppContext.parseBaseEntity(s);
                        if (baseEntity.getRet() == 0) {
                            BaseResponse<List<ModelProvince>> entity = new Gson().fromJson(s, new TypeToken<BaseResponse<List<ModelProvince>>>(){}.getType());
                            // An empty province list closes the dialog, since there is nothing to
                            // choose from.
                            if (ObjectUtils.isNotEmpty(entity.getData())) {
                                provinces = entity.getData();
                                // The first province's cities are requested immediately, so the
                                // city column fills without any province being picked.
                                loadCities(provinces.get(0).getRegionId() + "");
                                provinceAdapter.setData(provinces);
                            } else {
                                dismiss();
                            }
                        } else {
                            ToastUtil.showToasts(baseEntity.getMsg());
                        }
                    }
                });
    }

    private void loadCities(final String regionId) {
        latestRegionId = regionId;
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/get_city")
                .tag("region")
                .params("region_id", regionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!regionId.equals(latestRegionId)) {
                            return;
                        }
                        BaseResponse baseEntity = AppContext.parseBaseEntity(s);
                        // On ret 0 with data, the list is swapped for the new one. On an empty
                        // result, the current list is emptied in place and redrawn so the previous
                        // province's cities disappear. On an error ret, the old cities stay and
                        // only the message is shown.
                        if (baseEntity.getRet() == 0) {
                            BaseResponse<List<ModelCity>> entity = new Gson().fromJson(s, new TypeToken<BaseResponse<List<ModelCity>>>(){}.getType());
                            if (ObjectUtils.isNotEmpty(entity.getData())) {
                                cities = entity.getData();
                                cityAdapter.setData(cities);
                            } else {
                                cities.clear();
                                cityAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToasts(baseEntity.getMsg());
                        }
                    }
                });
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
        OkGo.getInstance().cancelTag("region");
    }

    @OnClick({R.id.tv_address_cacnel, R.id.tv_address_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_cacnel:
                dismiss();
                break;
            case R.id.tv_address_submit:
                // A city must have been picked; otherwise a toast asks the user to choose a city
                // and the dialog stays open.
                if (ObjectUtils.isNotEmpty(selectedCity)) {
                    confirmCity(selectedCity);
                } else {
                    ToastUtil.showToasts("请选择城市");
                }
                break;
        }
    }

    // Posts the selected city unless it is already in the stored selection.
    private void confirmCity(ModelCity mc) {
        String selectCities;
        // number decides which stored list the duplicate check uses: "1" reads the selected
        // cities, and anything else reads the saved ones.
        if (number.equals("1")) {
            selectCities = ConfigManager.getInstance().getAddressCities();
        } else {
            selectCities = ConfigManager.getInstance().getShieldCities();
        }
        LogUtils.e("已选城市：" + selectCities);
        if (ObjectUtils.isNotEmpty(selectCities)) {
            // This local list shadows the field cities: it holds the stored cities decoded from
            // JSON, not the ones shown in the dialog.
            List<ModelCity> cities = new Gson().fromJson(selectCities, new TypeToken<List<ModelCity>>() {}.getType());
            LogUtils.e("已选城市数量：" + cities.size());
            if (cities.size() > 0) {
                boolean mated = false;
                for (int i = 0; i < cities.size(); i++) {
                    // Matching is by city id only. For example, with stored ids 3 and 7, choosing
                    // 7 gives a "city already chosen" toast and leaves the dialog open, while
                    // choosing 5 builds the event and dismisses.
                    if (mc.getCityId() == cities.get(i).getCityId()) {
                        mated = true;
                        break;
                    }
                }
                if (mated) {
                    ToastUtil.showToasts("城市已选！");
                } else {
                    EventBus.getDefault().post(new FilterUpdateEvent(selectedCity, type, number));
                    dismiss();
                }
            } else {
                // An empty stored array gives the same result as a missing one: the event is built
                // at once with no check.
                EventBus.getDefault().post(new FilterUpdateEvent(selectedCity, type, number));
                dismiss();
            }
        } else {
            EventBus.getDefault().post(new FilterUpdateEvent(selectedCity, type, number));
            dismiss();
        }
    }
}
