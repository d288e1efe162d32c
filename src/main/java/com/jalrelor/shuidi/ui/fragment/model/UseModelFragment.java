/*
 * Shows one list of IP lines for the mode given to newInstance ("ip", "collection" or "record"),
 * above three filter panels: a use filter, an expiry filter and a city rule of type 0, 1 or 2,
 * where types 1 and 2 each keep their own saved city list. Each choice is written to ConfigManager
 * and saved, restored when the view is first created, and then drives loadList. loadList picks the
 * endpoint and fills ipModels, either through requestIpRandom (one batch that replaces the list)
 * or through requestIpUseList (paged by page and appended by appendIpList). The saved city lists
 * are JSON strings; the one in use is parsed into cities and flattened into cityIds for the
 * requests. EventBus messages, received on the main thread between onCreate and onDestroy, refresh
 * the list, add cities, set the collection group or store a line.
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

public class UseModelFragment extends Fragment {

    /**
     * These fields are bound once, when the root view is first inflated, and stay valid for as
     * long as rootView is reused.
     */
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
     * Kept across view recreation so the layout is inflated, bound and restored only once per
     * fragment instance; later onCreateView calls hand back the same view.
     */
    private View rootView;
    /**
     * Read from the "model" argument; every branch that picks an endpoint calls equals on it, so
     * it must be set before onCreateView runs.
     */
    private String modelType;
    /**
     * True means the matching panel is closed and the next tap on its header opens it; false means
     * it is open. At most one of the three flags is false at a time, because opening one panel
     * resets the other two to true.
     */
    private boolean useExpanded = true;
    private boolean timeExpanded = true;
    private boolean addressExpanded = true;
    /**
     * Rows of the two filter panels; a row's position in its list is the number sent as ip_used or
     * ip_expire.
     */
    private List<IpUseEntity> useFilters = new ArrayList<>();
    private List<TimeEntity> timeFilters = new ArrayList<>();
    /**
     * The selected positions in those lists, which are also the values saved in ConfigManager.
     */
    private int useIndex, timeIndex;
    /**
     * City rule chosen in selectAddressType: 0 uses no city list, 1 the first saved list, 2 the
     * second.
     */
    private int addressType;
    /**
     * "0" when no city applies, otherwise the List.toString form of the city ids, e.g. "[12, 35]";
     * built by updateCityIds.
     */
    private String cityIds;
    /**
     * Shared by both city panels: it holds whichever saved list was built last. initCityList and
     * initShieldList reload it from ConfigManager each time, so it never mixes the two lists.
     */
    private ArrayList<ModelCity> cities = new ArrayList<>();
    private UseAdapter useAdapter;
    private TimeAdapter timeAdapter;
    private CityAdapter cityAdapter;
    /**
     * Data behind ipAdapter. requestIpRandom replaces the reference with the server's list, while
     * the paged path adds to it; loadList, pull-to-refresh and refresh events clear it first, and
     * load-more does not.
     */
    private List<IpModelEntity> ipModels = new ArrayList<>();
    private IpModelAdapter ipAdapter;
    /**
     * Row of the last child tap in the list; the dialog and collect event handlers read it, so
     * they expect a row to have been tapped first.
     */
    private IpModelEntity selectedIp;
    /**
     * "1", "3" or "2" for ip, collection and record, set in loadList and put into the ModelLine of
     * a tapped row.
     */
    private String ipType;
    /**
     * Next page to ask requestIpUseList for; filter changes and refreshes reset it to 1, and
     * appendIpList advances it.
     */
    private int page = 1;
    /**
     * Collection group sent as group_id; only a CollectEvent of type "2" sets it.
     */
    private String groupId;
    /**
     * The item listener currently attached to each city list, kept so that a rebuild can remove it
     * before adding a new one.
     */
    private RecyclerView.OnItemTouchListener cityTouchListener;
    private RecyclerView.OnItemTouchListener shieldTouchListener;

    /**
     * Stores the mode under the "model" key, which onCreate reads back into modelType.
     */
    public static UseModelFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("model", type);
        UseModelFragment fragment = new UseModelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events are handled for the whole life of the
        // instance, even while its view is detached.
        EventBus.getDefault().register(this);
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

        // The cached rootView lets a fragment whose view is destroyed and recreated keep its bound
        // views, adapters and loaded rows without inflating or requesting again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_model_two, container, false);
            ButterKnife.bind(this, rootView);
            restoreSettings();
        }
        // A reused root may still be attached to the previous container; it is detached first
        // because a view that already has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Order matters here. The filter lists are built before their labels are read from them.
     * selectAddressType runs with reload "2", so it sets cityIds and the city panel without
     * loading. initIpList creates ipAdapter, and only then does loadList send the single request
     * whose callback fills that adapter. For example, a saved use index of 2 builds five rows with
     * row 2 marked and sets the header to that row's name.
     */
    private void restoreSettings() {
        useIndex = ConfigManager.getInstance().getIpUsed();
        timeIndex = ConfigManager.getInstance().getIpExpire();
        addressType = ConfigManager.getInstance().getIpArea();
        initUseFilter(Integer.valueOf(useIndex));
        mTvModelUse.setText(useFilters.get(Integer.valueOf(useIndex)).getName());
        initTimeFilter(timeIndex);
        mTvModelTime.setText(timeFilters.get(timeIndex).getName());
        // addressType is passed as a string because selectAddressType takes the same string form
        // the click handler uses.
        selectAddressType(addressType + "", "2");

        if (addressType == 0) {
            mTvModelAddress.setText("IP归属地");
        } else if (addressType == 1) {
            mTvModelAddress.setText("指定城市");
        } else if (addressType == 2) {
            mTvModelAddress.setText("屏蔽城市");
        }

        initIpList();
        loadList();
    }

    /**
     * Maps the mode to its request: "ip" asks for a random batch without paging, while "record"
     * and "collection" ask for the paged list with action "1" and "2". ipModels is cleared first
     * so the answer replaces the rows; a mode other than these three only clears them. Callers set
     * page to 1 beforehand.
     */
    private void loadList() {
        ipModels.clear();
        if (modelType.equals("ip")) {
            ipType = "1";
            requestIpRandom(addressType, timeIndex, useIndex, cityIds);
        } else if (modelType.equals("collection")) {
            ipType = "3";
            requestIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
        } else if (modelType.equals("record")) {
            ipType = "2";
            requestIpUseList("1", addressType, timeIndex, useIndex, cityIds, groupId);
        }
    }

    /**
     * A header tap toggles its own panel; opening one closes the other two and recolours all three
     * labels so that only the open one is highlighted. The bottom icons only close their panel.
     * The three rule rows apply a rule with reload "1", which reloads the list, and then set the
     * header label. The two add rows open the city dialog, passing "1" for the first list and "2"
     * for the second.
     */
    @OnClick({R.id.tv_model_use, R.id.tv_model_time, R.id.tv_model_address, R.id.iv_use_bottom,
            R.id.iv_time_bottom, R.id.iv_address_bottom, R.id.rl_address_add, R.id.rl_shield_add,
            R.id.rl_address_unspecified, R.id.rl_address_specify, R.id.rl_address_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_model_use:
                if (useExpanded) {
                    useExpanded = false;
                    timeExpanded = true;
                    addressExpanded = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.main_text_check_color));
                    mRlIpUse.setVisibility(View.VISIBLE);
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                } else {
                    useExpanded = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_model_time:
                if (timeExpanded) {
                    timeExpanded = false;
                    useExpanded = true;
                    addressExpanded = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.main_text_check_color));
                    mRlIpTime.setVisibility(View.VISIBLE);
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                } else {
                    timeExpanded = true;
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_model_address:
                if (addressExpanded) {
                    addressExpanded = false;
                    useExpanded = true;
                    timeExpanded = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.main_text_check_color));
                    mLlIpAddress.setVisibility(View.VISIBLE);

                } else {
                    addressExpanded = true;
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                }
                break;
            // Same as tapping an open header: the flag goes back to true, the label is uncoloured
            // and the panel hidden, without touching the other panels.
            case R.id.iv_use_bottom:
                useExpanded = true;
                mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mRlIpUse.setVisibility(View.GONE);
                break;
            case R.id.iv_time_bottom:
                timeExpanded = true;
                mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mRlIpTime.setVisibility(View.GONE);
                break;
            case R.id.iv_address_bottom:
                addressExpanded = true;
                mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mLlIpAddress.setVisibility(View.GONE);
                break;
            case R.id.rl_address_unspecified:
                selectAddressType("0", "1");
                mTvModelAddress.setText("IP归属地");
                break;
            case R.id.rl_address_specify:
                selectAddressType("1", "1");
                mTvModelAddress.setText("指定城市");
                break;
            case R.id.rl_address_screen:
                selectAddressType("2", "1");
                mTvModelAddress.setText("屏蔽城市");
                break;
            case R.id.rl_address_add:
                UIHelper.showAddressDialog(getActivity(), modelType, "1");
                break;
            case R.id.rl_shield_add:
                UIHelper.showAddressDialog(getActivity(), modelType, "2");
                break;
        }
    }

    /**
     * Sets up the main list once per root view; its handlers read ipModels by position, so
     * positions must match the adapter's data.
     */
    private void initIpList() {
        ipAdapter = new IpModelAdapter(ipModels);
        mRvIpList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvIpList.setAdapter(ipAdapter);
        mRvIpList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemClick(baseQuickAdapter, view, i);
                IpModelEntity entity = ipModels.get(i);
                // A plain tap on a row hands the line back through a LineEvent built from the
                // row's fields, "2" and a ModelLine of its line id and the current ipType, and
                // then closes the host activity.
                EventBus.getDefault().post(new LineEvent(entity.getRegion(), entity.getCity(), entity.getMark(), entity.getId(),
                        entity.getAgreement(), "2", new ModelLine(entity.getLineId(), ipType)));
                getActivity().finish();
            }


            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemChildClick(baseQuickAdapter, view, i);
                // selectedIp is set on every child tap, including taps on ids not handled below,
                // so later events act on the last touched row.
                selectedIp = ipModels.get(i);
                switch (view.getId()) {
                    case R.id.iv_model_more:
                        // Shows the tapped row's extra controls and hides them on every other row,
                        // so at most one row is expanded.
                        for (int index = 0; index < ipModels.size(); index++) {
                            if (index == i) {
                                ipModels.get(index).setShow(true);
                            } else {
                                ipModels.get(index).setShow(false);
                            }
                        }
                        ipAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_model_collect:
                        // A row whose isCollect is 1 is un-stored with "0" and its own group id;
                        // any other value stores it with "1" and group "0". The collected mark
                        // changes only when the server answers.
                        if (ipModels.get(i).getIsCollect() == 1) {
                            requestLineStore("0", ipModels.get(i).getLineId(), selectedIp.getMark(), selectedIp.getGroupId());
                        } else {
                            requestLineStore("1", selectedIp.getLineId(), selectedIp.getMark(), "0");
                        }
                        // The popups are hidden at once, without waiting for the store request to
                        // return.
                        clearIpSelection();
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        mRvIpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides all row popups
                // so they do not stay open on rows that move.
                for (int index = 0; index < ipModels.size(); index++) {
                    ipModels.get(index).setShow(false);
                }
                ipAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only the two paged modes get pull-to-refresh and load-more; the random "ip" list is
        // refilled through loadList and ModelRefreshEvent instead.
        if (!modelType.equals("ip")) {
            mSvIpList.setType(SpringView.Type.FOLLOW);
            mSvIpList.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh starts again at page 1 and clears the rows, so the answer replaces
                    // them.
                    page = 1;
                    ipModels.clear();
                    if (modelType.equals("record")) {
                        requestIpUseList("1", addressType, timeIndex, useIndex, cityIds, groupId);
                    } else {
                        requestIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
                    }
                }

                @Override
                public void onLoadmore() {
                    // Load-more keeps the rows and the page, so appendIpList adds the next page
                    // after them; for example, once pages 1 and 2 have loaded, page is 3 and page
                    // 3 is requested.
                    if (modelType.equals("record")) {
                        requestIpUseList("1", addressType, timeIndex, useIndex, cityIds, groupId);
                    } else {
                        requestIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
                    }
                }
            });
            mSvIpList.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
            mSvIpList.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
        }
    }

    private void clearIpSelection() {
        for (int i = 0; i < ipModels.size(); i++) {
            ipModels.get(i).setShow(false);
        }
        ipAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the five rows of the use filter and marks only the row at position; the click
     * listener stores the choice and reloads.
     */
    private void initUseFilter(int position) {
        useFilters.clear();
        for (int index = 0; index < 5; index++) {
            IpUseEntity entity = new IpUseEntity();
            if (index == 0) {
                entity.setName("不过滤");
            } else if (index == 1) {
                entity.setName("过滤近1天");
            } else if (index == 2) {
                entity.setName("过滤近3天");
            } else if (index == 3) {
                entity.setName("过滤近7天");
            } else if (index == 4) {
                entity.setName("过滤近1个月");
            }
            if (index == position) {
                entity.setShow(true);
            }
            useFilters.add(entity);
        }
        useAdapter = new UseAdapter(useFilters);
        mRvIpuseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvIpuseList.setAdapter(useAdapter);
        mRvIpuseList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemClick(baseQuickAdapter, view, i);
                // Row 0 puts the panel's heading back on the header instead of the row's name;
                // every other row shows its own name.
                if (i == 0) {
                    mTvModelUse.setText("使用过的IP");
                } else {
                    mTvModelUse.setText(useFilters.get(i).getName());
                }
                for (int index = 0; index < useFilters.size(); index++) {
                    if (index == i) {
                        useFilters.get(index).setShow(true);
                    } else {
                        useFilters.get(index).setShow(false);
                    }
                }
                // The index is kept, saved and the page reset before loadList, so both the next
                // request and the next restore use it.
                useIndex = i;
                ConfigManager.getInstance().setIpUsed(i);
                ConfigManager.getInstance().save();
                page = 1;
                loadList();
                useAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }

    /**
     * Same pattern with seven rows in a horizontal list; here the selection arrives in
     * onSimpleItemClick rather than onItemClick.
     */
    private void initTimeFilter(int position) {
        timeFilters.clear();
        for (int index = 0; index < 7; index++) {
            TimeEntity entity = new TimeEntity();
            if (index == 0) {
                entity.setName("全部");
            } else if (index == 1) {
                entity.setName("5分钟");
            } else if (index == 2) {
                entity.setName("30分钟");
            } else if (index == 3) {
                entity.setName("1小时");
            } else if (index == 4) {
                entity.setName("3小时");
            } else if (index == 5) {
                entity.setName("6小时");
            } else if (index == 6) {
                entity.setName("12小时");
            }
            if (index == position) {
                entity.setShow(true);
            }
            timeFilters.add(entity);
        }
        timeAdapter = new TimeAdapter(timeFilters);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTimeList.setLayoutManager(linearLayoutManager);
        mRvTimeList.setAdapter(timeAdapter);
        mRvTimeList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // As in the use filter, row 0 shows the panel heading and every other row shows
                // its own name.
                if (i == 0) {
                    mTvModelTime.setText("IP到期时间");
                } else {
                    mTvModelTime.setText(timeFilters.get(i).getName());
                }
                for (int index = 0; index < timeFilters.size(); index++) {
                    if (index == i) {
                        timeFilters.get(index).setShow(true);
                    } else {
                        timeFilters.get(index).setShow(false);
                    }
                }
                timeIndex = i;
                ConfigManager.getInstance().setIpExpire(timeIndex);
                ConfigManager.getInstance().save();
                page = 1;
                loadList();
                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * type is "0", "1" or "2". reload "1" means the list is requested once the city ids are known;
     * any other value, such as the "2" passed by restoreSettings, only updates state and views.
     * For types "1" and "2" the request comes from updateCityIds after the matching list is
     * rebuilt; for "0" cityIds becomes "0" and the request is made here.
     */
    private void selectAddressType(String type, String reload) {
        page = 1;
        addressType = Integer.valueOf(type);
        ConfigManager.getInstance().setIpArea(Integer.valueOf(type));
        ConfigManager.getInstance().save();
        // Highlights the chosen rule and shows its check icon; the other two rules are greyed and
        // their icons hidden.
        mTvAddressUnspecified.setTextColor(getActivity().getResources().getColor(type.equals("0") ?
                R.color.main_text_check_color : R.color.color_444444));
        mTvAddressSpecify.setTextColor(getActivity().getResources().getColor(type.equals("1") ? R.color.main_text_check_color : R.color.color_444444));
        mTvAddressScreen.setTextColor(getActivity().getResources().getColor(type.equals("2") ? R.color.main_text_check_color : R.color.color_444444));
        mIvAddressUnspecified.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
        mIvAddressSpecify.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
        mIvAddressScreen.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
        page = 1;
        if (type.equals("1")) {
            mLlAddressCity.setVisibility(View.VISIBLE);
            mRvAddressList.setVisibility(View.VISIBLE);
            mLlShieldCity.setVisibility(View.GONE);
            mRvShieldList.setVisibility(View.GONE);
            initCityList(reload);
        } else if (type.equals("2")) {
            mLlAddressCity.setVisibility(View.GONE);
            mRvAddressList.setVisibility(View.GONE);
            mLlShieldCity.setVisibility(View.VISIBLE);
            mRvShieldList.setVisibility(View.VISIBLE);
            initShieldList(reload);
        } else {
            mLlShieldCity.setVisibility(View.GONE);
            mLlAddressCity.setVisibility(View.GONE);
            cityIds = "0";
            if (reload.equals("1")) loadList();
        }
    }

    /**
     * Rebuilds the first city list from the JSON saved in ConfigManager; with no saved string,
     * cities stays the empty cleared list. The add icon is hidden once three or more cities are
     * saved: two cities leave it visible and a third hides it. Tapping a city removes it, saves
     * the shorter list and rebuilds with reload, which also refreshes the IP list.
     */
    private void initCityList(String reload) {
        cities.clear();
        String selectCity = ConfigManager.getInstance().getAddressCities();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(selectCity)) {
            cities = gson.fromJson(selectCity, type);
        }

        if (cities.size() >= 3) {
            mIvAddressAdd.setVisibility(View.GONE);
        } else {
            mIvAddressAdd.setVisibility(View.VISIBLE);
        }
        cityAdapter = new CityAdapter(cities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAddressList.setLayoutManager(linearLayoutManager);
        mRvAddressList.setAdapter(cityAdapter);
        // The previous listener is removed before a new one is added; otherwise every rebuild
        // would stack another listener, and one tap would run the removal once per listener.
        if (cityTouchListener != null) {
            mRvAddressList.removeOnItemTouchListener(cityTouchListener);
        }
        cityTouchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemClick(baseQuickAdapter, view, i);
                cities.remove(i);
                Gson gson2 = new Gson();
                ConfigManager.getInstance().setAddressCities(gson2.toJson(cities));
                ConfigManager.getInstance().save();
                page = 1;
                initCityList("1");
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        };
        mRvAddressList.addOnItemTouchListener(cityTouchListener);

        // cityIds is derived from the rebuilt list, so any request that follows uses the saved
        // cities.
        updateCityIds(reload);
    }

    /**
     * Mirror of initCityList for the second saved list, with its own views and listener field but
     * sharing cities and cityAdapter.
     */
    private void initShieldList(String reload) {
        cities.clear();
        String shieldCity = ConfigManager.getInstance().getShieldCities();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(shieldCity)) {
            cities = gson.fromJson(shieldCity, type);
        }

        if (cities.size() >= 3) {
            mIvShieldAdd.setVisibility(View.GONE);
        } else {
            mIvShieldAdd.setVisibility(View.VISIBLE);
        }
        cityAdapter = new CityAdapter(cities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShieldList.setLayoutManager(linearLayoutManager);
        mRvShieldList.setAdapter(cityAdapter);
        if (shieldTouchListener != null) {
            mRvShieldList.removeOnItemTouchListener(shieldTouchListener);
        }
        shieldTouchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemClick(baseQuickAdapter, view, i);
                cities.remove(i);
                Gson gson2 = new Gson();
                ConfigManager.getInstance().setShieldCities(gson2.toJson(cities));
                ConfigManager.getInstance().save();
                page = 1;
                initShieldList("1");
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        };
        mRvShieldList.addOnItemTouchListener(shieldTouchListener);
        updateCityIds(reload);
    }

    /**
     * Flattens the city ids in list order: ids 12 and 35 give "[12, 35]", and an empty list gives
     * "0", which both request methods treat as no city filter by leaving out ip_area. reload "1"
     * then reloads the list.
     */
    private void updateCityIds(String reload) {
        List<Integer> ids = new ArrayList<>();
        for (int index = 0; index < cities.size(); index++) {
            ids.add(cities.get(index).getCityId());
        }
        if (ids.size() == 0) {
            cityIds = "0";
        } else {
            cityIds = ids.toString();
        }
        if (reload.equals("1")) loadList();
    }

    /**
     * Only the "ip" mode reacts, and only to type "1", by opening the add dialog for selectedIp's
     * line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent event) {
        if (event.getType().equals("1") && modelType.equals("ip")) {
            UIHelper.showAddEtDialog(getActivity(), "1", selectedIp.getLineId());
        }
    }

    /**
     * Each refresh type belongs to one mode: "1" to ip, "2" to collection and "3" to record. An
     * event for another mode is ignored, so several instances can share the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelRefreshEvent event) {
        if (event.getType().equals("1") && modelType.equals("ip")) {
            page = 1;
            ipModels.clear();
            requestIpRandom(addressType, timeIndex, useIndex, cityIds);
        } else if (event.getType().equals("2") && modelType.equals("collection")) {
            page = 1;
            ipModels.clear();
            requestIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
        } else if (event.getType().equals("3") && modelType.equals("record")) {
            page = 1;
            ipModels.clear();
            requestIpUseList("1", addressType, timeIndex, useIndex, cityIds, groupId);
        }
    }

    /**
     * Only the instance whose mode matches takes the city; type "1" goes to the first list and any
     * other type to the second. cities is cleared first, so an empty saved string starts the list
     * from nothing rather than from the other list's cities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterUpdateEvent event) {
        if (modelType.equals(event.getModel())) {
            if (event.getType().equals("1")) {
                cities.clear();
                addCity(event.getCity());
            } else {
                cities.clear();
                addShieldCity(event.getCity());
            }
        }

    }

    /**
     * Type "1" in ip mode stores selectedIp's line with group "0"; type "2" in collection mode
     * switches to the event's group and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        if (event.getType().equals("1") && modelType.equals("ip")) {
            requestLineStore("1", selectedIp.getLineId(), selectedIp.getMark(), "0");
        } else if (event.getType().equals("2") && modelType.equals("collection")) {
            page = 1;
            ipModels.clear();
            // The group id is stored for later pages and refreshes, and this first request uses it
            // too.
            groupId = "" + event.getGroupId();
            requestIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
        }
    }

    /**
     * Reads the saved list again instead of using cities, appends the city, saves the JSON and
     * rebuilds with reload. For example, a saved list of two cities becomes three, the add icon is
     * hidden and the IP list is requested with three ids.
     */
    private void addCity(ModelCity city) {
        String selectCity = ConfigManager.getInstance().getAddressCities();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(selectCity)) {
            cities = gson.fromJson(selectCity, type);
        }
        cities.add(city);
        String cityString = gson.toJson(cities);
        ConfigManager.getInstance().setAddressCities(cityString);
        ConfigManager.getInstance().save();
        page = 1;
        initCityList("1");
    }

    private void addShieldCity(ModelCity city) {
        String shieldCity = ConfigManager.getInstance().getShieldCities();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(shieldCity)) {
            cities = gson.fromJson(shieldCity, type);
        }
        cities.add(city);
        String shieldCityString = gson.toJson(cities);
        ConfigManager.getInstance().setShieldCities(shieldCityString);
        ConfigManager.getInstance().save();
        page = 1;
        initShieldList("1");
    }

    /**
     * Sends the filters as strings. ip_area is added only for rule 1 or 2 with at least one city,
     * so rule 0, or a rule with an empty list, is sent without it; city_list is always sent. For
     * example, rule 1 with cityIds "[12]" sends ip_area 1 and city_list "[12]". No page parameter
     * is sent.
     */
    private void requestIpRandom(int areaType, int expireNumber, int usedNumber, String cityIds) {
        Map<String, String> params = new HashMap<>();
        if (areaType == 1 || areaType == 2) {//选择IP城市
            if (!cityIds.equals("0")) {
                params.put("ip_area", areaType + "");
            }

        }
        params.put("ip_expire", expireNumber + "");
        params.put("ip_used", usedNumber + "");
        params.put("city_list", cityIds);
        // The signed headers are built again for each call and registered as OkGo common headers
        // before the request is created.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_rand").tag("ip");
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response Response) {
                // ret 0 means success, and the response is then parsed a second time with the full
                // generic type to get the rows; any other ret shows the server's msg.
                BaseResponse baseEntity = AppContext.parseBaseEntity(response);
                if (baseEntity.getRet() == 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseResponse<List<IpModelEntity>>>() {
                    }.getType();
                    BaseResponse<List<IpModelEntity>> data = gson.fromJson(response, type);
                    // The list is replaced, not appended, and the same reference is handed to the
                    // adapter, so later edits to ipModels show up after notifyDataSetChanged.
                    ipModels = data.getData();
                    ipAdapter.setNewData(ipModels);
                } else {
                    ToastUtil.showToasts(baseEntity.getMsg());
                }
            }
        });
    }

    /**
     * isStored "1" stores the line under groupId and "0" removes it; mark is sent as the ip value.
     */
    private void requestLineStore(String isStored, String lineId, String mark, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("is_stored", isStored);
        params.put("line_id", lineId);
        params.put("group_id", groupId);
        params.put("ip", mark);
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/line_store").tag("ip");
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response Response) {
                BaseResponse baseEntity = AppContext.parseBaseEntity(response);
                if (baseEntity.getRet() == 0) {
                    // After a successful store or un-store, only the line with this id changes its
                    // collected mark. Other lines keep theirs.
                    for (int index = 0; index < ipModels.size(); index++) {
                        if (ipModels.get(index).getLineId().equals(lineId)) {
                            ipModels.get(index).setIsCollect("1".equals(isStored) ? 1 : 0);
                        }
                    }
                    ipAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToasts(baseEntity.getMsg());
                }
            }
        });
    }

    /**
     * Uses the same filter rules as requestIpRandom, plus action, page and group_id; the rows in
     * the answer are appended.
     */
    private void requestIpUseList(String action, int areaType, int expireNumber, int usedNumber, String cityIds, String mGroupId) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        if (areaType == 1 || areaType == 2) {//选择IP城市
            if (!cityIds.equals("0")) {
                params.put("ip_area", areaType + "");
            }

        }
        params.put("ip_expire", expireNumber + "");
        params.put("ip_used", usedNumber + "");
        params.put("page", page + "");
        params.put("city_list", cityIds);
        params.put("group_id", mGroupId);
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_use_list").tag("ip");
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response Response) {
                // The refresh and load-more indicators are stopped first, so they end whatever ret
                // is; onError stops them too.
                mSvIpList.onFinishFreshAndLoad();
                BaseResponse baseEntity = AppContext.parseBaseEntity(response);
                if (baseEntity.getRet() == 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseResponse<CollectUse>>() {
                    }.getType();
                    BaseResponse<CollectUse> data = gson.fromJson(response, type);
                    appendIpList(data.getData().getList());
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
     * Advances page on each successful answer so that the next load-more asks for the following
     * page; the first answer moves page from 1 to 2. Rows go after the existing ones, which is why
     * callers that want a fresh list clear ipModels before requesting.
     */
    private void appendIpList(List<IpModelEntity> models) {
        page++;
        for (IpModelEntity line : models) {
            ipModels.add(line);
        }
        ipAdapter.notifyDataSetChanged();
    }

}
