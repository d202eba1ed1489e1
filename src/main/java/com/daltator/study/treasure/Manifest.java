/*
 * Empty nested permission holder inside a final Manifest class.
 */
package com.daltator.study.treasure;

public final class Manifest {
  public static final class permission {
  }
}
