// Stand-in for React Native's ReactContext; JS calls go to jsCalls.
package com.facebook.react.bridge;
import android.content.*;
import java.lang.reflect.Proxy;
import java.util.*;
public class ReactContext extends ContextWrapper {
  public final List<Object[]> jsCalls = Collections.synchronizedList(new ArrayList<>());
  public final Map<Class<?>, NativeModule> modules = new HashMap<>();
  public ReactContext(Context base) { super(base); }
  public <T> T getJSModule(Class<T> type) {
    // The proxy only records call arguments in jsCalls; nothing reaches JavaScript.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> jsCalls.add(args)));
  }
  public <T extends NativeModule> T getNativeModule(Class<T> type) { return type.cast(modules.get(type)); }
}
