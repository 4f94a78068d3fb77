/*
 * Drives a Bluetooth LE reader and reports each stage to JavaScript through EventEmitter. While
 * target is null the scan callback lists named devices; once a target name or address is set, a
 * matching result stops the scan and connects. After connecting it remembers the address,
 * discovers services, reads the serial number if the information service exists, then subscribes
 * to notifications whose values are forwarded as readings.
 */
package com.evrora.chequ;

import android.bluetooth.*;
import android.bluetooth.le.*;
import android.content.Context;
import com.evrora.chequ.bridge.EventEmitter;
import java.util.*;

public class BtReader extends BluetoothGattCallback {
  final Context context;
  /**
   * Maps address to name in discovery order; put returning null means a new address, so the list
   * goes to JavaScript only when it grows.
   */
  final Map<String, String> devices = new LinkedHashMap<>();
  BluetoothGatt gatt;
  String last, target;
  boolean needScan, connected;
  final ScanCallback scan = new ScanCallback() {
    @Override
    public void onScanResult(int type, ScanResult r) {
      BluetoothDevice d = r.getDevice();
      if (target == null && d.getName() != null && devices.put(d.getAddress(), d.getName()) == null) js().deviceList(devices);
      if (target != null && (target.equals(d.getName()) || target.equals(d.getAddress()))) { stopSearch(); target = null; connect(d); }
    }
  };

  public BtReader(Context context) { this.context = context; }

  static EventEmitter js() { return EventEmitter.getInstance(); }

  /**
   * Expands a 16-bit assigned id onto the Bluetooth base UUID, e.g. 180a becomes
   * 0000180a-0000-1000-8000-00805f9b34fb.
   */
  public static UUID uuid(String n) { return UUID.fromString("0000" + n + "-0000-1000-8000-00805f9b34fb"); }

  BluetoothAdapter adapter() { return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter(); }

  public boolean isEnabled() { return adapter() != null && adapter().isEnabled(); }

  public boolean isScanerWork() { return connected; }

  public void setNeedScanDevice(boolean need) { needScan = need; }

  public void searchScanner() { if (isEnabled()) adapter().getBluetoothLeScanner().startScan(scan); }

  public void stopSearch() { adapter().getBluetoothLeScanner().stopScan(scan); }

  public void scanAndConnectToPeripherals(String device) {
    // Reconnects straight to the last connected address unless setNeedScanDevice(true) asked for a
    // fresh scan; in that case the device argument is ignored.
    if (last != null && !needScan) { connect(adapter().getRemoteDevice(last)); return; }
    target = device;
    adapter().getBluetoothLeScanner().startScan(scan);
  }

  void connect(BluetoothDevice d) { gatt = d.connectGatt(context, false, this); }

  public void disconnect() {
    if (gatt != null) { gatt.disconnect(); gatt.close(); }
    connected = false;
  }

  @Override
  public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
    // Any state other than connected clears the flag; on connect needScan is reset so the next
    // scanAndConnectToPeripherals reuses this address.
    connected = state == BluetoothProfile.STATE_CONNECTED;
    if (connected) { last = g.getDevice().getAddress(); needScan = false; g.discoverServices(); }
    js().btStateChanged(state);
  }

  @Override
  public void onServicesDiscovered(BluetoothGatt g, int status) {
    BluetoothGattService info = g.getService(uuid("180a"));
    // With the information service present, notifications are enabled only after the serial read
    // completes, in onCharacteristicRead; without it they are enabled at once.
    if (info != null) g.readCharacteristic(info.getCharacteristic(uuid("2a25")));
    else enableNotify(g);
  }

  @Override
  public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
    js().deviceSN(c.getStringValue(0));
    enableNotify(g);
  }

  void enableNotify(BluetoothGatt g) {
    for (BluetoothGattService s : g.getServices()) for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
      // Only notifying characteristics are touched; each gets its 2902 client configuration
      // descriptor written so the device starts sending values.
      if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) continue;
      g.setCharacteristicNotification(c, true);
      BluetoothGattDescriptor d = c.getDescriptor(uuid("2902"));
      d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
      g.writeDescriptor(d);
    }
  }

  @Override
  public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
    js().btReaderReceiveValue(c.getStringValue(0));
  }
}
