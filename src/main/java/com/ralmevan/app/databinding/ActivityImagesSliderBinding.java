/*
 * Binds the images-slider layout to typed fields. inflate turns the layout resource into a view
 * tree, and bind then looks up four required children beneath the FrameLayout root and passes them
 * to the private constructor. Callers reach the tree through getRoot and the public fields, which
 * are final and so never change once the binding exists.
 */
package com.ralmevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmevan.app.R;
import com.ralmevan.app.images_slider.HackyViewPager;

public final class ActivityImagesSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final RelativeLayout spinner;

  private ActivityImagesSliderBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout error, @NonNull HackyViewPager pager,
      @NonNull RelativeLayout spinner) {
    this.rootView = rootView;
    this.back = back;
    this.error = error;
    this.pager = pager;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place the returned root in a
   * container itself.
   */
  @NonNull
  public static ActivityImagesSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than the
   * parent. The parent still supplies layout parameters. When attachToParent is true the root is
   * added afterwards, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static ActivityImagesSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_images_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups stop at the first absent view, in the order back, error, pager, spinner. A root
   * that is not a FrameLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityImagesSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.spinner;
      RelativeLayout spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new ActivityImagesSliderBinding((FrameLayout) rootView, back, error, pager, spinner);
    }
    // Resolves the recorded id to its full resource name, such as com.ralmevan.app:id/pager, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
