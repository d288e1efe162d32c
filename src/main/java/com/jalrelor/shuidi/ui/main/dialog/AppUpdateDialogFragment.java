/*
 * Shows a full-screen update dialog that the user cannot cancel. It has two modes, chosen by the
 * needUpdate argument: an offer to download a new version, or a notice that the installed version
 * is current. newInstance packs an UpdateEntity and the flag into the arguments, onCreate unpacks
 * them, and onCreateView fills the views and, in update mode, builds apkName. Tapping submit
 * downloads the APK with OkGo into the app's download directory, drives the progress bar, and on
 * success passes the file to installApk, which opens the system package installer. The close
 * control posts PathEvent("update") on EventBus before dismissing.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.common.StoragePaths;
import com.jalrelor.shuidi.event.PathEvent;
import com.jalrelor.shuidi.model.entity.UpdateEntity;
import com.jalrelor.shuidi.widgets.UpdataAPPProgressBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新App
 */
public class AppUpdateDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.tv_update_version)
    TextView mTvUpdateVersion;
    @BindView(R.id.tv_update_content)
    TextView mTvUpdateContent;
    @BindView(R.id.uapb_update_progress)
    UpdataAPPProgressBar mUapbUpdateProgress;
    @BindView(R.id.ll_update_progress)
    LinearLayout mLlUpdateProgress;
    @BindView(R.id.tv_update_submit)
    TextView mTvUpdateSubmit;
    @BindView(R.id.rl_update_close)
    RelativeLayout mRlUpdateClose;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    @BindView(R.id.rl_updata)
    RelativeLayout mRlUpdata;
    /**
     * Release details from the arguments: description, display version, force flag and download
     * path all come from here.
     */
    private UpdateEntity updateEntity;
    /**
     * True selects the download-offer layout; false, or missing arguments, selects the
     * already-current layout.
     */
    private boolean needUpdate;

    /**
     * The "model" and "need_updata" keys must match the ones onCreate reads.
     */
    public static AppUpdateDialogFragment newInstance(UpdateEntity updateEntity, boolean needUpdate) {

        Bundle args = new Bundle();
        args.putSerializable("model", updateEntity);
        args.putBoolean("need_updata", needUpdate);
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            updateEntity = (UpdateEntity) getArguments().getSerializable("model");
            // Defaults to false when the key is absent, which selects the already-current layout.
            needUpdate = getArguments().getBoolean("need_updata", false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_updates, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        if (needUpdate) {//升级
            mTvUpdateContent.setText(updateEntity.getDesc());
            mTvUpdateVersion.setText(updateEntity.getShowVersion());
            // The force flag is a string compared with "true"; any other value, such as "false",
            // keeps the close control so the user can skip the update.
            if (updateEntity.getForceUpdate().equals("true")) {
                mRlUpdateClose.setVisibility(View.GONE);
            } else {
                mRlUpdateClose.setVisibility(View.VISIBLE);
            }
            // The name joins the app name and display version, so an app name "X" with version
            // "1.2" gives "X1.2.apk"; the download saves under this name and the install looks it
            // up, so both must agree.
            apkName = getActivity().getResources().getString(R.string.app_name) + updateEntity.getShowVersion() + ".apk";

        } else { //已经是最新版本
            mTvUpdateVersion.setText("V" + AppUtils.getAppVersionName());
            mTvUpdateVersion.setTextColor(Color.parseColor("#666666"));
            mTvUpdateContent.setText("当前已经是最新版本");
            mTvUpdateContent.setGravity(Gravity.CENTER);
            mTvUpdateVersion.setTextSize(15);
            mTvUpdateContent.setTextSize(15);
            mViewBottom.setVisibility(View.VISIBLE);
            // In the current-version layout the download area is hidden and a bottom view shown
            // instead.
            mRlUpdata.setVisibility(View.GONE);
        }

        return view;
    }
    /**
     * Set only in update mode by onCreateView; the download code reads it both to save the file
     * and to locate it for installing.
     */
    String apkName;
    public static void installApk(Context context,String downloadDir, String apkName) {
    File apkFile = new File(downloadDir, apkName);
    Intent install = new Intent(Intent.ACTION_VIEW);
     // FLAG_ACTIVITY_NEW_TASK lets startActivity work from the application context that the
     // download callback passes in.
     install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // getUriForFile throws IllegalArgumentException if the file is not under a path configured
        // for a provider with this authority.
        Uri apkUri = FileProvider.getUriForFile(context, "com.jalrelor.shuidi.fileprovider", apkFile);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
    } else {
        install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
    }
    context.startActivity(install);

}
    @OnClick({R.id.tv_update_submit, R.id.rl_update_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_update_close:
                // Posting before dismiss lets subscribers learn that the update dialog was closed
                // without updating.
                EventBus.getDefault().post(new PathEvent("update"));
                dismiss();
                break;
            case R.id.tv_update_submit:
                // Swaps the submit button for the progress area while the download runs.
                mTvUpdateSubmit.setVisibility(View.GONE);
                mLlUpdateProgress.setVisibility(View.VISIBLE);
                String url = updateEntity.getDownloadPath();
                final String path = StoragePaths.getDownloadDir(getActivity());
                // The application context is captured before the asynchronous call, and the
                // success callback uses it to start the installer.
                final Context appContext = getActivity().getApplicationContext();
                String apkName = this.apkName;
                // tag(this) labels the request with this fragment, so OkGo's cancel-by-tag calls
                // can target it.
                OkGo.<File>get(url)
                        .tag(this)
                        .execute(new FileCallback(path, apkName) {  //由于是文件下载，这里传入要保存的文件夹和文件名
                            @Override
                            public void onSuccess(Response<File> response) {
                                //文件下载完成时回调
                                installApk(appContext, path,AppUpdateDialogFragment.this.apkName);

                            }
                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                // A failed download restores the submit button for a retry; the
                                // close control comes back only when the update is not forced.
                                mLlUpdateProgress.setVisibility(View.GONE);
                                mTvUpdateSubmit.setVisibility(View.VISIBLE);
                                if (!updateEntity.getForceUpdate().equals("true")) {
                                    mRlUpdateClose.setVisibility(View.VISIBLE);
                                }
                            }
                            @Override
                            public void downloadProgress(Progress progress) {
                                // 这里回调下载进度
                                super.downloadProgress(progress);
                                // fraction runs from 0 to 1; for example 0.426 becomes 42.6 and
                                // rounds to 43 percent.
                                int percent = Math.round(progress.fraction * 100);
                                mUapbUpdateProgress.setProgress(percent) ;
                            }
                        });
                // Runs as soon as the request is queued, hiding close during the download; onError
                // may show it again.
                mRlUpdateClose.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back so the dialog stays open; other keys get default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
