/*
 * View binding for R.layout.activity_alarm that exposes only its root CoordinatorLayout: inflate
 * inflates without attaching, adds the view to parent on request, then hands it to bind for the
 * cast.
 */
package com.example.salahreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.example.salahreader.R;

public final class ActivityAlarmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityAlarmBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so null is rejected here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any other type fails this cast with ClassCastException.
    return new ActivityAlarmBinding((CoordinatorLayout) rootView);
  }
}
