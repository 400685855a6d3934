package com.welsavex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The app's fragment: arguments and layoutInflater as fields, and a view built by
 * onCreateView(inflater, container).
 */
public abstract class BaseFragment extends Fragment {
    /** The creation arguments, read in onCreate. */
    public Bundle arguments;
    /** The inflater of this fragment's host, once made. */
    public LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    /** A new inflater bound to the host. */
    public LayoutInflater createLayoutInflater(Bundle savedInstanceState) {
        // Goes to Fragment's own method, so it does not recurse through the override below.
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Kept so subclasses can reach the inflater later.
        layoutInflater = createLayoutInflater(savedInstanceState);
        return layoutInflater;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so subclasses implement the two-argument form; saved state is not passed on.
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Null means the fragment has no view.
        return null;
    }
}
