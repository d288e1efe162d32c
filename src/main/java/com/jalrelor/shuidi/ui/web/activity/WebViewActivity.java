/*
 * Hosts a web page in a fragment chosen from intent extras. The two factory methods store a
 * WebEntity under "webview" and optionally a type string under "type". readIntentExtras saves the
 * type, and getFirstFragment2 returns the payment fragment for type "pay" and the plain web
 * fragment for anything else. Both factories and both fragments use the same "webview" key.
 */
package com.jalrelor.shuidi.ui.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrelor.shuidi.base.BaseCommonActivity;
import com.jalrelor.shuidi.base.BaseFragment;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.ui.web.fragment.PayWebFragment;
import com.jalrelor.shuidi.ui.web.fragment.WebFragment;

public class WebViewActivity extends BaseCommonActivity {

    private String pageType;

    public static Intent createIntent(Activity activity, WebEntity webEntity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webview", webEntity);
        return intent;
    }

    public static Intent createIntentWithType(Activity activity, WebEntity webEntity, String type) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webview", webEntity);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected final boolean readIntentExtras() {
        // Returns true even when no type was given; a null pageType falls through to WebFragment.
        pageType = getIntent().getStringExtra("type");
        return true;
    }

    @Override
    protected final BaseFragment getFirstFragment2() {
        if (TextUtils.equals(pageType, "pay")) {
            return PayWebFragment.newInstance((WebEntity) getIntent().getSerializableExtra("webview"));
        }
        return WebFragment.newInstance((WebEntity) getIntent().getSerializableExtra("webview"));
    }
}
