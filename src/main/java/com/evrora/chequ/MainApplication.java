/*
 * Hosts the React Native app: it lists the native packages the JS side can reach, and in onCreate
 * it sets up native libraries, one shared Bluetooth reader and the push service. The static fields
 * are state shared with the bridge module NativeSdkCall. Push callbacks store the device token,
 * bump the launcher badge on each arriving notification, and keep the "push" extra of a tapped
 * notification. JS later reads these values back through the bridge, and the bridge also resets
 * them.
 */
package com.evrora.chequ;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.RNFetchBlob.RNFetchBlobPackage;
import com.beefe.picker.PickerViewPackage;
import com.evrora.chequ.bridge.BridgePackage;
import com.evrora.chequ.bridge.RNUMConfigure;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.merryjs.PhotoViewer.MerryPhotoViewPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativenavigation.NavigationApplication;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zmxv.RNSound.RNSoundPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.Arrays;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MainApplication extends NavigationApplication {
  /**
   * Set in onCreate. Other classes reach the application and its React host through it, so it is
   * null until onCreate has run.
   */
  public static MainApplication app;
  /**
   * The one Bluetooth reader that every bridge method uses. It is created once per process in
   * onCreate.
   */
  public static BtReader btReader;
  /**
   * Counts notifications that have arrived since JS last set the badge. Each arrival adds one, and
   * the bridge's setBageNum resets it to 0.
   */
  public static int badgeNum;
  /**
   * Set to false the first time applying a badge throws. From then on, arriving notifications no
   * longer count or touch the badge.
   */
  boolean mIsSupportedBadge = true;
  /**
   * Filled in later by the push registration success callback, and null until that runs.
   */
  public static String deviceTokenString;
  public static String pushMsg;

	@Nullable
	@Override
	public List<ReactPackage> createAdditionalReactPackages() {
		// Arrays.asList gives a fixed-size list built anew on each call.
		return getPackage();
  }
	
	protected List<ReactPackage> getPackage() {
    return Arrays.<ReactPackage> asList(
			new BridgePackage(),
			new RNFetchBlobPackage(),
			new MainReactPackage(),
			new RNViewShotPackage(),
			new RNDeviceInfo(),
			new MerryPhotoViewPackage(),
			new RNSoundPackage(),
			new SvgPackage(),
      new PickerViewPackage(),
			new PickerPackage(),
			new VectorIconsPackage()
		);
  }

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("application onCreate execute=======================================");
		// Native libraries are set up before Fresco and the React host use them; false turns off
		// native exopackage mode.
		SoLoader.init(this, false);
		Fresco.initialize(this);
		// Assigned before the Bluetooth reader and push setup, so code run during them can already
		// reach MainApplication.app.
		app = this;
		btReader = new BtReader(this);
		//================================友盟初始化===============================
		String appKey = "YOUR_UMENG_APP_KEY";
		String channel = "Chequ";
		//设备类型：手机
		int type = 1;
		String umengSecret = "YOUR_UMENG_MESSAGE_SECRET";
		RNUMConfigure.init(this, appKey, channel, type, umengSecret);
		//通知集成,注册应用到推送记录
		PushAgent mPushAgent = PushAgent.getInstance(this);
		//===================================添加监听器===========================
    //注册推送服务
	 	mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				//注册成功会返回device token
				deviceTokenString = deviceToken;
				Log.d("UMeng", "========>>>" + deviceToken);
			}
			@Override
			public void onFailure(String s, String s1) {
			}
		});
		//设置消息通知回调
		UmengMessageHandler messageHandler = new UmengMessageHandler() {		
			//通知到达回调（收到通知时，会直接回调本方法）
			@Override
			public void dealWithNotificationMessage(Context context, UMessage msg) {
				// The super call keeps the default notification handling, and the badge update
				// comes after it.
				super.dealWithNotificationMessage(context, msg);		
				// For example, three notifications with badges working show 1, 2, then 3. Once
				// setBadgeNum has failed, the counter stays where it was.
				if(mIsSupportedBadge){	
					badgeNum++;			
					setBadgeNum(badgeNum);
				}
			}
		};
		mPushAgent.setMessageHandler(messageHandler);
		//设置消息点击事件回调
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
			//点击通知打开应用时，记录推送附带的"push"字段
			@Override
      public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
        // Kept until JS reads it through getPushString, which then clears it.
        pushMsg = msg.extra.get("push");
				Log.d("UMeng", "launchApp:======>>> " + pushMsg);
      }
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
		//注册小米推送
		MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		//注册华为推送
		HuaWeiRegister.register(this);
		mPushAgent.setNoDisturbMode(0,0,0,0);
		mPushAgent.setMuteDurationSeconds(3);
		mPushAgent.setDisplayNotificationNumber(0);
    mPushAgent.onAppStart();	
	}

	/**
	 * Any exception is swallowed and only turns badge support off, so a launcher without badges
	 * never breaks notification handling.
	 */
	public void setBadgeNum(int badgeNum){	
		try{
			ShortcutBadger.applyCount(getApplicationContext(), badgeNum);
		}catch(Exception e){
			mIsSupportedBadge = false;
		}
	}	

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public ReactContext getReactContext(){
		// The result can be null before React has created its context.
		return instance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
	}
	
	@Nullable
  	@Override
  	public String getJSMainModuleName() {
    	// Name of the JS entry module that is loaded from the bundle.
    	return "index";
	}

	 @Override
	 public boolean isDebug() {
		 // Always false, whatever the build type.
		 return false;
	}
	
}
