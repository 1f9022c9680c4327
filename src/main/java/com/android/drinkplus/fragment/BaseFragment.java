/*
 * Support-library Fragment subclass that adds no members of its own.
 */
package com.android.drinkplus.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{
}
