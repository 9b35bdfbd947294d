/*
 * View binding for R.layout.content_alarm that exposes only its root ConstraintLayout: inflate
 * inflates without attaching, adds the view to parent on request, then hands it to bind for the
 * cast.
 */
package com.example.salahreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.salahreader.R;

public final class ContentAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentAlarmBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_alarm, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAlarmBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so null is rejected here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any other type fails this cast with ClassCastException.
    return new ContentAlarmBinding((ConstraintLayout) rootView);
  }
}
