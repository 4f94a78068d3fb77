package com.evrora.chequ;

/**
 * Constant holding the app package's Mi Push receive permission name.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive Mi Push messages
     */
    public static final String MIPUSH_RECEIVE = "com.evrora.chequ.permission.MIPUSH_RECEIVE";
  }
}
