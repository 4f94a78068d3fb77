/*
 * JS module "NativeSdkCall", a thin bridge from JS to native code. Sharing and payment calls go to
 * the static MainActivity.app. Badge and Bluetooth calls go to the statics on MainApplication.
 * Image upload and delete build a new AliOss client from the parameters on each call. The push
 * token and the tapped-notification message are read from MainApplication, and the number 0 is
 * sent when either is missing.
 */
package com.evrora.chequ.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

import com.evrora.chequ.AliOss;
import com.evrora.chequ.MainActivity;
import com.evrora.chequ.MainApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NativeSdkCall extends ReactContextBaseJavaModule {
  private ReactApplicationContext reactContext;

  public NativeSdkCall(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }
  
  @Override
  public String getName() {
    return "NativeSdkCall";
  }

  @ReactMethod
  public void shareToFriend(String title, String description, String thumbUrl, String imagePath, String ossAssistFolder, String code) {
    // shareToAll passes the same arguments and differs only in this last flag, which is true
    // there.
    MainActivity.app.sendReq(title, description, thumbUrl, imagePath, ossAssistFolder, code, false);
  }

  @ReactMethod
  public void shareToAll(String title, String description, String thumbUrl, String imagePath, String ossAssistFolder, String code) {
    MainActivity.app.sendReq(title, description, thumbUrl, imagePath, ossAssistFolder, code, true);
  }

  @ReactMethod
  public void shareToInviteImg(String imagePath) {
    MainActivity.app.shareToInviteImg(imagePath);
  }

  @ReactMethod
  public void useAliPay(String appId) {
    MainActivity.app.clickAPayBtn(appId);
  }

  @ReactMethod
  public void useWeChatPay(String appId, String partnerId, String prepayId, String nonceStr, String time, String sign) {
    MainActivity.app.clickWxPayBtn(appId, partnerId, prepayId, nonceStr, time, sign);
  }

  @ReactMethod
  public void setBageNum(int badgeNum){
    // Sets the launcher badge to the JS value and resets the native counter, so the next
    // notification shows 1.
    ShortcutBadger.applyCount(this.getReactApplicationContext(), badgeNum);
    MainApplication.badgeNum = 0;
  }

  @ReactMethod
  public void setNeedScanBtDevice(){
    MainApplication.btReader.setNeedScanDevice(true);
  }

  @ReactMethod
  public void startBtScan(String needScanDevice, @Nullable Promise promise){
    System.out.println(".........................startBtScan:"+needScanDevice);
    MainApplication.btReader.scanAndConnectToPeripherals(needScanDevice);    
    // Resolves with null as soon as the scan call returns, with no result from the scan itself.
    promise.resolve(null);
  }

  @ReactMethod
  public void searchScanner(){
    MainApplication.btReader.searchScanner();
  }

  @ReactMethod
  public void stopSearch(){
    MainApplication.btReader.stopSearch();
  }

  @ReactMethod
  public void checkBtSwitcher(@Nullable Promise promise) {
    promise.resolve(MainApplication.btReader.isEnabled());
  }

  @ReactMethod
  public void checkScanerConnect(@Nullable Promise promise){
    promise.resolve(MainApplication.btReader.isScanerWork());
  }

  @ReactMethod
  public void disconnectBt(@Nullable Promise promise){
    MainApplication.btReader.disconnect();
    promise.resolve(null);
  }

  /**
   * Uploads the images one after another and resolves with one object name per input, in input
   * order.
   */
  @ReactMethod
  public void uploadImages(String endpoint, String authBucketName, String picPath, String authFolder, String accessKeyId, String secretKeyId, String ossPathName, ReadableArray imagePaths, final @Nullable Promise promise) {
    AliOss aliOss = new AliOss(this.getReactApplicationContext(), authBucketName, endpoint, accessKeyId, secretKeyId);
    WritableArray writableArray = Arguments.createArray();
    for (int k=0;k<imagePaths.size();k++) {
      int index = imagePaths.getString(k).lastIndexOf(".");
      String pictureType = index > imagePaths.getString(k).lastIndexOf("/") ? imagePaths.getString(k).substring(index) : "";
      String imageName = ossPathName+(k+1)+pictureType;
      System.out.println("图片名称:======>>> "+imageName);
      // substring(7) drops the "file://" prefix of the local path
      String objectName = aliOss.uploadImage(imageName, picPath, authFolder, imagePaths.getString(k).substring(7));
      // A failed upload still fills its slot with "", so index k of the result always matches
      // image k.
      if(objectName == null){ objectName = ""; }
      writableArray.pushString(objectName);
    }
    System.out.println("图片名称数组:======>>> "+writableArray);
    promise.resolve(writableArray);
	}
	
	@ReactMethod
	public void deleteOssObject(String objectName, String authBucketName, String folder, String endpoint, String accessKeyId, String secretKeyId) {
    // Each delete builds its own client from the given credentials; nothing is cached between
    // calls.
    AliOss aliOss = new AliOss(this.getReactApplicationContext(), authBucketName, endpoint, accessKeyId, secretKeyId);
		aliOss.deleteImage(objectName, folder);
	}

  @ReactMethod
  public void getVersionInfo(Callback callback){
    // Sends the version name, or "" when it cannot be read.
    callback.invoke(getVersionName(reactContext));
  }

  @ReactMethod
  public void getDeviceToken(Callback callback){
    String deviceTokenString = MainApplication.deviceTokenString;
    // The number 0, not a string, tells JS that no token has arrived yet.
    if(deviceTokenString==null || deviceTokenString.isEmpty()){
      callback.invoke(0);
    } else {
      callback.invoke(deviceTokenString);
    }
  }

  @ReactMethod
  public void getPushString(Callback callback){
    String pushMsg = MainApplication.pushMsg;
    if(pushMsg == null || pushMsg.isEmpty()){
      callback.invoke(0);
    } else {
      callback.invoke(pushMsg);
      // Cleared after delivery so each tapped message reaches JS once; later calls get 0 until
      // another notification is opened.
      MainApplication.pushMsg = null;
    }
  }

  /**
	 * 获取版本号
	 * @param context
	 * @return 当前应用的版本号
	 */
	public static String getVersionName(Context context) {
		// Returns "" for a null context or when the package lookup fails, never null from these
		// branches.
		if(context != null){
			try {
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				return "";
			}
		}
		return "";
	}
}
