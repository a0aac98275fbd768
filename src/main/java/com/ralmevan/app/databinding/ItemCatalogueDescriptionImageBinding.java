/*
 * Binds a layout whose root is a single PhotoView. That one view is exposed both as the root and
 * as the image field, so the two always refer to the same object. inflate builds it and bind only
 * checks for null and casts.
 */
package com.ralmevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralmevan.app.R;

public final class ItemCatalogueDescriptionImageBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView image;

  private ItemCatalogueDescriptionImageBinding(@NonNull PhotoView rootView,
      @NonNull PhotoView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogueDescriptionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogueDescriptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catalogue_description_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogueDescriptionImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root itself is the image. A root that is not a
    // PhotoView throws ClassCastException here.
    PhotoView image = (PhotoView) rootView;

    return new ItemCatalogueDescriptionImageBinding((PhotoView) rootView, image);
  }
}
