/*
 * A lazily created single instance that sends native events to JS through the device event
 * emitter. Bluetooth state, read values and serial numbers all go out under "btEvent" as maps
 * whose "type" tells them apart and whose "value" carries the data. Scan results go out as a
 * string array under "scannerList". Payment results arrive as ready-made maps and are sent on
 * unchanged under "WxPay" or "AliPay". Every method uses the React context captured when the
 * instance was built.
 */
package com.evrora.chequ.bridge;

import com.evrora.chequ.MainApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

public class EventEmitter {
  private static EventEmitter instance;
  ReactContext context;
	
	public static EventEmitter getInstance() {
    // Not synchronized, and the context captured by this first construction is used for the rest
    // of the process.
    if(instance == null) { instance = new EventEmitter(); }
    return instance;
  }

  public EventEmitter() {
		// Read only once, when getInstance first builds the instance. That first call must come
		// after a React context exists, because every emit dereferences it without a check.
		context = MainApplication.app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
  }

  public void btStateChanged(int status){
		// JS sees {type: "stateChanged", value: status}, with the status passed through as an int.
		WritableMap map = Arguments.createMap();
		map.putString("type", "stateChanged");
		map.putInt("value", status);
		context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("btEvent", map);
  }

  public void btReaderReceiveValue(String result){
		WritableMap map = Arguments.createMap();
		map.putString("type", "read");
		map.putString("value", result);
    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("btEvent", map);
	}
	
	/**
	 * Each entry becomes "key,value"; for example, key "A1" with value "Scanner" gives
	 * "A1,Scanner". The array follows the map's iteration order.
	 */
	public void deviceList(Map<String, String> BTDevices){
		WritableArray writableArray = Arguments.createArray();
		for (Map.Entry<String, String> entry : BTDevices.entrySet()){
			writableArray.pushString(entry.getKey()+","+entry.getValue());
		}
		context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("scannerList", writableArray);
	}

	public void deviceSN(String sn){
		WritableMap map = Arguments.createMap();
		map.putString("type", "sn");
		map.putString("value", sn);
    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("btEvent", map);
	}

	//WxPay payResult=========>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 
	public void wxPayProgressResult(WritableMap map){
		System.out.println("微信支付回掉======>>>RN传递结果");
    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("WxPay", map);
	}
	//AliPay payResult=========>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	public void aliPayProgressResult(WritableMap map){
		System.out.println("支付宝回掉======>>>RN传递结果");
		context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("AliPay", map);
	}
}
