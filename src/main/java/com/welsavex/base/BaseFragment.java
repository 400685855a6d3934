package com.welsavex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments: subclasses build their view in onCreateView(inflater, container). */
public abstract class BaseFragment extends Fragment {

  public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return onCreateView(inflater, container != null ? container : new FrameLayout(requireContext()));
  }
}
