/*
 * Robolectric tests that launch MainActivity, take NativeSdkCall from the resulting React context,
 * and check that module calls end up as JavaScript events, WeChat log lines or objects on a local
 * OSS server. Each test starts with an emptied jsCalls list, so event indexes count from that
 * test's first event, and asynchronous work is awaited by polling.
 */
package com.evrora.chequ.bridge;

import static android.bluetooth.BluetoothGattCharacteristic.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.*;
import android.bluetooth.le.ScanResult;
import android.graphics.Bitmap;
import com.evrora.chequ.*;
import com.evrora.chequ.wxapi.WXPayEntryActivity;
import com.facebook.react.bridge.*;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import oss.OssServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  MainApplication app;
  NativeSdkCall module;
  List<Object[]> js;
  /**
   * Both callback and promise store their single argument in got, so assertions read the latest
   * result.
   */
  Object got;
  Callback callback = args -> got = args[0];
  Promise promise = value -> got = value;

  @Before
  public void start() {
    Robolectric.buildActivity(MainActivity.class).setup();
    app = MainApplication.app;
    module = app.getReactContext().getNativeModule(NativeSdkCall.class);
    js = EventEmitter.getInstance().context.jsCalls;
    js.clear();
  }

  Object event(int n, String key) throws Exception {
    // Polls up to 100 times at 50 ms, about five seconds, until event n exists, then reads key
    // from the map passed as that call's second argument.
    for (int i = 0; i < 100 && js.size() <= n; i++) Thread.sleep(50);
    return ((Map<?, ?>) js.get(n)[1]).get(key);
  }

  static String weChat(int n) throws Exception {
    for (int i = 0; i < 100 && ShadowLog.getLogsForTag("WeChat").size() <= n; i++) Thread.sleep(50);
    return ShadowLog.getLogsForTag("WeChat").get(n).msg;
  }

  @Test
  public void startGivesVersionAndPushToken() {
    assertEquals("NativeSdkCall", module.getName());
    module.getVersionInfo(callback);
    assertEquals("1.0.0", got);
    module.getDeviceToken(callback);
    assertEquals(MainApplication.deviceTokenString, got);
  }

  @Test
  public void notificationsCountBadgeUntilReset() {
    for (int i = 0; i < 3; i++) PushAgent.getInstance(app).messageHandler.dealWithNotificationMessage(app, new UMessage());
    // Three notifications raise the badge to 3; after setBageNum(7) the test expects 0, not 7.
    assertEquals(3, MainApplication.badgeNum);
    module.setBageNum(7);
    assertEquals(0, MainApplication.badgeNum);
  }

  @Test
  public void clickedPushReachesJsOnce() {
    UMessage msg = new UMessage();
    msg.extra.put("push", "o12");
    PushAgent.getInstance(app).clickHandler.launchApp(app, msg);
    module.getPushString(callback);
    assertEquals("o12", got);
    module.getPushString(callback);
    // A second read gives 0, showing the push string is handed out once.
    assertEquals(0, got);
  }

  @Test
  public void btReaderFoundConnectedAndRead() throws Exception {
    BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
    for (int i = 1; i < 3; i++) {
      BluetoothDevice d = adapter.getRemoteDevice("00:00:00:00:00:0" + i);
      shadowOf(d).setName("R" + i);
      shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(d, null, 0, 0));
    }
    module.searchScanner();
    // With Bluetooth off searchScanner starts no scan, so nothing is recorded.
    assertTrue(js.isEmpty());
    shadowOf(adapter).setEnabled(true);
    module.searchScanner();
    // The second recorded call carries the device list as address,name strings in discovery order.
    assertEquals(asList("00:00:00:00:00:01,R1", "00:00:00:00:00:02,R2"), js.get(1)[1]);
    module.startBtScan("R2", promise);
    // Asking for R2 connects to its address, so that device holds the first GATT.
    BluetoothGatt gatt = shadowOf(adapter.getRemoteDevice("00:00:00:00:00:02")).getBluetoothGatts().get(0);
    ShadowBluetoothGatt reader = shadowOf(gatt);
    BluetoothGattService info = new BluetoothGattService(BtReader.uuid("180a"), 0);
    BluetoothGattCharacteristic sn = new BluetoothGattCharacteristic(BtReader.uuid("2a25"), PROPERTY_READ | PROPERTY_NOTIFY, 0);
    sn.addDescriptor(new BluetoothGattDescriptor(BtReader.uuid("2902"), 0));
    info.addCharacteristic(sn);
    reader.addDiscoverableService(info);
    reader.notifyConnection("");
    module.checkScanerConnect(promise);
    assertEquals(true, got);
    sn.setValue("SN42");
    reader.readIncomingCharacteristic(sn);
    for (String v : new String[] {"12.5", "13.0"}) {
      sn.setValue(v);
      reader.getGattCallback().onCharacteristicChanged(gatt, sn);
    }
    module.disconnectBt(promise);
    Object[] values = {2, "SN42", "12.5", "13.0", 0};
    // Events from index 2 on: state 2 (STATE_CONNECTED), serial SN42, both readings, then state 0
    // from the disconnect.
    for (int i = 0; i < 5; i++) assertEquals(values[i], event(i + 2, "value"));
    module.setNeedScanBtDevice();
    module.startBtScan("R1", promise);
    // After setNeedScanBtDevice, asking for R1 scans instead of reconnecting to R2, so R1 gets
    // exactly one GATT.
    assertEquals(1, shadowOf(adapter.getRemoteDevice("00:00:00:00:00:01")).getBluetoothGatts().size());
  }

  @Test
  public void payResultsReachJs() throws Exception {
    module.useWeChatPay("wx", "p", "pp", "n", "1", "s");
    assertEquals("pay: false", weChat(0));
    PayResp resp = new PayResp();
    resp.errCode = -2;
    // Feeds the entry activity a pay response directly; its errCode must reach JavaScript
    // unchanged.
    Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    assertEquals(-2, event(0, "errCode"));
    module.useAliPay("app_id=1");
    // The PayTask stub answers 6001, which arrives as resultStatus in the second event.
    assertEquals("6001", event(1, "resultStatus"));
  }

  @Test
  public void sharesReachWeChat() throws Exception {
    OssServer server = new OssServer();
    File image = new File(app.getCacheDir(), "i.png");
    Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
    // A 400x300 PNG is served at /t.png to be downloaded as the share thumbnail.
    server.objects.put("/t.png", Files.readAllBytes(image.toPath()));
    module.shareToAll("T", "D", server.endpoint() + "/t.png", "https://h/", "f/", "42");
    // Scene 1 is the timeline chosen by shareToAll, and a nonzero thumb length shows download and
    // scaling worked.
    assertTrue(weChat(0).matches("share to 1, thumb [1-9]\\d*: false"));
    module.shareToInviteImg("file://" + image);
    assertTrue(weChat(1).matches("share to 0, thumb [1-9]\\d*: false"));
  }

  @Test
  public void ossUploadsInOrderAndDeletes() throws Exception {
    OssServer server = new OssServer();
    WritableArray paths = Arguments.createArray();
    for (String name : new String[] {"a.jpg", "no.gif", "b"}) {
      File file = new File(app.getCacheDir(), name);
      // no.gif is never written, so its upload fails.
      if (name != "no.gif") Files.write(file.toPath(), name.getBytes());
      paths.pushString("file://" + file);
    }
    module.uploadImages(server.endpoint(), "bkt", "pics", "auth", "id", "key", "o", paths, promise);
    // Keys become o plus a 1-based index plus the original extension; the failed file leaves an
    // empty string in its slot.
    assertEquals(asList("pics/o1.jpg", "", "pics/o3"), got);
    module.deleteOssObject("pics/o1.jpg", "bkt", "auth", server.endpoint(), "id", "key");
    // Only b's object remains, at /bkt/auth/pics/o3, so the delete used the auth folder.
    assertArrayEquals("b".getBytes(), server.objects.remove("/bkt/auth/pics/o3"));
    assertTrue(server.objects.isEmpty());
  }
}
