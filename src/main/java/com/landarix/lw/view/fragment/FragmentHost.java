package com.landarix.lw.view.fragment;

import Rs.k_2;

/**
 * Calls a fragment makes on its container; implementations decide when posted actions run.
 */
public interface FragmentHost {
   void postAction(@k_2 Runnable action);

   void reset();

   void close();
}
