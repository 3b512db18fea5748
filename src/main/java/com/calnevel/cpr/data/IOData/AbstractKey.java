/*
 * Base for key types that must define their own equality, hashing and ordering against T.
 */
package com.calnevel.cpr.data.IOData;

public abstract class AbstractKey<T> implements Comparable<T> {

  @Override
  public abstract boolean equals(Object obj);
  @Override
  public abstract int compareTo(T other);
  @Override
  public abstract int hashCode();
  
}
