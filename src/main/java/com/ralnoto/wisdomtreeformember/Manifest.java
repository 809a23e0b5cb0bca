/*
 * Holds fixed permission name strings as constants in a nested permission class, so code can refer
 * to each permission through a field instead of repeating the literal.
 */
package com.ralnoto.wisdomtreeformember;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ralnoto.wisdomtreeformember.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.ralnoto.wisdomtreeformember.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.ralnoto.wisdomtreeformember.permission.MIPUSH_RECEIVE";
    public static final String wisdomtreeformember = "getui.permission.GetuiService.com.able.wisdomtreeformember";
  }
}
