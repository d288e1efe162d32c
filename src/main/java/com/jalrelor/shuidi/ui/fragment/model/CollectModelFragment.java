/*
 * Shows a list of IP lines filtered by three settings, which are a use period, an expiry window
 * and an area rule with specified or shielded city lists. The "model" argument chooses between
 * loading one random batch from pond/ip_rand and paging through pond/ip_use_list. Filter choices
 * are saved to ConfigManager and read back the first time the view is created. Every filter change
 * resets page and reloads through loadIps. EventBus events add cities, store lines or force
 * reloads. Tapping a row posts a LineEvent and closes the host activity.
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
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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
import com.orhanobut.logger.Logger;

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

public class CollectModelFragment extends Fragment {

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
     * Kept for the fragment's whole life, so inflation, binding and filter restore happen only on
     * the first onCreateView call.
     */
    private View rootView;

    // true while the matching filter panel is hidden
    private boolean useExpanded = true;
    private boolean timeExpanded = true;
    private boolean addressExpanded = true;

    /**
     * useList and timeList are rebuilt in place by their loaders. They are indexed by usedType and
     * expireType, which must stay within their sizes of 5 and 7.
     */
    private List<IpUseEntity> useList = new ArrayList<>();
    private List<TimeEntity> timeList = new ArrayList<>();
    /**
     * Holds either the specified or the shielded cities, whichever selectArea loaded last. Loaders
     * replace it with a freshly parsed list, so a new CityAdapter is built on each load instead of
     * reusing the old one.
     */
    private ArrayList<ModelCity> cityList = new ArrayList<>();
    /**
     * The rows on screen. In "ip" mode a response replaces the whole list; in the paged modes
     * responses are appended. Row handlers index into this list by adapter position.
     */
    private List<IpModelEntity> ipList = new ArrayList<>();

    /**
     * Each adapter is built over the matching list object. A list that is edited in place needs a
     * notifyDataSetChanged call to show the change.
     */
    private UseAdapter useAdapter;
    private TimeAdapter timeAdapter;
    private CityAdapter cityAdapter;
    private IpModelAdapter ipAdapter;
    /**
     * The last listener added to each city list is kept so the next load can remove it first and
     * avoid stacking duplicate listeners.
     */
    private RecyclerView.OnItemTouchListener addressTouchListener;
    private RecyclerView.OnItemTouchListener shieldTouchListener;

    /**
     * The next page to request from pond/ip_use_list. Filter changes and refreshes set it to 1,
     * and appendIps advances it after each successful page. pond/ip_rand never sends it.
     */
    private int page = 1;
    /**
     * Read from the "model" argument. "ip", "collection" and "record" pick the loading path, and
     * methods call equals on it directly, so the fragment must be created with a non-null type.
     */
    private String modelType;
    /**
     * usedType indexes useList (0..4) and expireType indexes timeList (0..6). areaType is 0 for no
     * city filter, 1 for specified cities and 2 for shielded cities. They are sent as ip_used,
     * ip_expire and ip_area.
     */
    private int usedType;
    private int expireType;
    private int areaType;
    /**
     * "0" when the current city list is empty; otherwise the List.toString form of the city ids,
     * such as "[101, 205]".
     */
    private String cityIds;
    /**
     * Only set from a CollectEvent. loadUseList sends group_id "0" while this is unset.
     */
    private String groupId;


    /**
     * The row whose child view was clicked last. The DialogEvent and CollectEvent handlers read it
     * in "ip" mode, so they depend on an earlier child click.
     */
    private IpModelEntity selectedIp;
    /**
     * Set by loadIps to "1" for ip, "3" for collection and "2" for record, then sent inside the
     * ModelLine of a tapped row.
     */
    private String ipMode;

    /**
     * The only place the "model" argument is written. onCreate reads it back into modelType.
     */
    public static CollectModelFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("model", type);
        CollectModelFragment fragment = new CollectModelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Inflating, binding and restoreFilters run once. A later call reuses rootView with its
        // current filter state and list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_model_two, container, false);
            ButterKnife.bind(this, rootView);
            restoreFilters();
        }
        // A view can have only one parent, so the cached rootView is detached from the container
        // it was attached to before it is returned to be attached again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * The order matters. The option lists must exist before their labels are read, and selectArea
     * sets cityIds before the first load. setupIpList must create ipAdapter before loadIps, whose
     * callbacks update that adapter.
     */
    private void restoreFilters() {
        usedType = ConfigManager.getInstance().getIpUsed();
        expireType = ConfigManager.getInstance().getIpExpire();
        areaType = ConfigManager.getInstance().getIpArea();

        // usedType must be in 0..4 and expireType in 0..6, since both are used directly as list
        // indexes.
        loadUseOptions(Integer.valueOf(usedType));
        mTvModelUse.setText(useList.get(Integer.valueOf(usedType)).getName());

        loadTimeOptions(expireType);
        mTvModelTime.setText(timeList.get(expireType).getName());

        // Passing refresh "2" makes selectArea and updateCityIds skip loadIps, so nothing loads
        // before ipAdapter exists. The single load happens at the end of this method.
        selectArea(areaType + "", "2");

        // An areaType other than 0, 1 or 2 leaves the header text from the layout.
        if (areaType == 0) {
            mTvModelAddress.setText("IP归属地");
        } else if (areaType == 1) {
            mTvModelAddress.setText("指定城市");
        } else if (areaType == 2) {
            mTvModelAddress.setText("屏蔽城市");
        }

        setupIpList();

        loadIps();
    }

    /**
     * Clears the rows but leaves page unchanged, so callers set page to 1 first. A modelType other
     * than the three handled values loads nothing.
     */
    private void loadIps() {
        ipList.clear();
        if (modelType.equals("ip")) {
            ipMode = "1";
            loadRandomIps(areaType, expireType, usedType, cityIds);
        } else if (modelType.equals("collection")) {
            ipMode = "3";
            loadUseList("2", areaType, expireType, usedType, cityIds, groupId);
        } else if (modelType.equals("record")) {
            ipMode = "2";
            loadUseList("1", areaType, expireType, usedType, cityIds, groupId);
        }
    }

    /**
     * Tapping a tv_model_* header toggles its panel. Opening one panel also closes the other two
     * and resets their flags, so at most one panel is visible. The iv_*_bottom views only close
     * their panel. The rl_address_* rows switch the area rule and reload at once.
     */
    @OnClick({R.id.iv_use_bottom, R.id.iv_time_bottom, R.id.iv_address_bottom, R.id.rl_address_add, R.id.rl_shield_add,
            R.id.rl_address_unspecified, R.id.rl_address_specify, R.id.rl_address_screen, R.id.tv_model_use,
            R.id.tv_model_time, R.id.tv_model_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_use_bottom:
                useExpanded = true;
                mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mRlIpUse.setVisibility(View.GONE);
                break;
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
            case R.id.iv_time_bottom:
                timeExpanded = true;
                mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mRlIpTime.setVisibility(View.GONE);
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
            case R.id.iv_address_bottom:
                addressExpanded = true;
                mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mLlIpAddress.setVisibility(View.GONE);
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
            // Both add rows open the same address dialog. The last argument, "1" for the
            // specified-city row and "2" for the shielded-city row, tells the two apart.
            case R.id.rl_address_add:
                UIHelper.showAddressDialog(getActivity(), modelType, "1");
                break;
            case R.id.rl_shield_add:
                UIHelper.showAddressDialog(getActivity(), modelType, "2");
                break;
            // Refresh "1" makes selectArea reload the list right away. The header label is set
            // here because selectArea only styles the option rows.
            case R.id.rl_address_unspecified:
                selectArea("0", "1");
                mTvModelAddress.setText("IP归属地");
                break;
            case R.id.rl_address_specify:
                selectArea("1", "1");
                mTvModelAddress.setText("指定城市");
                break;
            case R.id.rl_address_screen:
                selectArea("2", "1");
                mTvModelAddress.setText("屏蔽城市");
                break;
        }
    }

    /**
     * Wires the IP list once: child-view taps, row taps, hiding menus on scroll and, in the paged
     * modes only, pull-to-refresh and load-more.
     */
    private void setupIpList() {
        ipAdapter = new IpModelAdapter(ipList);
        mRvIpList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvIpList.setAdapter(ipAdapter);
        mRvIpList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Set before the switch, so every child click, whatever its view, replaces the row
                // later used by the event handlers.
                selectedIp = ipList.get(position);
                switch (view.getId()) {
                    // Shows the menu on the tapped row and hides it on all others. For example,
                    // with three rows and position 1, rows 0 and 2 are set hidden and row 1 shown.
                    case R.id.iv_model_more:
                        for (int i = 0; i < ipList.size(); i++) {
                            if (i == position) {
                                ipList.get(i).setShow(true);
                            } else {
                                ipList.get(i).setShow(false);
                            }
                        }
                        ipAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_model_collect:
                        // A stored row (isCollect 1) is unstored under its own group id; any other
                        // row is stored under group "0". Menus close right away, but isCollect
                        // changes only when storeLine's request succeeds.
                        if (ipList.get(position).getIsCollect() == 1) {
                            storeLine("0", ipList.get(position).getLineId(), selectedIp.getMark(), selectedIp.getGroupId());
                        } else {
                            storeLine("1", selectedIp.getLineId(), selectedIp.getMark(), "0");
                        }
                        clearIpSelection();
                        break;
                    // Adding a note is offered only in "collection" mode; in other modes the tap
                    // does nothing.
                    case R.id.tv_model_note:
                        if (modelType.equals("collection")) {
                            UIHelper.showAddEtDialog(getActivity(), "2", selectedIp.getLineId());
                        }
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                IpModelEntity model = ipList.get(position);
                EventBus.getDefault().post(new LineEvent(model.getRegion(), model.getCity(), model.getMark(), model.getId(),
                        model.getAgreement(), "2", new ModelLine(model.getLineId(), ipMode)));
                getActivity().finish();
            }
        });
        mRvIpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                for (int i = 0; i < ipList.size(); i++) {
                    ipList.get(i).setShow(false);
                }
                ipAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only the paged modes get refresh and load-more. "ip" mode shows one random batch with no
        // paging.
        if (!modelType.equals("ip")) {
            mSvIpList.setType(SpringView.Type.FOLLOW);
            mSvIpList.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh starts again from page 1 with an empty list. Load-more keeps the
                    // list and requests the page that appendIps advanced to.
                    page = 1;
                    ipList.clear();
                    if (modelType.equals("record")) {
                        loadUseList("1", areaType, expireType, usedType, cityIds, groupId);
                    } else {
                        loadUseList("2", areaType, expireType, usedType, cityIds, groupId);
                    }
                }

                @Override
                public void onLoadmore() {
                    if (modelType.equals("record")) {
                        loadUseList("1", areaType, expireType, usedType, cityIds, groupId);
                    } else {
                        loadUseList("2", areaType, expireType, usedType, cityIds, groupId);
                    }
                }
            });
            mSvIpList.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
            mSvIpList.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
        }
    }

    /**
     * Hides every row's menu and redraws the whole list.
     */
    private void clearIpSelection() {
        for (int i = 0; i < ipList.size(); i++) {
            ipList.get(i).setShow(false);
        }
        ipAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the five use-period options and marks showPos as selected. It adds a new touch
     * listener on each call, so it is only called once, from restoreFilters.
     */
    private void loadUseOptions(int showPos) {
        useList.clear();
        for (int i = 0; i < 5; i++) {
            IpUseEntity use = new IpUseEntity();
            if (i == 0) {
                use.setName("不过滤");
            } else if (i == 1) {
                use.setName("过滤近1天");
            } else if (i == 2) {
                use.setName("过滤近3天");
            } else if (i == 3) {
                use.setName("过滤近7天");
            } else if (i == 4) {
                use.setName("过滤近1个月");
            }
            if (i == showPos) {
                use.setShow(true);
            }
            useList.add(use);
        }
        useAdapter = new UseAdapter(useList);
        mRvIpuseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvIpuseList.setAdapter(useAdapter);
        mRvIpuseList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Option 0 puts a general heading in the header instead of its own name; the other
                // options show their names.
                if (position == 0) {
                    mTvModelUse.setText("使用过的IP");
                } else {
                    mTvModelUse.setText(useList.get(position).getName());
                }
                for (int i = 0; i < useList.size(); i++) {
                    if (i == position) {
                        useList.get(i).setShow(true);
                    } else {
                        useList.get(i).setShow(false);
                    }
                }
                // The chosen index is saved at once, so restoreFilters brings it back on the next
                // view creation, and the list then reloads from page 1.
                usedType = position;
                ConfigManager.getInstance().setIpUsed(usedType);
                ConfigManager.getInstance().save();
                page = 1;
                loadIps();
                useAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Builds the seven expiry options in a horizontal row. Unlike the use list, the selection is
     * handled in onSimpleItemClick.
     */
    private void loadTimeOptions(int showPos) {
        timeList.clear();
        for (int i = 0; i < 7; i++) {
            TimeEntity time = new TimeEntity();
            if (i == 0) {
                time.setName("全部");
            } else if (i == 1) {
                time.setName("5分钟");
            } else if (i == 2) {
                time.setName("30分钟");
            } else if (i == 3) {
                time.setName("1小时");
            } else if (i == 4) {
                time.setName("3小时");
            } else if (i == 5) {
                time.setName("6小时");
            } else if (i == 6) {
                time.setName("12小时");
            }
            if (i == showPos) {
                time.setShow(true);
            }
            timeList.add(time);
        }
        timeAdapter = new TimeAdapter(timeList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTimeList.setLayoutManager(manager);
        mRvTimeList.setAdapter(timeAdapter);
        mRvTimeList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Option 0 shows a general heading in the header; the other options show their own
                // names. The same save-then-reload steps as the use list follow.
                if (position == 0) {
                    mTvModelTime.setText("IP到期时间");
                } else {
                    mTvModelTime.setText(timeList.get(position).getName());
                }
                for (int i = 0; i < timeList.size(); i++) {
                    if (i == position) {
                        timeList.get(i).setShow(true);
                    } else {
                        timeList.get(i).setShow(false);
                    }
                }
                expireType = position;
                ConfigManager.getInstance().setIpExpire(expireType);
                ConfigManager.getInstance().save();
                page = 1;
                loadIps();
                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * type must be "0", "1" or "2", since it is parsed with Integer.valueOf and saved as the area
     * setting. refresh "1" reloads the IP list, and any other value, such as "2" from
     * restoreFilters, only updates state and views.
     */
    private void selectArea(String type, String refresh) {
        page = 1;
        areaType = Integer.valueOf(type);
        ConfigManager.getInstance().setIpArea((Integer.valueOf(type)));
        ConfigManager.getInstance().save();
        // Highlights the chosen area row and shows only its check icon; the other two rows are
        // dimmed.
        mTvAddressUnspecified.setTextColor(getActivity().getResources().getColor(type.equals("0") ? R.color.main_text_check_color : R.color.color_444444));
        mTvAddressSpecify.setTextColor(getActivity().getResources().getColor(type.equals("1") ? R.color.main_text_check_color : R.color.color_444444));
        mTvAddressScreen.setTextColor(getActivity().getResources().getColor(type.equals("2") ? R.color.main_text_check_color : R.color.color_444444));

        mIvAddressUnspecified.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
        mIvAddressSpecify.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
        mIvAddressScreen.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);

        page = 1;
        // Specified cities and shielded cities share cityList and cityIds, so only one city row is
        // shown and loaded at a time.
        if (type.equals("1")) {
            mLlAddressCity.setVisibility(View.VISIBLE);
            mRvAddressList.setVisibility(View.VISIBLE);

            mLlShieldCity.setVisibility(View.GONE);
            mRvShieldList.setVisibility(View.GONE);
            loadAddressCities(refresh);
        } else if (type.equals("2")) {
            mLlAddressCity.setVisibility(View.GONE);
            mRvAddressList.setVisibility(View.GONE);

            mLlShieldCity.setVisibility(View.VISIBLE);
            mRvShieldList.setVisibility(View.VISIBLE);
            loadShieldCities(refresh);
        } else {
            mLlShieldCity.setVisibility(View.GONE);
            mLlAddressCity.setVisibility(View.GONE);
            // With no city rule cityIds becomes "0", and the request methods then leave out
            // ip_area.
            cityIds = "0";
            if (refresh.equals("1")) {
                loadIps();
            }
        }

    }

    private void loadAddressCities(String refresh) {
        // Cleared first so an empty stored string leaves no cities from the shielded list. A
        // non-empty string replaces cityList with the parsed list.
        cityList.clear();
        String citys = ConfigManager.getInstance().getAddressCities();
        Gson gson = new Gson();
        Type cityType = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(citys)) {
            cityList = gson.fromJson(citys, cityType);
        }
        // The add icon hides once three or more cities are stored. For example, with 2 cities it
        // shows, and with 3 it hides.
        if (cityList.size() >= 3) {
            mIvAddressAdd.setVisibility(View.GONE);
        } else {
            mIvAddressAdd.setVisibility(View.VISIBLE);
        }
        cityAdapter = new CityAdapter(cityList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAddressList.setLayoutManager(manager);
        mRvAddressList.setAdapter(cityAdapter);
        // Removes the previous listener so each tap is handled once, however many times the list
        // has been reloaded.
        if (addressTouchListener != null) {
            mRvAddressList.removeOnItemTouchListener(addressTouchListener);
        }
        addressTouchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Tapping a city removes it, saves the shortened list and runs this method again
                // with "1", which rebuilds the adapter and reloads IPs. For example, [A, B, C]
                // with position 1 becomes [A, C] and the add icon shows again.
                cityList.remove(position);
                Logger.e("数量：" + cityList.size() + "   " + position);
                Gson gson = new Gson();
                ConfigManager.getInstance().setAddressCities(gson.toJson(cityList));
                ConfigManager.getInstance().save();
                page = 1;
                loadAddressCities("1");
            }
        };
        mRvAddressList.addOnItemTouchListener(addressTouchListener);
        updateCityIds(refresh);
    }

    /**
     * Builds cityIds from cityList. For example, cities 101 and 205 give "[101, 205]" and an empty
     * list gives "0". It reloads only when refresh is "1".
     */
    private void updateCityIds(String refresh) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            list.add(cityList.get(i).getCityId());
        }
        Logger.e("数量" + list.size());
        if (list.size() == 0) {
            cityIds = "0";
        } else {
            cityIds = list.toString();
        }
        if (refresh.equals("1")) {
            loadIps();
        }
    }

    /**
     * Mirrors loadAddressCities, but for the shielded list: it reads and writes getShieldCities
     * and uses the shield views and listener.
     */
    private void loadShieldCities(String refresh) {
        cityList.clear();
        String citys = ConfigManager.getInstance().getShieldCities();
        Gson gson = new Gson();
        Type cityType = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(citys)) {
            cityList = gson.fromJson(citys, cityType);
        }
        if (cityList.size() >= 3) {
            mIvShieldAdd.setVisibility(View.GONE);
        } else {
            mIvShieldAdd.setVisibility(View.VISIBLE);
        }
        cityAdapter = new CityAdapter(cityList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShieldList.setLayoutManager(manager);
        mRvShieldList.setAdapter(cityAdapter);
        if (shieldTouchListener != null) {
            mRvShieldList.removeOnItemTouchListener(shieldTouchListener);
        }
        shieldTouchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                cityList.remove(position);
                Logger.e("数量：" + cityList.size() + "   " + position);
                Gson gson = new Gson();
                ConfigManager.getInstance().setShieldCities(gson.toJson(cityList));
                ConfigManager.getInstance().save();
                page = 1;
                loadShieldCities("1");
            }
        };
        mRvShieldList.addOnItemTouchListener(shieldTouchListener);
        updateCityIds(refresh);
    }

    /**
     * Type "1" in "ip" mode opens the note dialog for selectedIp. Type "2" in "collection" mode
     * reloads from page 1. All other combinations are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent event) {
        LogUtils.e("输入框：" + event.getType());
        if (event.getType().equals("1") && modelType.equals("ip")) {
            UIHelper.showAddEtDialog(getActivity(), "1", selectedIp.getLineId());
        } else if (event.getType().equals("2") && modelType.equals("collection")) {
            page = 1;
            ipList.clear();
            loadUseList("2", areaType, expireType, usedType, cityIds, groupId);
        }
    }

    /**
     * Types "1", "2" and "3" each reload only the fragment whose modelType is "ip", "collection"
     * or "record" respectively.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelRefreshEvent event) {
        // The reset happens only for a matching event, right before the list is reloaded.
        if (event.getType().equals("1") && modelType.equals("ip")) {
            Logger.e("1");
            page = 1;
            ipList.clear();
            loadRandomIps(areaType, expireType, usedType, cityIds);
        } else if (event.getType().equals("2") && modelType.equals("collection")) {
            Logger.e("2");
            page = 1;
            ipList.clear();
            loadUseList("2", areaType, expireType, usedType, cityIds, groupId);
        } else if (event.getType().equals("3") && modelType.equals("record")) {
            Logger.e("3");
            page = 1;
            ipList.clear();
            loadUseList("1", areaType, expireType, usedType, cityIds, groupId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterUpdateEvent event) {
        // Handled only by the fragment whose modelType matches the event's model. Type "1" adds to
        // the specified cities and any other type adds to the shielded cities.
        if (modelType.equals(event.getModel())) {
            if (event.getType().equals("1")) {
                // Clearing first means that if nothing is stored, the new city becomes the only
                // entry.
                cityList.clear();
                addAddressCity(event.getCity());
            } else {
                cityList.clear();
                addShieldCity(event.getCity());
            }
        }
    }

    /**
     * Type "1" in "ip" mode stores selectedIp under the event's group. Type "2" in "collection"
     * mode switches groupId to that group and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        Logger.e("IP");
        if (event.getType().equals("1") && modelType.equals("ip")) {
            storeLine("1", selectedIp.getLineId(), selectedIp.getMark(), event.getGroupId() + "");
        } else if (event.getType().equals("2") && modelType.equals("collection")) {
            page = 1;
            ipList.clear();
            groupId = event.getGroupId() + "";
            loadUseList("2", areaType, expireType, usedType, cityIds, groupId);
        }
    }

    /**
     * Appends the city to the stored list and saves it. It then reruns loadAddressCities with "1",
     * which parses what was just saved, updates the add icon and reloads IPs.
     */
    private void addAddressCity(ModelCity city) {
        String citys = ConfigManager.getInstance().getAddressCities();
        Gson gson = new Gson();
        Type cityType = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(citys)) {
            cityList = gson.fromJson(citys, cityType);
        }
        cityList.add(city);
        String json = gson.toJson(cityList);
        ConfigManager.getInstance().setAddressCities(json);
        ConfigManager.getInstance().save();
        page = 1;
        loadAddressCities("1");
    }

    /**
     * Same steps as addAddressCity, applied to the stored shielded cities.
     */
    private void addShieldCity(ModelCity city) {
        String citys = ConfigManager.getInstance().getShieldCities();
        Gson gson = new Gson();
        Type cityType = new TypeToken<List<ModelCity>>() {
        }.getType();
        if (ObjectUtils.isNotEmpty(citys)) {
            cityList = gson.fromJson(citys, cityType);
        }
        cityList.add(city);
        String json = gson.toJson(cityList);
        ConfigManager.getInstance().setShieldCities(json);
        ConfigManager.getInstance().save();
        page = 1;
        loadShieldCities("1");
    }

    /**
     * The cityList parameter is the cityIds string, not the field of the same name. ip_area is
     * sent only for area 1 or 2 with a city list: area 1 with cityIds "[101]" sends it, while area
     * 1 with "0" sends only city_list "0".
     */
    private void loadRandomIps(int area, int expire, int used, String cityList) {
        Map<String, String> params = new HashMap<>();
        if ((area == 1 || area == 2) && !cityList.equals("0")) {
            params.put("ip_area", area + "");
        }
        params.put("ip_expire", expire + "");
        params.put("ip_used", used + "");
        params.put("city_list", cityList);
        // The signed headers are rebuilt and added to OkGo's shared common headers before each
        // request.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_rand")
                .tag("ip")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResponse base = AppContext.parseBaseEntity(s);
                        // The body is parsed once for ret and msg, and parsed again into the typed
                        // list only when ret is 0.
                        if (base.getRet() == 0) {
                            Gson gson = new Gson();
                            BaseResponse<List<IpModelEntity>> base2 = gson.fromJson(s, new TypeToken<BaseResponse<List<IpModelEntity>>>() {
                            }.getType());
                            // ipList is replaced by the response list and the adapter gets that
                            // same list, so later in-place edits to ipList still reach the
                            // adapter.
                            ipList = base2.getData();
                            ipAdapter.setNewData(ipList);
                        } else {
                            ToastUtil.showToasts(base.getMsg());
                        }
                    }
                });
    }

    /**
     * isStored "1" stores the line and "0" unstores it. The request carries the line id, group id
     * and IP, and the row's flag changes only after the server accepts it.
     */
    private void storeLine(final String isStored, final String lineId, final String ipAddress, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("is_stored", isStored);
        params.put("line_id", lineId);
        params.put("group_id", groupId);
        params.put("ip", ipAddress);
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/line_store")
                .tag("ip")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResponse base = AppContext.parseBaseEntity(s);
                        if (base.getRet() == 0) {
                            // The matching line gets isCollect 1 when stored and 0 otherwise;
                            // other rows keep their state.
                            for (int i = 0; i < ipList.size(); i++) {
                                if (ipList.get(i).getLineId().equals(lineId)) {
                                    ipList.get(i).setIsCollect("1".equals(isStored) ? 1 : 0);
                                }
                            }
                            ipAdapter.notifyDataSetChanged();
                            Logger.e("收藏：");
                        } else {
                            ToastUtil.showToasts(base.getMsg());
                        }
                    }
                });
    }

    /**
     * action "1" lists records and "2" lists collections. The filters follow the same ip_area rule
     * as loadRandomIps, plus the current page and a group_id.
     */
    private void loadUseList(String action, int area, int expire, int used, String cityList, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        if ((area == 1 || area == 2) && !cityList.equals("0")) {
            params.put("ip_area", area + "");
        }
        params.put("ip_expire", expire + "");
        params.put("ip_used", used + "");
        params.put("page", page + "");
        params.put("city_list", cityList);
        params.put("group_id", groupId == null ? "0" : groupId);
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_use_list")
                .tag("ip")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Stops the refresh and load-more animation before parsing, so it stops on
                        // error too. onError stops it when the request fails.
                        mSvIpList.onFinishFreshAndLoad();
                        BaseResponse base = AppContext.parseBaseEntity(s);
                        if (base.getRet() == 0) {
                            Gson gson = new Gson();
                            BaseResponse<CollectUse> base2 = gson.fromJson(s, new TypeToken<BaseResponse<CollectUse>>() {
                            }.getType());
                            // New rows are appended, never replacing the list, so a refresh must
                            // clear ipList before calling here.
                            appendIps(base2.getData().getList());
                        } else {
                            ToastUtil.showToasts(base.getMsg());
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
     * Advances page before appending, so the next load-more asks for the following page. For
     * example, a refresh requests page 1, success sets page to 2, and load-more then requests page
     * 2.
     */
    private void appendIps(List<IpModelEntity> list) {
        page += 1;
        for (IpModelEntity ip : list) {
            ipList.add(ip);
        }
        ipAdapter.notifyDataSetChanged();
    }
}
