/*
 * Holds a calendar date as four integer fields that PathAccessor callers read and write by string
 * key, and prints it as year/month/day.
 */
package com.kwai.network.sdk.core.funnel.collector.model;

import com.kwai.network.render.PathAccessor;

public class Date implements PathAccessor {
  public int year;

  public int month;

  public int day;

  public int weekday;

  @Override public boolean canSetPath() {
    return true;
  }

  /**
   * Unknown keys return null rather than throwing.
   */
  @Override public Object getPath(String key) {
    switch (key) {
      case "year":
        return year;
      case "month":
        return month;
      case "day":
        return day;
      case "weekday":
        return weekday;
    }
    return null;
  }

  /**
   * Only year, month and day can be set; weekday and unknown keys throw IllegalArgumentException,
   * and a non-Integer value fails the cast.
   */
  @Override public void setPath(String key, Object value) {
    switch (key) {
      case "year":
        year = (Integer) value;
        break;
      case "month":
        month = (Integer) value;
        break;
      case "day":
        day = (Integer) value;
        break;
      default:
        throw new IllegalArgumentException("set date." + key + " is not supported");
    }
  }

  /**
   * Weekday is left out and there is no zero padding, so year 5, month 3, day 7 prints as 5/3/7.
   */
  @Override public String toString() {
    return year + "/" + month + "/" + day;
  }
}
