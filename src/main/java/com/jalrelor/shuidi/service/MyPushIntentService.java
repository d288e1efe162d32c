/*
 * Handles each incoming push. It first bumps the launcher badge count kept in the count
 * preferences, then reads ret and code from the message's custom JSON. When ret is "0", code picks
 * the action: a browser link, the main screen or a package broadcast depending on login, a
 * specific screen, or an EventBus event for code 100. Every notification path ends in
 * showNotification, which clears this app's notifications and posts under id 1, so only the latest
 * push stays visible.
 */
package com.jalrelor.shuidi.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.broadcastreceiver.PackageReceiver;
import com.jalrelor.shuidi.broadcastreceiver.RemindReceiver;
import com.jalrelor.shuidi.broadcastreceiver.URLReceiver;
import com.jalrelor.shuidi.event.PushEvent;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.PushMode;
import com.jalrelor.shuidi.model.PushMode.DataBean;
import com.jalrelor.shuidi.ui.account.activity.ReplacePhoneActivity;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.orhanobut.logger.Logger;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收友盟推送消息，按code显示对应的通知。
 */
public class MyPushIntentService extends UmengMessageService {

	@Override
	public void onMessage(Context context, Intent intent) {
		SharedPreferences preferences = getSharedPreferences("count",
				Context.MODE_PRIVATE);
		// The badge shows the stored value and then stores one more. With nothing saved, the first
		// push shows 1 and saves 2.
		int counter = preferences.getInt("badger", 1);
		try {
			String message = intent.getStringExtra("body");

			// A malformed body throws JSONException, and the push is dropped before the badge
			// changes.
			UMessage msg = new UMessage(new JSONObject(message));

			UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);

			ShortcutBadger.applyCount(this, counter);
			preferences.edit().putInt("badger", ++counter).apply();
			// code用来区别推送的是什么

			Logger.e(msg.custom);
			// getString throws JSONException when ret or code is absent. By then the badge has
			// already been updated, and nothing is shown.
			JSONObject jsonObject = new JSONObject(msg.custom);
			String ret = jsonObject.getString("ret");
			String code = jsonObject.getString("code");

			Logger.e(ret+"  ---"+code);

			// Any ret other than "0" skips every action.
			if (ret.equals("0")) {
				Gson gson = new Gson();
				PushMode pushMode = gson.fromJson(msg.custom, PushMode.class);
				final PushMode.DataBean data = pushMode.getData();
				if (code.equals("1")) {// 跳转浏览器
					Intent receiver = new Intent(this, URLReceiver.class);
					receiver.putExtra("uri", data.getAndroidUrl());
					// Each route has its own request code, 1 to 5. FLAG_UPDATE_CURRENT lets a
					// later push replace the uri extra held by an earlier one with the same code.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							this, 1, receiver, PendingIntent.FLAG_UPDATE_CURRENT);
					showNotification(pendingIntent, data, 1);
				} else if (code.equals("2")) {
					// Codes 2 and 3, and any unlisted code, branch the same way: logged-in users
					// get the main screen, others the package broadcast.
					if (AccountModel.getInstance().isLogin()) {
						Logger.e("登陆了-------"+code);
						showMainNotification(data);
					}else{
						Logger.e("没有----"+code);
						showPackageNotification(data);
					}

				} else if (code.equals("3")){
					if (AccountModel.getInstance().isLogin()) {
						//跳转到某个activity
						Logger.e("登陆了-------"+code);
						showMainNotification(data);
					}else {
						Logger.e("没有----"+code);
						showPackageNotification(data);
					}

				} else if (code.equals("4")){
					//按activity字段跳转，并判断登录没
					showActivityNotification(code,data);
				}else if(code.equals("100")){
					// Code 100 only posts the data to EventBus subscribers and shows no
					// notification.
					EventBus.getDefault().post(new PushEvent(data));

				} else if(AccountModel.getInstance().isLogin()){
					//登陆了跳转主页
					showMainNotification(data);
				}else{
					showPackageNotification(data);
				}

		}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	private void showActivityNotification(String code,DataBean data){
		PendingIntent pendingIntent;
		if(AccountModel.getInstance().isLogin()){
			//判断跳转哪个页面
			Logger.e("登陆了-------"+code);
			// Only bind_phone and three_expire produce a notification. Any other activity value
			// shows nothing to a logged-in user.
			if(data.getActivity().equals("bind_phone")){

				Logger.e("bind-------"+code);
				Intent activity = new Intent(this,ReplacePhoneActivity.class);
				activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(
						this, 4, activity, PendingIntent.FLAG_UPDATE_CURRENT);

				showNotification(pendingIntent, data, 4);

			}else if (data.getActivity().equals("three_expire")){

				Logger.e("three_expire-------"+code);
				Intent receiver = new Intent(this, RemindReceiver.class);
				pendingIntent = PendingIntent.getBroadcast(
						this, 5, receiver, PendingIntent.FLAG_UPDATE_CURRENT);
				showNotification(pendingIntent, data, 5);
			}


		}else{
			Logger.e("没有----"+code);
			showPackageNotification(data);
		}
	}

	private void showMainNotification(DataBean data){
		Intent activity = new Intent(this, MainActivity.class);
		activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				this, 3, activity, PendingIntent.FLAG_UPDATE_CURRENT);

		showNotification(pendingIntent, data, 3);
	}

	private void showPackageNotification(DataBean data){
		Intent receiver = new Intent(this, PackageReceiver.class);
		// The broadcast carries a fixed package name in the package extra.
		receiver.putExtra("package", "com.jalrelor.proxy");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				this, 2, receiver, PendingIntent.FLAG_UPDATE_CURRENT);

		showNotification(pendingIntent,data,2);
	}

	private void showNotification(PendingIntent pendingIntent,DataBean data,int requestCode){
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted, not only earlier pushes,
		// before the new one goes out under the fixed id 1.
		notificationManager.cancelAll();

		Notification.Builder builder = new Notification.Builder(this);
		builder.setContentTitle(data.getTitle())
				.setContentText(data.getText())
				.setTicker(data.getTicker())
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(R.drawable.app_logo)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		notificationManager.notify(1, builder.getNotification());
	}
}
