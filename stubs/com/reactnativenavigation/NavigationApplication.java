// Stand-in for react-native-navigation 1.x's NavigationApplication.
package com.reactnativenavigation;
import com.facebook.react.*;
import java.util.List;
public abstract class NavigationApplication extends android.app.Application {
  public static NavigationApplication instance;
  ReactNativeHost host;
  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // Only the app's additional packages are registered; the library also adds its own packages.
    host = new ReactNativeHost(new ReactInstanceManager(this, createAdditionalReactPackages()));
  }
  public ReactNativeHost getReactNativeHost() { return host; }
  public abstract List<ReactPackage> createAdditionalReactPackages();
  public abstract boolean isDebug();
  public abstract String getJSMainModuleName();
}
