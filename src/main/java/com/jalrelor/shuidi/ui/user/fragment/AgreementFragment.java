/*
 * Shows an agreement screen titled "协议" with two rows, one for the user agreement and one for the
 * privacy agreement. initView starts an asynchronous UserApi.getAbout request, and its success
 * callback stores the returned AboutEntity in a field. A click on either row reads the matching
 * URL from that stored entity and opens it through ActivityNavigator.openWeb. Until the request
 * succeeds the field is null, so a click throws inside the try block, only the exception message
 * is logged, and no page opens.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.TitleFragment;
import com.jalrelor.shuidi.model.entity.AboutEntity;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.ui.ActivityNavigator;

public class AgreementFragment extends TitleFragment
{

    /**
     * Stays null until getAbout succeeds, and no failure handler is given, so a failed request
     * leaves it null.
     */
    AboutEntity aboutEntity;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_agreement;
    }

    @Override
    protected final void initView( View view )
    {
        super.initView( view );
        setTitle( "协议" );
        // The fragment is passed as the second argument alongside the callback.
        UserApi.getAbout( new BaseCallback<BaseResponse<AboutEntity>>() {
            @Override
            public final void onSucc(BaseResponse<AboutEntity> result)
            {
                BaseResponse<AboutEntity> baseResponse = ( BaseResponse<AboutEntity> ) result;
                aboutEntity = baseResponse.data;
            }
        }, AgreementFragment.this );

    }


    /**
     * Arguments are set to an empty Bundle, so the fragment carries no parameters.
     */
    public static AgreementFragment newInstance() {
        Bundle args = new Bundle();
        AgreementFragment fragment = new AgreementFragment();
        fragment.setArguments( args );
        return fragment;
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick( { R.id.rl_user_agreement, R.id.rl_privacy_agreement } )
    public void onViewClicked( View view )
    {
        // Both cases build a WebEntity with an empty first argument and the URL taken from
        // aboutEntity.getAgreement().getShuidi(). The catch also covers a null agreement or shuidi
        // object in the response.
        switch ( view.getId() ) {
            case R.id.rl_user_agreement:
                try {
                    ActivityNavigator.openWeb( getActivity(), new WebEntity( "", aboutEntity.getAgreement().getShuidi().getUser() ) );
                } catch ( Exception e ) {
                    com.orhanobut.logger.Logger.e( e.getMessage() );
                }
                break;
            case R.id.rl_privacy_agreement:
                try {
                    ActivityNavigator.openWeb( getActivity(), new WebEntity( "", aboutEntity.getAgreement().getShuidi().getPrivacy() ) );
                } catch ( Exception e ) {
                    com.orhanobut.logger.Logger.e( e.getMessage() );
                }
                break;
            default:
                break;
        }
    }


}
