/*
 * Runs on the UI thread after LoadProvincesTask posts it. It turns the fragment's cached province
 * list into the grouped rows shown on screen, each appended after the national group. It wires the
 * RecyclerView, header decoration, adapter and index bar to groups. It then expands or checks the
 * saved line and schedules a delayed scroll to it. All state it reads and writes lives on the
 * fragment, reached through loader.
 */
package com.jalrelor.shuidi.ui.line.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.model.entity.ProvinceEnetity;
import com.jalrelor.shuidi.ui.line.adapter.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

final class ApplyProvincesTask implements Runnable {

    /**
     * Also used by ScrollToPositionTask to reach the same fragment.
     */
    final LoadProvincesTask loader;

    ApplyProvincesTask(LoadProvincesTask loadProvincesTask) {
        this.loader = loadProvincesTask;
    }

    @Override
    public void run() {
        // Walks provinces in order, so groups keeps that order; the platform entry matched by
        // exact name and any name containing "全国" are skipped because the national group already
        // sits at groups index 0.
        for (int i1 = 0; i1 < loader.fragment.provinces.size(); i1++) {
            //过滤平台路线
            if (TextUtils.equals(loader.fragment.provinces.get(i1).getProvince(), "A极速线路")) {
                continue;
            }

            //过滤全国线路
            if (loader.fragment.provinces.get(i1).getProvince().contains("全国")) {
                continue;
            }

            ProvinceEnetity province = loader.fragment.provinces.get(i1);
            province.setProvince(true);

            // Wraps the province's whole server list in one LineEntity of select type "3". The
            // agree type is copied from the first server, so each kept province needs a non-empty
            // list. Example: servers [s1, s2] become servList [w], where w holds [s1, s2] and s1's
            // agree type.
            List<LineEntity> lineEntities = new ArrayList<>();
            LineEntity lineEntity = new LineEntity();
            lineEntity.setProvince(loader.fragment.provinces.get(i1).getProvince());
            lineEntity.setProvince(true);
            lineEntity.setAgreeType(loader.fragment.provinces.get(i1).getServList().get(0).getAgreeType());
            lineEntity.setServList(loader.fragment.provinces.get(i1).getServList());
            lineEntity.setSelectType("3");
            lineEntities.add(lineEntity);

            province.setServList(lineEntities);
            loader.fragment.groups.add(province);
        }

        if (loader.fragment.groups.isEmpty()) {
            if (loader.fragment.mIndexBar != null) {
                loader.fragment.mIndexBar.setVisibility(View.GONE);
            }
        } else {
            if (loader.fragment.mIndexBar != null) {
                loader.fragment.mIndexBar.setVisibility(View.VISIBLE);
            }
        }

        //当选择了省份 将选择的省份展开
        if (ObjectUtils.isNotEmpty(loader.fragment.selectedLine) && TextUtils.equals(loader.fragment.selectedLine.getSelectType(), "2")) {
            // For select type "2", every group whose name equals the saved line's province is
            // expanded; no check or scroll follows.
            for (int j = 0; j < loader.fragment.groups.size(); j++) {
                if (TextUtils.equals(loader.fragment.selectedLine.getProvince(), loader.fragment.groups.get(j).getProvince())) {
                    loader.fragment.groups.get(j).setShow(true);
                }
            }
        }

        FragmentActivity context = loader.fragment.getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The same layout manager is later given to the index bar so that touching a letter
        // scrolls this list.
        loader.fragment.mRecyclerView.setLayoutManager(linearLayoutManager);

        com.mcxtzhang.indexlib.suspension.SuspensionDecoration headerDecor = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(
                loader.fragment.getActivity(), loader.fragment.groups);
        headerDecor.setColorTitleBg(Color.parseColor("#f7f7f7"));
        loader.fragment.mRecyclerView.addItemDecoration(headerDecor);
        // Decoration, adapter and index bar all read groups, so groups must be complete before
        // this point.
        loader.fragment.adapter = new ProvinceAdapter(loader.fragment.groups, "3");
        loader.fragment.mRecyclerView.setAdapter(loader.fragment.adapter);

        //indexBar初始化
        loader.fragment.mIndexBar.setmPressedShowTextView(loader.fragment.mTvSideBarHint).setNeedRealIndex(true)
                .setmLayoutManager(linearLayoutManager);
//        设置 IndexBar
        loader.fragment.mIndexBar.setmSourceDatas(loader.fragment.groups).invalidate();

        //需要数据后再在item上方添加index
        headerDecor.setmDatas(loader.fragment.groups);

        // For select type "3", the first matching province is expanded and its index kept as the
        // scroll target. Within it, the first server with the saved IP is checked.
        List<ProvinceEnetity> provinceEnetities = loader.fragment.adapter.getData();

        if (ObjectUtils.isNotEmpty(loader.fragment.selectedLine) && TextUtils.equals(loader.fragment.selectedLine.getSelectType(), "3")) {
            for (int i = 0; i < provinceEnetities.size(); i++) {
                if (TextUtils.equals(loader.fragment.selectedLine.getProvince(), provinceEnetities.get(i).getProvince())) {
                    loader.fragment.scrollPosition = i;
                    provinceEnetities.get(i).setShow(true);
                    List<LineEntity> servList = provinceEnetities.get(i).getServList();
                    // Unwraps the single type "3" wrapper built above to reach the real servers; a
                    // list of any other shape is searched as it is.
                    if (servList.size() == 1 && TextUtils.equals(servList.get(0).getSelectType(), "3")
                            && servList.get(0).getServList() != null) {
                        servList = servList.get(0).getServList();
                    }
                    for (int j = 0; j < servList.size(); j++) {
                        if (TextUtils.equals(servList.get(j).getIp(), loader.fragment.selectedLine.getIp())) {
                            servList.get(j).setCheck(true);
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // A matching province is never at index 0, which holds the national group. The 500 ms
        // delay lets the list lay out before visible positions are read.
        if (loader.fragment.scrollPosition > 0) {
            new Handler().postDelayed(new ScrollToPositionTask(this),
                    500);
        }
    }
}
