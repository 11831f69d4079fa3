package com.pelmebex.vastu;

public final class Manifest {
  public static final class permission {
    /**
     * Permission string is prefixed with the app package name com.pelmebex.vastu.
     */
    public static final java.lang.String C2D_MESSAGE="com.pelmebex.vastu.permission.C2D_MESSAGE";
  }
}
