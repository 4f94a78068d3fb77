/*
 * Hosts the React Native screen and exposes WeChat sharing and payment plus Alipay payment through
 * the static app field set in onCreate. Share methods build a WXMediaMessage with a scaled
 * thumbnail and pass it to share, which, like WeChat pay, goes through send to register the app
 * and log the SDK result under tag WeChat. Alipay runs on its own thread and posts its result map
 * to JavaScript.
 */
package com.evrora.chequ;

import android.graphics.*;
import android.util.Log;
import com.alipay.sdk.app.PayTask;
import com.evrora.chequ.bridge.EventEmitter;
import com.facebook.react.bridge.*;
import com.reactnativenavigation.controllers.SplashActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.*;
import java.net.URL;
import java.util.Map;

public class MainActivity extends SplashActivity {
  public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
  public static MainActivity app;

  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    app = this;
  }

  public void sendReq(String title, String description, String thumbUrl, String imagePath, String ossAssistFolder, String code, boolean toAll) {
    // Runs off the main thread because the thumbnail is downloaded over the network; if download
    // or decoding fails, the exception is swallowed and the message is sent without a thumbnail.
    new Thread(() -> {
      WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(imagePath + ossAssistFolder + code));
      msg.title = title;
      msg.description = description;
      try (java.io.InputStream in = new URL(thumbUrl).openStream()) {
        setThumb(msg, BitmapFactory.decodeStream(in));
      } catch (Exception e) {}
      share(msg, toAll ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }).start();
  }

  public void shareToInviteImg(String imagePath) {
    Bitmap image = BitmapFactory.decodeFile(imagePath.replaceFirst("^file://", ""));
    WXMediaMessage msg = new WXMediaMessage(new WXImageObject(image));
    setThumb(msg, image);
    share(msg, SendMessageToWX.Req.WXSceneSession);
  }

  static void setThumb(WXMediaMessage msg, Bitmap image) {
    // Width is fixed at 120 and height kept in proportion, e.g. 400x300 gives 120x90.
    msg.setThumbImage(Bitmap.createScaledBitmap(image, 120, 120 * image.getHeight() / image.getWidth(), true));
  }

  void share(WXMediaMessage msg, int scene) {
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.message = msg;
    req.scene = scene;
    send(req, WX_APP_ID, "share to " + scene + ", thumb " + (msg.thumbData == null ? 0 : msg.thumbData.length));
  }

  void send(BaseReq req, String appId, String what) {
    IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
    api.registerApp(appId);
    Log.d("WeChat", what + ": " + api.sendReq(req));
  }

  public void clickWxPayBtn(String appId, String partnerId, String prepayId, String nonceStr, String time, String sign) {
    PayReq req = new PayReq();
    req.appId = appId;
    req.partnerId = partnerId;
    req.prepayId = prepayId;
    req.nonceStr = nonceStr;
    req.timeStamp = time;
    req.packageValue = "Sign=WXPay";
    req.sign = sign;
    send(req, appId, "pay");
  }

  public void clickAPayBtn(String orderInfo) {
    new Thread(() -> {
      WritableMap map = Arguments.createMap();
      // payV2 blocks until Alipay finishes, hence the thread; every result pair is copied into the
      // map sent to JavaScript.
      for (Map.Entry<String, String> e : new PayTask(this).payV2(orderInfo, true).entrySet()) map.putString(e.getKey(), e.getValue());
      EventEmitter.getInstance().aliPayProgressResult(map);
    }).start();
  }
}
