/*
 * Defines integer ids for binding variables, which DataBinderMapperImpl maps back to names.
 */
package com.elvovan.ineos;

public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;
}
