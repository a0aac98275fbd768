/*
 * Declares the method a Hilt component implements to inject the members of a MainActivity.
 */
package com.ralmevan.app.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
