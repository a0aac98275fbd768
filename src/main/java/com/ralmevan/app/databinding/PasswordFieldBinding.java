/*
 * Binds the password-field layout, whose root is a TextInputLayout. That same view is returned by
 * getRoot and by the outlinedTextField field, so a change made through either reference affects
 * the other. The only failures are a null root or a root of another type.
 */
package com.ralmevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ralmevan.app.R;

public final class PasswordFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout outlinedTextField;

  private PasswordFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout outlinedTextField) {
    this.rootView = rootView;
    this.outlinedTextField = outlinedTextField;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the text field, so bind makes no child lookup. A root that is not a
    // TextInputLayout throws ClassCastException on this cast.
    TextInputLayout outlinedTextField = (TextInputLayout) rootView;

    return new PasswordFieldBinding((TextInputLayout) rootView, outlinedTextField);
  }
}
