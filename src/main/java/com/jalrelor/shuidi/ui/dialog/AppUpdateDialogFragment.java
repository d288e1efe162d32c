/*
 * Shows a full-screen, non-cancelable update prompt for an UpdateEntity and, once the user
 * confirms, downloads the new APK and opens it. newInstance stores the entity in the arguments,
 * onCreate reads it back, and onCreateView binds the views and fills them from it, so the entity
 * has to be present before the view is created. Submitting swaps the button for a progress bar and
 * starts an OkGo download tagged with this fragment. Success hands the saved file to the package
 * installer, failure restores the button, and destroying the view cancels the tagged download.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.common.AppPaths;
import com.jalrelor.shuidi.model.UpdateEntity;
import com.jalrelor.shuidi.widgets.UpdataAPPProgressBar;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class AppUpdateDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @Bind(R.id.rl_update_close)
    RelativeLayout mRlUpdateClose;
    @Bind(R.id.tv_update_version)
    TextView mTvUpdateVersion;
    @Bind(R.id.tv_update_content)
    TextView mTvUpdateContent;
    @Bind(R.id.uapb_update_progress)
    UpdataAPPProgressBar mUapbUpdateProgress;
    @Bind(R.id.ll_update_progress)
    LinearLayout mLlUpdateProgress;
    @Bind(R.id.tv_update_submit)
    TextView mTvUpdateSubmit;
    /**
     * Must be non-null by the time the view is created, because bindUpdateInfo and the submit
     * click read it directly.
     */
    private UpdateEntity updateEntity;
    /**
     * Set in bindUpdateInfo; it names the downloaded file and is also what installApk uses to
     * rebuild that file's path.
     */
    private String apkFileName;

    public static AppUpdateDialogFragment newInstance(UpdateEntity updateEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",updateEntity);
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmptyUtils.isNotEmpty(getArguments())){
            updateEntity = (UpdateEntity) getArguments().getSerializable("model");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_updates, container, false);
        ButterKnife.bind(this,view);
        // The background resource, zero decor padding and MATCH_PARENT width and height make the
        // dialog window cover the whole screen instead of the default inset box.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp =  window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(false);
        // Together with onKey swallowing the back key, this leaves the close row as the only way
        // out, and that row is hidden for forced updates.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        bindUpdateInfo();
        return view;
    }

    private void bindUpdateInfo() {
        mTvUpdateContent.setText(updateEntity.getDesc());
        mTvUpdateVersion.setText(updateEntity.getShowVersion());
        // The force flag arrives as a string: only the exact value "true" hides the close row, and
        // any other value such as "false" or "TRUE" leaves it visible.
        if (updateEntity.getForceUpdate().equals("true")){
            mRlUpdateClose.setVisibility(View.GONE);
        }else {
            mRlUpdateClose.setVisibility(View.VISIBLE);
        }
        // For example, show version "2.3.1" gives the app name directly followed by "2.3.1.apk",
        // with no separator between the two.
        apkFileName = getActivity().getResources().getString(R.string.app_name)+updateEntity.getShowVersion()+".apk";
    }

    @OnClick({R.id.rl_update_close, R.id.tv_update_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_update_close:
                dismiss();
                break;
            case R.id.tv_update_submit:
                // Hiding submit before the download starts keeps the same button from starting a
                // second download; onError reverses both visibility changes.
                mTvUpdateSubmit.setVisibility(View.GONE);
                mLlUpdateProgress.setVisibility(View.VISIBLE);
                startDownload(updateEntity.getDownloadPath(), AppPaths.DOWNLOAD_DIR, apkFileName);
                break;
        }
    }

    private void startDownload(String url,String paths,String fileName){
        LogUtils.e("下载开始："+url);
        OkGo.get(url).tag(this)
                .execute(new FileCallback(paths,fileName){  //文件下载时，需要指定下载的文件目录和文件名

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // The path is rebuilt from DOWNLOAD_DIR and apkFileName rather than taken
                        // from file; it points at the download only because startDownload was
                        // given those same two values.
                        installApk(getActivity(),AppPaths.DOWNLOAD_DIR,apkFileName);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Putting the submit button back lets the user retry after a failed
                        // download.
                        mLlUpdateProgress.setVisibility(View.GONE);
                        mTvUpdateSubmit.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //这里回调下载进度
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        // progress is a fraction from 0 to 1. For example, 0.456 becomes 45.6 and
                        // rounds to 46, the 0–100 scale passed to the progress bar.
                        int percentage = Math.round(progress * 100);
                        LogUtils.e("下载进度："+percentage);
                        mUapbUpdateProgress.setProgress(percentage);
                    }
                });
    }

    /**
     * Static, so it works from any Context: it builds an ACTION_VIEW intent for the APK at
     * path/apkName with the package-archive MIME type.
     */
    public static void installApk(Context context, String path, String apkName) {
        File file = new File(path, apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when an activity is started from a context that is not an Activity,
        // such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 生成公用uri
            Uri contentUri = FileProvider.getUriForFile(context, AppContext.getInstance().getPackageName() + ".fileprovider", file);
            // 赋予临时权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 设置数据类型
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 a plain file URI is accepted. From API 24 on, exposing a file URI to
            // another app throws, which is why the branch above goes through FileProvider with
            // authority "<package>.fileprovider"; that authority has to match a provider declared
            // in the manifest.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Cancels any download started by startDownload, since its callbacks touch this fragment's
        // views and activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back never closes the dialog; every other key
        // is left to default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
