// Stand-in for a React Native package.
package com.reactnative.ivpusic.imagepicker;
public class PickerPackage implements com.facebook.react.ReactPackage {}
