/*
 * Asks the implementer to run an optimization using the given Context.
 */
package com.obvotra.group.rockbooster.interfaces;

import android.content.Context;

public interface FragmentCallBack {
    void optimize(Context context);
}
