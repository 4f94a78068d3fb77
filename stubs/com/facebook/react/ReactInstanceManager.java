// Stand-in for React Native's ReactInstanceManager.
package com.facebook.react;
import com.facebook.react.bridge.*;
import java.util.List;
public class ReactInstanceManager {
  final android.content.Context app;
  final List<ReactPackage> packages;
  ReactApplicationContext context;
  public ReactInstanceManager(android.content.Context app, List<ReactPackage> packages) { this.app = app; this.packages = packages; }
  public ReactApplicationContext getCurrentReactContext() { return context; }
  public void createReactContextInBackground() {
    context = new ReactApplicationContext(app);
    // Synchronous here; React Native builds this context on a background thread.
    for (ReactPackage p : packages) for (NativeModule m : p.createNativeModules(context)) context.modules.put(m.getClass(), m);
  }
}
