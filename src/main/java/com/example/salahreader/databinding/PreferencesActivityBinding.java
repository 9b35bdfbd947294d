/*
 * View binding for R.layout.preferences_activity: inflate follows the same inflate-then-bind path,
 * and bind requires a LinearLayout root holding a FrameLayout with id preferences, which it
 * exposes as a public field.
 */
package com.example.salahreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.salahreader.R;

public final class PreferencesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child FrameLayout found by R.id.preferences; bind never builds a binding without it.
   */
  @NonNull
  public final FrameLayout preferences;

  private PreferencesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout preferences) {
    this.rootView = rootView;
    this.preferences = preferences;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preferences_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesActivityBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labeled block past the return to the error path below,
    // which still sees id.
    missingId: {
      id = R.id.preferences;
      FrameLayout preferences = ViewBindings.findChildViewById(rootView, id);
      if (preferences == null) {
        break missingId;
      }

      return new PreferencesActivityBinding((LinearLayout) rootView, preferences);
    }
    // Resource name in package:id/preferences form, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
