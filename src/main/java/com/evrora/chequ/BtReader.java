package com.evrora.chequ;

import android.bluetooth.*;
import android.bluetooth.le.*;
import android.content.Context;
import com.evrora.chequ.bridge.EventEmitter;
import java.util.*;

/** The Bluetooth LE card reader. */
public class BtReader extends BluetoothGattCallback {
  final Context context;
  final Map<String, String> devices = new LinkedHashMap<>();
  ScanCallback search;
  BluetoothGatt gatt;
  String last;
  boolean needScan, connected;

  public BtReader(Context context) { this.context = context; }

  static UUID uuid(String n) { return UUID.fromString("0000" + n + "-0000-1000-8000-00805f9b34fb"); }

  BluetoothAdapter adapter() { return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter(); }

  public boolean isEnabled() { return adapter() != null && adapter().isEnabled(); }

  public boolean isScanerWork() { return connected; }

  public void setNeedScanDevice(boolean need) { needScan = need; }

  public void searchScanner() {
    if (!isEnabled()) return;
    adapter().getBluetoothLeScanner().startScan(search = new ScanCallback() {
      @Override
      public void onScanResult(int type, ScanResult r) {
        String name = r.getDevice().getName();
        if (name != null && devices.put(r.getDevice().getAddress(), name) == null) EventEmitter.getIntance().deviceList(devices);
      }
    });
  }

  public void stopSearch() { if (search != null) adapter().getBluetoothLeScanner().stopScan(search); }

  public void scanAndConnectToPeripherals(final String device) {
    if (last != null && !needScan) { gatt = adapter().getRemoteDevice(last).connectGatt(context, false, this); return; }
    adapter().getBluetoothLeScanner().startScan(new ScanCallback() {
      @Override
      public void onScanResult(int type, ScanResult r) {
        BluetoothDevice d = r.getDevice();
        if (!device.equals(d.getName()) && !device.equals(d.getAddress())) return;
        adapter().getBluetoothLeScanner().stopScan(this);
        gatt = d.connectGatt(context, false, BtReader.this);
      }
    });
  }

  public void disconnect() {
    if (gatt != null) { gatt.disconnect(); gatt.close(); }
    connected = false;
  }

  @Override
  public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
    connected = state == BluetoothProfile.STATE_CONNECTED;
    if (connected) { last = g.getDevice().getAddress(); needScan = false; g.discoverServices(); }
    EventEmitter.getIntance().btStateChanged(state);
  }

  // The Serial Number String of Device Information first, then notifications.
  @Override
  public void onServicesDiscovered(BluetoothGatt g, int status) {
    BluetoothGattService info = g.getService(uuid("180a"));
    if (info != null) g.readCharacteristic(info.getCharacteristic(uuid("2a25")));
    else enableNotify(g);
  }

  @Override
  public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
    EventEmitter.getIntance().deviceSN(c.getStringValue(0));
    enableNotify(g);
  }

  void enableNotify(BluetoothGatt g) {
    for (BluetoothGattService s : g.getServices()) for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
      if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) continue;
      g.setCharacteristicNotification(c, true);
      BluetoothGattDescriptor d = c.getDescriptor(uuid("2902"));
      d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
      g.writeDescriptor(d);
    }
  }

  @Override
  public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
    EventEmitter.getIntance().btReaderReceiveValue(c.getStringValue(0));
  }
}
