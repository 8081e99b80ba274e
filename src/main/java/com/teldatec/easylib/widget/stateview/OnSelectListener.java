/*
 * Receives a state view each time it is set to selected.
 */
package com.teldatec.easylib.widget.stateview;

import android.view.View;

public interface OnSelectListener {
    void onSelected(View view);
}
