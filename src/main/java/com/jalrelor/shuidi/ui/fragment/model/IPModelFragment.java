/*
 * Shows a list of IP lines in one of three modes chosen by the "model" argument ("ip",
 * "collection" or "record") and lets the user pick a line or collect or uncollect it. Three
 * dropdown panels (use filter, expiry time, address mode with its city lists) save each choice to
 * ConfigManager and then reload through setIpListData, which picks the endpoint from modelType.
 * useIndex, timeIndex, addressType, cityList, groupId and pageNumber are shared by all requests,
 * and ipModelEntities backs the list adapter. EventBus events trigger reloads, city additions and
 * collect calls. onCreateView must bind views before getParams runs, because getParams writes to
 * them.
 */
package com.jalrelor.shuidi.ui.fragment.model;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.CollectEvent;
import com.jalrelor.shuidi.event.DialogEvent;
import com.jalrelor.shuidi.event.FilterUpdateEvent;
import com.jalrelor.shuidi.model.entity.LineEvent;
import com.jalrelor.shuidi.event.ModelRefreshEvent;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.manager.ConfigManager;
import com.jalrelor.shuidi.model.CollectUse;
import com.jalrelor.shuidi.model.IpModelEntity;
import com.jalrelor.shuidi.model.IpUseEntity;
import com.jalrelor.shuidi.model.ModelCity;
import com.jalrelor.shuidi.model.ModelLine;
import com.jalrelor.shuidi.model.TimeEntity;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.ui.adapter.CityAdapter;
import com.jalrelor.shuidi.ui.adapter.IpModelAdapter;
import com.jalrelor.shuidi.ui.adapter.TimeAdapter;
import com.jalrelor.shuidi.ui.adapter.UseAdapter;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IP列表
 */
public class IPModelFragment extends Fragment {

    /**
     * Inflated once and reused on later onCreateView calls, so the filters, list and adapters
     * survive while the fragment instance lives.
     */
    private View rootView;
    @BindView(R.id.tv_model_use)
    TextView mTvModelUse;
    @BindView(R.id.tv_model_time)
    TextView mTvModelTime;
    @BindView(R.id.tv_model_address)
    TextView mTvModelAddress;
    @BindView(R.id.rv_ip_list)
    RecyclerView mRvIpList;
    @BindView(R.id.rv_ipuse_list)
    RecyclerView mRvIpuseList;
    @BindView(R.id.rl_ip_use)
    RelativeLayout mRlIpUse;
    @BindView(R.id.ll_ip_top)
    LinearLayout mLlIpTop;
    @BindView(R.id.rv_time_list)
    RecyclerView mRvTimeList;
    @BindView(R.id.rl_ip_time)
    RelativeLayout mRlIpTime;
    @BindView(R.id.ll_ip_address)
    LinearLayout mLlIpAddress;
    @BindView(R.id.tv_address_unspecified)
    TextView mTvAddressUnspecified;
    @BindView(R.id.iv_address_unspecified)
    ImageView mIvAddressUnspecified;
    @BindView(R.id.tv_address_specify)
    TextView mTvAddressSpecify;
    @BindView(R.id.rv_address_list)
    RecyclerView mRvAddressList;
    @BindView(R.id.iv_address_add)
    ImageView mIvAddressAdd;
    @BindView(R.id.ll_address_city)
    LinearLayout mLlAddressCity;
    @BindView(R.id.rv_shield_list)
    RecyclerView mRvShieldList;
    @BindView(R.id.iv_shield_add)
    ImageView mIvShieldAdd;
    @BindView(R.id.ll_shield_city)
    LinearLayout mLlShieldCity;
    @BindView(R.id.iv_address_specify)
    ImageView mIvAddressSpecify;
    @BindView(R.id.tv_address_screen)
    TextView mTvAddressScreen;
    @BindView(R.id.iv_address_screen)
    ImageView mIvAddressScreen;
    @BindView(R.id.sv_ip_list)
    SpringView mSvIpList;
    /**
     * True means the panel is closed and the next tap on its header opens it. Opening any panel
     * sets the other two flags back to true, so at most one panel is open.
     */
    private boolean isUseShowing = true;
    private boolean isTimeShowing = true;
    private boolean isAddressShowing = true;
    private List<IpUseEntity> ipUseEntities = new ArrayList<>();
    private List<TimeEntity> timeEntities = new ArrayList<>();
    /**
     * Shared by the chosen-city and blocked-city lists. Gson parsing swaps in a new list object,
     * so any adapter must be rebuilt after a reload.
     */
    private ArrayList<ModelCity> cityEntity = new ArrayList<>();
    private UseAdapter ipUseAdapter;
    private TimeAdapter timeAdapter;
    private CityAdapter cityAdapter;
    /**
     * Kept so the previous listener can be removed before a new one is added when the city lists
     * are rebuilt.
     */
    private RecyclerView.OnItemTouchListener addressCityListener;
    private RecyclerView.OnItemTouchListener shieldCityListener;
    private List<IpModelEntity> ipModelEntities = new ArrayList<>();
    private IpModelAdapter ipListAdapter;
    /**
     * Page number sent on the next paged request. Filter changes reset it to 1, and appendIpItems
     * adds one after each page that loads.
     */
    private int pageNumber = 1;
    private String modelType;
    private int useIndex;
    private int timeIndex;
    /**
     * 0 means IP home region, 1 means chosen cities and 2 means blocked cities, matching the
     * header labels set in getParams and onViewClicked.
     */
    private int addressType;
    /**
     * "0" when no city is saved for the current mode, otherwise the id list's toString, for
     * example "[12, 34]".
     */
    private String cityList;
    /**
     * Row last touched through a child view. The DialogEvent and CollectEvent handlers read it, so
     * it stays null until a row's more or collect control is tapped.
     */
    private IpModelEntity ipModelEntity;
    /**
     * Sent as group_id on list requests; stays null until a type "2" CollectEvent sets it.
     */
    private String groupId;
    /**
     * Set by setIpListData to "1" for ip, "3" for collection and "2" for record, and sent inside
     * the ModelLine of a picked row.
     */
    private String lineType;

    /**
     * The mode string is stored under "model", which onCreate reads back into modelType.
     */
    public static IPModelFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("model", type);
        IPModelFragment fragment = new IPModelFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not only while its view exists, and paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // modelType is left null when there are no arguments, and later code calls
        // modelType.equals without a check, so the fragment is meant to be built through
        // newInstance.
        if (ObjectUtils.isNotEmpty(getArguments())) {
            modelType = getArguments().getString("model");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, filter setup and the first load happen only on the first call; later calls
        // return the cached view unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_model_two, container, false);
            ButterKnife.bind(this, rootView);
            getParams();
        }

        //缓存的rootView需要判断是否已经被加过parent，
        // 有parent就需要将rootView从父控件中移除，
        // 否则会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    /**
     * initUseOptions and initTimeOptions must fill their lists before the get calls read them. The
     * saved useIndex must be 0 to 4 and timeIndex 0 to 6, or get throws.
     */
    private void getParams() {
        useIndex = ConfigManager.getInstance().getUseIndex();
        timeIndex = ConfigManager.getInstance().getTimeIndex();
        addressType = ConfigManager.getInstance().getAddressType();
        initUseOptions(Integer.valueOf(useIndex));
        mTvModelUse.setText(ipUseEntities.get(Integer.valueOf(useIndex)).getName());
        initTimeOptions(timeIndex);
        mTvModelTime.setText(timeEntities.get(timeIndex).getName());
        // Passing "2" computes cityList for the saved mode without loading anything; the single
        // first load happens at setIpListData below, after setupIpList has created the adapter.
        selectAddressMode(addressType + "", "2");
        if (addressType == 0) {
            mTvModelAddress.setText("IP归属地");
        } else if (addressType == 1) {
            mTvModelAddress.setText("指定城市");
        } else if (addressType == 2) {
            mTvModelAddress.setText("屏蔽城市");
        }
        setupIpList();
        setIpListData();
    }

    /**
     * Clears the rows and then dispatches by mode: record sends action "1" and collection sends
     * "2". It does not reset pageNumber, so callers do that first; an unknown modelType leaves the
     * list empty with no request.
     */
    private void setIpListData() {
        ipModelEntities.clear();
        if (modelType.equals("ip")) {
            lineType = "1";
            requestRandomIp(addressType, timeIndex, useIndex, cityList);
        } else if (modelType.equals("collection")) {
            lineType = "3";
            requestIpUseList("2", addressType, timeIndex, useIndex, cityList, groupId);
        } else if (modelType.equals("record")) {
            lineType = "2";
            requestIpUseList("1", addressType, timeIndex, useIndex, cityList, groupId);
        }
    }

    /**
     * The three headers work as exclusive tabs. For example, with the use panel open, tapping the
     * time header sets isTimeShowing false and isUseShowing true and hides the use panel; tapping
     * an open header closes it. The arrow icons only close their own panel.
     */
    @OnClick({R.id.tv_model_use, R.id.iv_use_bottom, R.id.tv_model_time, R.id.iv_time_bottom,
            R.id.tv_model_address, R.id.iv_address_bottom, R.id.rl_address_add, R.id.rl_shield_add,
            R.id.rl_address_unspecified, R.id.rl_address_specify, R.id.rl_address_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_model_use:
                if (isUseShowing) {
                    isUseShowing = false;
                    isTimeShowing = true;
                    isAddressShowing = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.main_text_check_color));
                    mRlIpUse.setVisibility(View.VISIBLE);
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                } else {
                    isUseShowing = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_use_bottom:
                isUseShowing = true;
                mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mRlIpUse.setVisibility(View.GONE);
                break;
            case R.id.tv_model_time:
                if (isTimeShowing) {
                    isTimeShowing = false;
                    isUseShowing = true;
                    isAddressShowing = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.main_text_check_color));
                    mRlIpTime.setVisibility(View.VISIBLE);
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                } else {
                    isTimeShowing = true;
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_time_bottom:
                isTimeShowing = true;
                mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mRlIpTime.setVisibility(View.GONE);
                break;
            case R.id.tv_model_address:
                if (isAddressShowing) {
                    isAddressShowing = false;
                    isUseShowing = true;
                    isTimeShowing = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.main_text_check_color));
                    mLlIpAddress.setVisibility(View.VISIBLE);
                } else {
                    isAddressShowing = true;
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_address_bottom:
                isAddressShowing = true;
                mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mLlIpAddress.setVisibility(View.GONE);
                break;
            case R.id.rl_address_add:
                // The type passed here matches the FilterUpdateEvent types handled below: "1" adds
                // to the chosen cities and any other value to the blocked cities.
                UIHelper.showAddressDialog(getActivity(), modelType, "1");
                break;
            case R.id.rl_shield_add:
                UIHelper.showAddressDialog(getActivity(), modelType, "2");
                break;
            case R.id.rl_address_unspecified:
                // Passing "1" makes the mode switch reload the list at once, unlike the "2" used
                // in getParams.
                selectAddressMode("0", "1");
                mTvModelAddress.setText("IP归属地");
                break;
            case R.id.rl_address_specify:
                selectAddressMode("1", "1");
                mTvModelAddress.setText("指定城市");
                break;
            case R.id.rl_address_screen:
                selectAddressMode("2", "1");
                mTvModelAddress.setText("屏蔽城市");
                break;
        }
    }

    /**
     * A row tap picks the line and closes the screen, a child tap opens that row's menu or toggles
     * collection, and scrolling hides all menus. Pull-to-refresh and load-more are set up only
     * outside "ip" mode.
     */
    private void setupIpList() {
        ipListAdapter = new IpModelAdapter(ipModelEntities);
        mRvIpList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvIpList.setAdapter(ipListAdapter);
        mRvIpList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                IpModelEntity ipModelEntity = ipModelEntities.get(position);
                // The fixed "2" and lineType travel with the row's region, city, mark, id and
                // agreement to whatever receives LineEvent.
                EventBus.getDefault().post(new LineEvent(ipModelEntity.getRegion(),
                                ipModelEntity.getCity(),
                                ipModelEntity.getMark(),
                                ipModelEntity.getId(),
                                ipModelEntity.getAgreement(),
                                "2",
                                new ModelLine(ipModelEntity.getLineId(), lineType)
                        )
                );
                // The host activity closes right after the post, so this screen does no more work
                // with the pick.
                getActivity().finish();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Saved in the field so later DialogEvent and CollectEvent handlers act on this
                // row.
                ipModelEntity = ipModelEntities.get(position);
                switch (view.getId()) {
                    case R.id.iv_model_more:
                        // Only the tapped row shows its menu; every other row is hidden, so at
                        // most one menu is open.
                        for (int i = 0; i < ipModelEntities.size(); i++) {
                            if (i == position) {
                                ipModelEntities.get(i).setShow(true);
                            } else {
                                ipModelEntities.get(i).setShow(false);
                            }
                        }
                        ipListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_model_collect:
                        // isCollect 1 means already collected, so "0" is sent with the row's group
                        // id; otherwise "1" is sent with group "0". Menus close right away without
                        // waiting for the response.
                        if (ipModelEntities.get(position).getIsCollect() == 1) {
                            requestStoreLine("0", ipModelEntities.get(position).getLineId(), ipModelEntity.getMark(), ipModelEntity.getGroupId());
                        } else {
                            requestStoreLine("1", ipModelEntity.getLineId(), ipModelEntity.getMark(), "0");
                        }
                        clearMoreMenus();
                        break;
                }
            }

        });
        // Any scroll state change, whether starting, settling or stopping, hides every row menu.
        mRvIpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                for (int i = 0; i < ipModelEntities.size(); i++) {
                    ipModelEntities.get(i).setShow(false);
                }
                ipListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // ip mode has no paging because its random endpoint takes no page parameter.
        if (!modelType.equals("ip")) {
            mSvIpList.setType(SpringView.Type.FOLLOW);
            mSvIpList.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts at page 1 with an empty list, while load-more keeps the
                    // pageNumber that appendIpItems has advanced.
                    pageNumber = 1;
                    ipModelEntities.clear();
                    if (modelType.equals("record")) {
                        requestIpUseList("1", addressType, timeIndex, useIndex, cityList, groupId);
                    } else {
                        requestIpUseList("2", addressType, timeIndex, useIndex, cityList, groupId);
                    }
                }

                @Override
                public void onLoadmore() {
                    if (modelType.equals("record")) {
                        requestIpUseList("1", addressType, timeIndex, useIndex, cityList, groupId);
                    } else {
                        requestIpUseList("2", addressType, timeIndex, useIndex, cityList, groupId);
                    }
                }
            });
            mSvIpList.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
            mSvIpList.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
        }
    }

    /**
     * Hides all row menus at once, used after a collect tap.
     */
    private void clearMoreMenus() {
        for (int i = 0; i < ipModelEntities.size(); i++) {
            ipModelEntities.get(i).setShow(false);
        }
        ipListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the five use-filter options, marks the saved index and attaches a fresh adapter. A
     * tap saves the new index and reloads from page 1.
     */
    private void initUseOptions(int index) {
        ipUseEntities.clear();
        for (int i = 0; i < 5; i++) {
            IpUseEntity ipUseEntity = new IpUseEntity();
            if (i == 0) {
                ipUseEntity.setName("不过滤");
            } else if (i == 1) {
                ipUseEntity.setName("过滤近1天");
            } else if (i == 2) {
                ipUseEntity.setName("过滤近3天");
            } else if (i == 3) {
                ipUseEntity.setName("过滤近7天");
            } else if (i == 4) {
                ipUseEntity.setName("过滤近1个月");
            }
            if (i == index) {
                ipUseEntity.setShow(true);
            }
            ipUseEntities.add(ipUseEntity);
        }
        ipUseAdapter = new UseAdapter(ipUseEntities);
        mRvIpuseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvIpuseList.setAdapter(ipUseAdapter);
        mRvIpuseList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Choosing the first option, "no filter", shows the generic label "used IPs" in
                // the header instead of the option's own name.
                if (position == 0) {
                    mTvModelUse.setText("使用过的IP");
                } else {
                    mTvModelUse.setText(ipUseEntities.get(position).getName());
                }
                for (int i = 0; i < ipUseEntities.size(); i++) {
                    if (i == position) {
                        ipUseEntities.get(i).setShow(true);
                    } else {
                        ipUseEntities.get(i).setShow(false);
                    }
                }
                // Sent as ip_used; saved so the choice survives the next getParams.
                useIndex = position;
                ConfigManager.getInstance().setUseIndex(position);
                ConfigManager.getInstance().save();
                pageNumber = 1;
                setIpListData();
                ipUseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the seven expiry options in a horizontal list. Taps arrive through onSimpleItemClick,
     * not onItemClick as in the use list.
     */
    private void initTimeOptions(int index) {
        timeEntities.clear();
        for (int i = 0; i < 7; i++) {
            TimeEntity timeEntity = new TimeEntity();
            if (i == 0) {
                timeEntity.setName("全部");
            } else if (i == 1) {
                timeEntity.setName("5分钟");
            } else if (i == 2) {
                timeEntity.setName("30分钟");
            } else if (i == 3) {
                timeEntity.setName("1小时");
            } else if (i == 4) {
                timeEntity.setName("3小时");
            } else if (i == 5) {
                timeEntity.setName("6小时");
            } else if (i == 6) {
                timeEntity.setName("12小时");
            }
            if (i == index) {
                timeEntity.setShow(true);
            }
            timeEntities.add(timeEntity);
        }
        timeAdapter = new TimeAdapter(timeEntities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTimeList.setLayoutManager(layoutManager);
        mRvTimeList.setAdapter(timeAdapter);
        mRvTimeList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    mTvModelTime.setText("IP到期时间");
                } else {
                    mTvModelTime.setText(timeEntities.get(position).getName());
                }
                for (int i = 0; i < timeEntities.size(); i++) {
                    if (i == position) {
                        timeEntities.get(i).setShow(true);
                    } else {
                        timeEntities.get(i).setShow(false);
                    }
                }
                // The position itself is sent as ip_expire, not a duration: picking "1 hour" at
                // position 3 sends ip_expire=3.
                timeIndex = position;
                ConfigManager.getInstance().setTimeIndex(timeIndex);
                ConfigManager.getInstance().save();
                pageNumber = 1;
                setIpListData();
                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * type must be "0", "1" or "2" because of Integer.valueOf and the branches below. It saves the
     * mode, highlights one of the three rows, shows the matching city strip, and recomputes
     * cityList; only isSetData "1" reloads the list.
     */
    private void selectAddressMode(String type, String isSetData) {
        pageNumber = 1;
        addressType = Integer.valueOf(type);
        ConfigManager.getInstance().setAddressType(Integer.valueOf(type));
        ConfigManager.getInstance().save();
        mTvAddressUnspecified.setTextColor(getActivity().getResources().getColor(type.equals("0") ? R.color.main_text_check_color : R.color.color_444444));
        mTvAddressSpecify.setTextColor(getActivity().getResources().getColor(type.equals("1") ? R.color.main_text_check_color : R.color.color_444444));
        mTvAddressScreen.setTextColor(getActivity().getResources().getColor(type.equals("2") ? R.color.main_text_check_color : R.color.color_444444));
        mIvAddressUnspecified.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
        mIvAddressSpecify.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
        mIvAddressScreen.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
        pageNumber = 1;
        // For example, type "1" shows the chosen-city strip, hides the blocked one, and loads the
        // saved chosen cities, which sets cityList.
        if (type.equals("1")) {
            mLlAddressCity.setVisibility(View.VISIBLE);
            mRvAddressList.setVisibility(View.VISIBLE);
            mLlShieldCity.setVisibility(View.GONE);
            mRvShieldList.setVisibility(View.GONE);
            initAddressCities(isSetData);
        } else if (type.equals("2")) {
            mLlAddressCity.setVisibility(View.GONE);
            mRvAddressList.setVisibility(View.GONE);
            mLlShieldCity.setVisibility(View.VISIBLE);
            mRvShieldList.setVisibility(View.VISIBLE);
            initShieldCities(isSetData);
        } else {
            // IP home region mode uses no cities, so cityList becomes "0" and requests leave out
            // ip_area.
            mLlShieldCity.setVisibility(View.GONE);
            mLlAddressCity.setVisibility(View.GONE);
            cityList = "0";
            if (isSetData.equals("1")) {
                setIpListData();
            }
        }
    }

    /**
     * Loads the saved chosen cities. If nothing is saved, cityEntity starts empty. Three or more
     * hides the add button, which caps additions from this screen at three.
     */
    private void initAddressCities(String isSetData) {
        // If the saved string is empty, the cleared list is kept, so an empty saved value gives
        // zero cities and cityList "0".
        cityEntity.clear();
        String city = ConfigManager.getInstance().getAddressCities();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(city)) {
            cityEntity = gson.fromJson(city, type);
        }
        if (cityEntity.size() >= 3) {
            mIvAddressAdd.setVisibility(View.GONE);
        } else {
            mIvAddressAdd.setVisibility(View.VISIBLE);
        }
        // The adapter is rebuilt on every call because parsing may have replaced the cityEntity
        // object.
        cityAdapter = new CityAdapter(cityEntity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAddressList.setLayoutManager(layoutManager);
        mRvAddressList.setAdapter(cityAdapter);
        // Each call replaces the previous touch listener on the same RecyclerView, and this method
        // calls itself after every removal.
        mRvAddressList.removeOnItemTouchListener(addressCityListener);
        mRvAddressList.addOnItemTouchListener(addressCityListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The tapped city is removed and the shorter list is saved before the rebuild, so
                // the reload uses the reduced cityList and the add button reappears below three.
                cityEntity.remove(position);
                Gson gson = new Gson();
                ConfigManager.getInstance().setAddressCities(gson.toJson(cityEntity));
                ConfigManager.getInstance().save();
                pageNumber = 1;
                initAddressCities("1");
            }
        });
        updateCityList(isSetData);
    }

    /**
     * Turns the current cities into the city_list request value and reloads only when isSetData is
     * "1". For example, cities with ids 12 and 34 give "[12, 34]", and no cities give "0".
     */
    private void updateCityList(String isSetData) {
        List<Integer> regionGroups = new ArrayList<>();
        for (int i = 0; i < cityEntity.size(); i++) {
            regionGroups.add(Integer.valueOf(cityEntity.get(i).getCityId()));
        }
        if (regionGroups.size() == 0) {
            cityList = "0";
        } else {
            cityList = regionGroups.toString();
        }
        if (isSetData.equals("1")) {
            setIpListData();
        }
    }

    /**
     * Mirrors initAddressCities for the blocked-city views and saved key, reusing the same
     * cityEntity and cityAdapter fields.
     */
    private void initShieldCities(String isSetData) {
        cityEntity.clear();
        String city = ConfigManager.getInstance().getShieldCities();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(city)) {
            cityEntity = gson.fromJson(city, type);
        }
        if (cityEntity.size() >= 3) {
            mIvShieldAdd.setVisibility(View.GONE);
        } else {
            mIvShieldAdd.setVisibility(View.VISIBLE);
        }
        cityAdapter = new CityAdapter(cityEntity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShieldList.setLayoutManager(layoutManager);
        mRvShieldList.setAdapter(cityAdapter);
        mRvShieldList.removeOnItemTouchListener(shieldCityListener);
        mRvShieldList.addOnItemTouchListener(shieldCityListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Removal saves the shorter list and rebuilds through this method with "1", which
                // reloads the IP list with the new cityList.
                cityEntity.remove(position);
                Gson gson = new Gson();
                ConfigManager.getInstance().setShieldCities(gson.toJson(cityEntity));
                ConfigManager.getInstance().save();
                pageNumber = 1;
                initShieldCities("1");
            }
        });
        updateCityList(isSetData);
    }

    /**
     * Only type "1" in ip mode acts: it opens the add dialog for the line of the row last touched
     * through a child view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent event) {
        if (event.getType().equals("1") && modelType.equals("ip")) {
            UIHelper.showAddEtDialog(getActivity(), "1", ipModelEntity.getLineId());
        } else if (event.getType().equals("2") && modelType.equals("collection")) {
        }
    }

    /**
     * Each refresh type matches one mode ("1" ip, "2" collection, "3" record), so every other
     * fragment instance ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelRefreshEvent event) {
        if (event.getType().equals("1") && modelType.equals("ip")) {
            pageNumber = 1;
            ipModelEntities.clear();
            requestRandomIp(addressType, timeIndex, useIndex, cityList);
        } else if (event.getType().equals("2") && modelType.equals("collection")) {
            pageNumber = 1;
            ipModelEntities.clear();
            requestIpUseList("2", addressType, timeIndex, useIndex, cityList, groupId);
        } else if (event.getType().equals("3") && modelType.equals("record")) {
            pageNumber = 1;
            ipModelEntities.clear();
            requestIpUseList("1", addressType, timeIndex, useIndex, cityList, groupId);
        }
    }

    /**
     * Only the instance whose mode matches the event reacts. Clearing first matters because the
     * add methods append to cityEntity directly when nothing is saved yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterUpdateEvent event) {
        if (modelType.equals(event.getModel())) {
            if (event.getType().equals("1")) {
                cityEntity.clear();
                addAddressCity(event.getCity());
            } else {
                cityEntity.clear();
                addShieldCity(event.getCity());
            }
        }
    }

    /**
     * Type "1" in ip mode collects the last touched row with group "0". Type "2" in collection
     * mode switches to the event's group and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        if (event.getType().equals("1") && modelType.equals("ip")) {
            requestStoreLine("1", ipModelEntity.getLineId(), ipModelEntity.getMark(), "0");
        } else if (event.getType().equals("2") && modelType.equals("collection")) {
            pageNumber = 1;
            ipModelEntities.clear();
            groupId = event.getGroupId() + "";
            requestIpUseList("2", addressType, timeIndex, useIndex, cityList, groupId);
        }
    }

    /**
     * Reads the saved chosen cities, appends the new one, saves and rebuilds with a reload. No
     * limit is checked here; the three-city cap comes only from hiding the add button. For
     * example, two saved cities plus one gives three and hides it.
     */
    private void addAddressCity(ModelCity model) {
        String city = ConfigManager.getInstance().getAddressCities();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(city)) {
            cityEntity = gson.fromJson(city, type);
        }
        cityEntity.add(model);

        String cityItem = gson.toJson(cityEntity);
        ConfigManager.getInstance().setAddressCities(cityItem);
        ConfigManager.getInstance().save();
        pageNumber = 1;

        initAddressCities("1");
    }

    /**
     * Same as addAddressCity but for the blocked-city list and its saved key.
     */
    private void addShieldCity(ModelCity model) {
        String city = ConfigManager.getInstance().getShieldCities();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(city)) {
            cityEntity = gson.fromJson(city, type);
        }
        cityEntity.add(model);
        String cityItem = gson.toJson(cityEntity);
        ConfigManager.getInstance().setShieldCities(cityItem);
        ConfigManager.getInstance().save();
        pageNumber = 1;
        initShieldCities("1");
    }


    //随机获取IP列表
    private void requestRandomIp(int ipType, int ipExpire, int isUsed, String cityGroup) {
        Map<String, String> params = new HashMap<>();
        if ((ipType == 1 || ipType == 2) && !cityGroup.equals("0")) {
            params.put("ip_area", ipType + "");
        }
        params.put("ip_expire", ipExpire + "");
        params.put("ip_used", isUsed + "");
        params.put("city_list", cityGroup);
        // OkGo's common headers apply to every later request on that instance, so freshly signed
        // headers are added before each call.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_rand").tag("ip");
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The body is first read loosely to check ret; only when ret is 0 is it parsed
                // again with the typed list.
                BaseResponse ipBaseEntity = AppContext.parseBaseEntity(s);
                if (ipBaseEntity.getRet() == 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseResponse<List<IpModelEntity>>>() {
                    }.getType();
                    BaseResponse<List<IpModelEntity>> ipResultModelBaseEntity = gson.fromJson(s, type);
                    // The response list replaces the field and the adapter's data together, so
                    // later edits through ipModelEntities change what the adapter shows.
                    ipModelEntities = ipResultModelBaseEntity.getData();
                    ipListAdapter.setNewData(ipModelEntities);
                } else {
                    ToastUtil.showToasts(ipBaseEntity.getMsg());
                }
            }
        });
    }

    //收藏或取消收藏线路
    private void requestStoreLine(final String status, final String lineId, String ip, String groupId) {
        // status "1" collects and "0" uncollects, and the row's mark is sent as the ip value.
        Map<String, String> params = new HashMap<>();
        params.put("is_stored", status);
        params.put("line_id", lineId);
        params.put("group_id", groupId);
        params.put("ip", ip);
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/line_store").tag("ip");
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseResponse baseEntity = AppContext.parseBaseEntity(s);
                if (baseEntity.getRet() == 0) {
                    // Only the line matching lineId takes the sent status; every other row keeps
                    // its own.
                    for (int i = 0; i < ipModelEntities.size(); i++) {
                        if (ipModelEntities.get(i).getLineId().equals(lineId)) {
                            ipModelEntities.get(i).setIsCollect(status.equals("1") ? 1 : 0);
                        }
                    }
                    ipListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToasts(baseEntity.getMsg());
                }
            }
        });
    }

    //使用记录列表 action=1  收藏列表 action=2
    private void requestIpUseList(String action, int ipType, int ipExpire, int isUsed, String cityGroup, String groupId) {
        // The page comes from pageNumber, and group_id carries groupId, which is null until a
        // CollectEvent sets it.
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        if ((ipType == 1 || ipType == 2) && !cityGroup.equals("0")) {
            params.put("ip_area", ipType + "");
        }
        params.put("ip_expire", ipExpire + "");
        params.put("ip_used", isUsed + "");
        params.put("page", pageNumber + "");
        params.put("city_list", cityGroup);
        params.put("group_id", groupId);
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_use_list").tag("ip");
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spring view's refresh and load animation is stopped on both success and
                // error.
                mSvIpList.onFinishFreshAndLoad();
                BaseResponse baseEntity = AppContext.parseBaseEntity(s);
                if (baseEntity.getRet() == 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseResponse<CollectUse>>() {
                    }.getType();
                    BaseResponse<CollectUse> ipResultModelBaseEntity = gson.fromJson(s, type);
                    List<IpModelEntity> ipModelModels = ipResultModelBaseEntity.getData().getList();
                    // New rows are appended so pages build up; refresh paths clear the list before
                    // asking for page 1.
                    appendIpItems(ipModelModels);
                } else {
                    ToastUtil.showToasts(baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mSvIpList.onFinishFreshAndLoad();
                ToastUtil.showToasts("网络请求失败");
            }
        });
    }

    /**
     * Advances pageNumber after each successful page, even an empty one. For example, a refresh
     * sets 1, the first response moves it to 2, and the next load-more asks for page 2.
     */
    private void appendIpItems(List<IpModelEntity> ipModelModels) {
        pageNumber++;
        for (IpModelEntity ipModelModel : ipModelModels) {
            ipModelEntities.add(ipModelModel);
        }
        ipListAdapter.notifyDataSetChanged();
    }

}
