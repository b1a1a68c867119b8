/*
 * Reports a click on an optimize-type button and its prior selection.
 */
package com.obvotra.group.rockbooster.interfaces;

public interface AdapterCallBack {
    public void onOptimizeTypeButtonClick(int position, boolean wasAlreadySelected);
}
