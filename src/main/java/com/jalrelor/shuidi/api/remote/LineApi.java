/*
 * Requests the server line list, typed as a list of ProvinceEnetity, through a signed JSON POST to
 * a path under the API URL. The constructor throws, so no instance can be made.
 */
package com.jalrelor.shuidi.api.remote;

import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.helper.ApiHttpClient;
import com.jalrelor.shuidi.model.entity.ProvinceEnetity;

import java.util.List;
import java.util.Map;

public class LineApi {
    private static final String API_LINE_LIST_NEW = "server/line_list_new";

    private LineApi(){
        throw new UnsupportedOperationException();
    }

    public static void getLineList(Map<String, String> param, BaseCallback<BaseResponse<List<ProvinceEnetity>>> cb, Object tag) {
        ApiHttpClient.post(API_LINE_LIST_NEW, param, cb, tag, true);
    }
}
