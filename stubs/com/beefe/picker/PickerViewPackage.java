// Stand-in for a React Native package.
package com.beefe.picker;
public class PickerViewPackage implements com.facebook.react.ReactPackage {}
