/*
 * Binds the main layout to typed fields. inflate builds the view tree from the layout resource,
 * and bind collects six required views beneath the FrameLayout root: the app bar, toolbar, toolbar
 * title, bottom menu, fragment container and base spinner. Construction succeeds only when all six
 * are found. Otherwise the first missing one is reported by resource name in a
 * NullPointerException, so a layout change that drops or renames an id fails at bind time rather
 * than later.
 */
package com.ralmevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmevan.app.R;

/**
 * Every public field is non-null and final, so code holding a binding can use each view without
 * null checks.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  @NonNull
  public final RelativeLayout spinnerBase;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull BottomNavigationView bottomMenu,
      @NonNull FragmentContainerView mainNavHostFragment,
      @NonNull RelativeLayout spinnerBase, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomMenu = bottomMenu;
    this.mainNavHostFragment = mainNavHostFragment;
    this.spinnerBase = spinnerBase;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the layout root itself. Attaching is done
   * separately only when attachToParent is true, which requires a non-null parent or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the ids up in a fixed order: appbar, bottomMenu, main_nav_host_fragment, spinner_base,
   * toolbar, toolbar_title. If both toolbar and spinner_base were missing, the reported name would
   * be spinner_base, because it is checked first.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      BottomNavigationView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.main_nav_host_fragment;
      FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      id = R.id.spinner_base;
      RelativeLayout spinnerBase = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of any other type throws
      // ClassCastException even when every child view was found.
      return new ActivityMainBinding((FrameLayout) rootView, appbar, bottomMenu,
          mainNavHostFragment, spinnerBase, toolbar, toolbarTitle);
    }
    // The id variable still holds the id of the failed lookup, which is why it was assigned before
    // each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
