// Stand-in for Umeng's push message.
package com.umeng.message.entity;
public class UMessage {
  public java.util.Map<String, String> extra = new java.util.HashMap<>();
}
