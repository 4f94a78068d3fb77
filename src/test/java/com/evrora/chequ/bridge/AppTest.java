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

/** Starts the app as Android does (MainApplication from the manifest, then MainActivity); calls NativeSdkCall as JS would. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  MainApplication app;
  NativeSdkCall module;
  PushAgent push;
  Object got;
  Callback callback = args -> got = args[0];
  Promise promise = value -> got = value;

  @Before
  public void start() {
    Robolectric.buildActivity(MainActivity.class).setup();
    app = MainApplication.app;
    module = app.getReactContext().getNativeModule(NativeSdkCall.class);
    push = PushAgent.getInstance(app);
    EventEmitter.getIntance().context.jsCalls.clear();
  }

  /** The value under key of each event of that name that JS had, waiting up to 5 s for one. */
  static List<Object> events(String name, String key) throws Exception {
    List<Object> found = new ArrayList<>();
    for (int i = 0; i < 100 && found.isEmpty(); i++, Thread.sleep(50))
      for (Object[] call : new ArrayList<>(EventEmitter.getIntance().context.jsCalls))
        if (call[0].equals(name)) found.add(((Map<?, ?>) call[1]).get(key));
    return found;
  }

  /** MainActivity's log of its n-th WeChat call, waiting up to 5 s for it. */
  static String weChat(int n) throws Exception {
    for (int i = 0; i < 100 && ShadowLog.getLogsForTag("WeChat").size() <= n; i++) Thread.sleep(50);
    return ShadowLog.getLogsForTag("WeChat").get(n).msg;
  }

  @Test
  public void startGivesVersion() {
    module.getVersionInfo(callback);
    assertEquals("1.0.0", got);
  }

  @Test
  public void deviceTokenIsRegistrationToken() {
    module.getDeviceToken(callback);
    assertEquals(MainApplication.deviceTokenString, got);
  }

  @Test
  public void notificationsCountBadgeUntilReset() {
    module.setBageNum(0);
    for (int i = 0; i < 3; i++) push.messageHandler.dealWithNotificationMessage(app, new UMessage());
    assertEquals(3, MainApplication.bageNum);
    module.setBageNum(7);
    assertEquals(0, MainApplication.bageNum);
  }

  @Test
  public void clickedPushReachesJsOnce() {
    UMessage msg = new UMessage();
    msg.extra.put("push", "order 12");
    push.clickHandler.launchApp(app, msg);
    module.getPushString(callback);
    assertEquals("order 12", got);
    module.getPushString(callback);
    assertEquals(0, got);
  }

  static UUID uuid(String n) { return UUID.fromString("0000" + n + "-0000-1000-8000-00805f9b34fb"); }

  @Test
  public void btReaderFoundConnectedAndRead() throws Exception {
    BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
    module.searchScanner();
    shadowOf(adapter).setEnabled(true);
    BluetoothDevice[] d = {adapter.getRemoteDevice("00:00:00:00:00:01"), adapter.getRemoteDevice("00:00:00:00:00:02")};
    for (int i = 0; i < 2; i++) {
      shadowOf(d[i]).setName("R" + i);
      shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(d[i], null, -50, 0));
    }
    module.searchScanner();
    assertEquals(asList("00:00:00:00:00:01,R0", "00:00:00:00:00:02,R1"), EventEmitter.getIntance().context.jsCalls.get(1)[1]);
    module.stopSearch();
    module.startBtScan("R9", null);
    module.startBtScan("R1", null);
    assertTrue("R9 never showed up", shadowOf(d[0]).getBluetoothGatts().isEmpty());
    BluetoothGatt gatt = shadowOf(d[1]).getBluetoothGatts().get(0);
    ShadowBluetoothGatt reader = shadowOf(gatt);
    BluetoothGattService info = new BluetoothGattService(uuid("180a"), 0);
    BluetoothGattCharacteristic sn = new BluetoothGattCharacteristic(uuid("2a25"), PROPERTY_READ, 0), out = new BluetoothGattCharacteristic(uuid("fff1"), PROPERTY_NOTIFY, 0);
    out.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), 0));
    info.addCharacteristic(sn);
    info.addCharacteristic(out);
    reader.addDiscoverableService(info);
    reader.notifyConnection(d[1].getAddress());
    module.checkScanerConnect(promise);
    assertEquals(true, got);
    sn.setValue("SN-0042");
    reader.readIncomingCharacteristic(sn);
    for (String v : new String[] {"12.5", "13.0"}) {
      out.setValue(v);
      reader.getGattCallback().onCharacteristicChanged(gatt, out);
    }
    assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, reader.getLatestWrittenBytes());
    module.disconnectBt(null);
    module.checkScanerConnect(promise);
    assertEquals(false, got);
    assertEquals(asList(2, "SN-0042", "12.5", "13.0", 0), events("btEvent", "value"));
  }

  @Test
  public void aliPayAnswersUnpaid() throws Exception {
    module.useAliPay("app_id=1");
    assertEquals(asList("6001"), events("AliPay", "resultStatus"));
  }

  @Test
  public void wxPayResultReachesJs() throws Exception {
    module.useWeChatPay("wx1", "p1", "prepay1", "n1", "1700000000", "s1");
    assertEquals("pay, sent: false", weChat(0));
    PayResp resp = new PayResp();
    resp.errCode = -2;
    Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    assertEquals(asList(-2), events("WxPay", "errCode"));
  }

  @Test
  public void sharesReachWeChat() throws Exception {
    OssServer server = new OssServer();
    File image = new File(app.getCacheDir(), "invite.png");
    Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
    server.objects.put("/thumb.png", Files.readAllBytes(image.toPath()));
    module.shareToAll("Chequ", "Invite", server.endpoint() + "/thumb.png", "https://example.org/", "invite/", "42");
    assertTrue(weChat(0).matches("share to 1, thumb [1-9]\\d* bytes, sent: false"));
    module.shareToInviteImg("file://" + image);
    assertTrue(weChat(1).matches("share to 0, thumb [1-9]\\d* bytes, sent: false"));
  }

  @Test
  public void ossUploadsInOrderAndDeletes() throws Exception {
    OssServer server = new OssServer();
    WritableArray paths = Arguments.createArray();
    for (String name : new String[] {"a.jpg", "missing.gif", "b.png"}) {
      File file = new File(app.getCacheDir(), name);
      if (name != "missing.gif") Files.write(file.toPath(), name.getBytes());
      paths.pushString("file://" + file);
    }
    module.uploadImages(server.endpoint(), "bkt", "pics", "auth", "id", "key", "o7", paths, promise);
    assertEquals(asList("pics/o71.jpg", "", "pics/o73.png"), got);
    assertEquals(2, server.objects.size());
    module.deleteOssObject("pics/o71.jpg", "bkt", "auth", server.endpoint(), "id", "key");
    assertEquals(asList("/bkt/auth/pics/o73.png"), new ArrayList<>(server.objects.keySet()));
    assertArrayEquals("b.png".getBytes(), server.objects.get("/bkt/auth/pics/o73.png"));
  }
}
