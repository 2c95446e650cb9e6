package com.syrino.android;

/** Data-binding property ids that the app's observable models notify. */
public class BR {
  public static final int _all = 0;

  public static final int completed = 1;

  public static final int progress = 2;
}
