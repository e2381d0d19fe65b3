/*
 * Declares three host callbacks: post a Runnable action, reset, and close.
 */
package com.landarix.lw.view.fragment;

import org.jetbrains.annotations.NotNull;

public interface FragmentHost {
   void postAction(@NotNull Runnable action);

   void reset();

   void close();
}
