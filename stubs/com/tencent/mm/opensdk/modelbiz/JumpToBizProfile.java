// Stands in for WeChat's JumpToBizProfile request (open an official account's profile), which the served
// opensdk 6.8.0 no longer carries; it names ConstantsAPI's command for it and hands its fields on in the bundle.
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class JumpToBizProfile {

    public static class Req extends BaseReq {
        public String toUserName;
        public int profileType;
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_JUMP_TO_BIZ_PROFILE;
        }

        @Override
        public boolean checkArgs() {
            return toUserName != null && toUserName.length() > 0;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxapi_jump_to_biz_profile_req_to_user_name", toUserName);
            bundle.putInt("_wxapi_jump_to_biz_profile_req_profile_type", profileType);
            bundle.putString("_wxapi_jump_to_biz_profile_req_ext_msg", extMsg);
        }
    }
}
