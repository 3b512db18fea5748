/*
 * Wraps one RouteTuningReadOnlyInterface as a keyed entry; getKey builds a fresh Integer 1 on each
 * call, so keys compare equal only through equals.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class RouteTuningCol implements RouteTuningColReadOnlyInterface {

  private final RouteTuningReadOnlyInterface routeParams;


  public RouteTuningCol(final RouteTuningReadOnlyInterface routeParams) {
    this.routeParams = routeParams;
  }


  @Override
  public RouteTuningReadOnlyInterface getRouteParams() {
    return routeParams;
  }

  @Override
  public Integer getKey() {
    return new Integer(1);
  }

}
