/*
 * Downloads one file from a URL given at bind time into the app storage directory, shows progress
 * in an ongoing notification and asks for the file to be installed once the stream ends. A client
 * binds, then calls startDownload on the returned DownloadBinder. A worker thread runs
 * downloadFile, which reports progress and the outcome as messages to the handler. The handler
 * runs on the thread that built the service and makes every notification change, all under
 * notification id 0.
 */
package com.jalrelor.shuidi.module.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.jalrelor.shuidi.ActivityStack;
import com.jalrelor.shuidi.R;
import com.blankj.utilcode.util.StringUtils;
import com.jalrelor.shuidi.common.StoragePaths;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.ui.main.dialog.AppUpdateDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

	private final String downloadTag = "download";
	private DownloadProgressListener progressListener;
	private Context context;
	private Thread downloadThread;
	private Runnable downloadRun;
	private NotificationManager notificationManager;
	private Notification notification;
	private String downloadUrl;
	/**
	 * Holds a single %s that onBind replaces with the title extra. After that it is the plain
	 * label shown in the notification.
	 */
	private String progressTextFormat = "正在下载%s";
	/**
	 * 下载文件保存路径
	 */
	private String savePath = StoragePaths.rootDir;
	/**
	 * Passed to the progress listener; startDownload resets it to 0.
	 */
	private int downloadId;
	private boolean downloadComplete;
	private DownloadBinder binder;
	private boolean completionNotified = false;
	/**
	 * Built with the no-argument constructor, so it uses the looper of the thread that constructs
	 * the service, and notification updates and installApk run there rather than on the download
	 * thread. Message 0 means the stream ended, 1 carries a percentage in arg1, and 2 means the
	 * download threw.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				notificationManager.cancel(0);
				installApk();
				break;
			case 1:
				int rate = msg.arg1;
				// Below 100 only the text and bar inside the custom view change. The notify call
				// after the branch reposts the notification so the change shows.
				if (rate < 100) {
					RemoteViews contentview = notification.contentView;
					contentview.setTextViewText(R.id.tv_download_state,
							progressTextFormat + "(" + rate + "%" + ")");
					contentview.setProgressBar(R.id.pb_download, 100, rate,
							false);
				} else {
					// From 100 up, the notification becomes dismissable, loses its custom view,
					// and the service stops itself.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.contentView = null;
					Intent intent = new Intent(context, ActivityStack
							.getInstance().getTopActivity().getClass());
					intent.putExtra("completed", "yes");
					PendingIntent contentIntent = PendingIntent.getActivity(
							context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					completionNotified = true;
					stopSelf();
				}
				notificationManager.notify(0, notification);
				break;
			case 2:
				// On failure the progress notification is only removed; no retry follows.
				notificationManager.cancel(0);
			default:
				break;
			}
		}

	};

	public DownloadService() {
		super();
		context = this;
		downloadRun = new Runnable() {

			@Override
			public void run() {
				// mkdirs returns false rather than throwing when it fails, and the
				// FileOutputStream in downloadFile then throws.
				File appDir = new File(StoragePaths.rootDir);
				if (!appDir.exists()) {
					// 创建文件夹
					appDir.mkdirs();
				}

				String newname = savePath;
				File file = new File(newname);

				// Any failure, including the 404 check in downloadFile, becomes message 2, so the
				// handler drops the notification.
				try {
					downloadFile(downloadUrl, file);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		};
	}

	@Override
	public IBinder onBind(Intent intent) {
		// savePath grows by the URL's file name here, so the binding intent must carry
		// download_url before startDownload runs.
		downloadUrl = intent.getStringExtra("download_url");
		savePath = savePath + extractFileName(downloadUrl);
		progressTextFormat = String.format(progressTextFormat,
				intent.getStringExtra("title"));
		return binder;
	}

	private String extractFileName(String webUrl) {
		String fileName = "";
		if (webUrl == null || StringUtils.isEmpty(webUrl))
			return fileName;
		fileName = webUrl.substring(webUrl.lastIndexOf("/"));
		return fileName;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs before onBind, so the binder exists by the time onBind returns it.
		binder = new DownloadBinder();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		stopForeground(true);
	}

	private void prepareDownload() {
		downloadComplete = false;
		startDownloadThread();
	}

	/**
	 * The handler later edits this same Notification object, so it must be posted before any
	 * progress message arrives.
	 */
	private void showStartNotification() {
		// 设置下载过程中，点击通知栏，回到主界面
		int icon = R.drawable.app_logo;
		CharSequence tickerText = "准备下载";
		long when = System.currentTimeMillis();
		notification = new Notification(icon, tickerText, when);
		// 放置在"正在运行"栏目中
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.download_notification_show);
		contentView.setTextViewText(R.id.tv_download_state, progressTextFormat);
		notification.contentView = contentView;
		Intent notificationIntent = new Intent(DownloadService.this,
				MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		notificationManager.notify(0, notification);
	}

	private void startDownloadThread() {
		// 启动一个线程，链接网络并取得文件
		downloadThread = new Thread(downloadRun);
		downloadThread.start();
	}

	/**
	 * 安装新的apk
	 */
	private void installApk() {
		// Does nothing if the file is missing; otherwise it hands the file's directory and name to
		// the dialog's install routine.
		File apkFile = new File(savePath);
		if (!apkFile.exists()) {
			return;
		}
		AppUpdateDialogFragment.installApk(context, apkFile.getParent(), apkFile.getName());
	}

	public long downloadFile(String downloadUrl, File saveFile)
			throws Exception {
		long totalSize = 0;
		int updateTotalSize = 0;
		HttpURLConnection httpConnection = null;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			// The connection waits up to 10 s to connect and up to 20 s for each read before
			// throwing.
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(20000);
			// getContentLength returns -1 when the server sends no length. In that case no
			// progress messages are sent, only the final message 0.
			updateTotalSize = httpConnection.getContentLength();

			// Only 404 is checked here. For other error codes, getInputStream throws instead.
			if (httpConnection.getResponseCode() == 404) {
				throw new Exception("fail!");
			}

			inputStream = httpConnection.getInputStream();
			fileOutputStream = new FileOutputStream(saveFile, false);
			byte buffer[] = new byte[1024];
			int readsize = 0;
			int rate = 0;
			while ((readsize = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, readsize);
				totalSize += readsize;
				// The first chunk always reports 4. After that, a message goes out only when the
				// real percentage is more than 4 ahead of the last report, and each message
				// advances by just 4. For example, with 10000 bytes and full 1024-byte reads: 1024
				// bytes sends 4, 2048 (20 %) sends 8, and 3072 (30 %) sends 12, so the shown value
				// trails the real one.
				if (updateTotalSize > 0 && (rate == 0 || (int) (totalSize * 100 / updateTotalSize) - 4 > rate)) {
					rate += 4;
					Message message = handler.obtainMessage();
					message.what = 1;
					message.arg1 = rate;
					handler.sendMessage(message);
					if (progressListener != null) {
						progressListener.onProgress(downloadId);
					}
				}
			}
			// Reached only when the loop ends without an exception. The handler then cancels the
			// notification and installs.
			handler.sendEmptyMessage(0);
			downloadComplete = true;
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			if (inputStream != null) {
				inputStream.close();
			}
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
		// Counts the bytes written; the worker built in the constructor ignores it.
		return totalSize;
	}

	public class DownloadBinder extends Binder {

		public void startDownload() {
			// A second call is ignored while the download thread from an earlier call is still
			// running.
			if (downloadThread != null && downloadThread.isAlive()) {
				return;
			}
			downloadId = 0;
			showStartNotification();
			// The notification is posted on the caller's thread. This extra thread then calls
			// prepareDownload, which starts downloadThread.
			Thread thread = new Thread() {
				@Override
				public void run() {
					// 开始准备下载
					prepareDownload();
				}
			};
			thread.start();
		}

		public void setProgressListener(
				DownloadProgressListener downloadProgressListener) {
			progressListener = downloadProgressListener;
		}
	}
}
