/*
 * Receives the Date picked when the time picker's finish button is pressed.
 */
package com.elrazo.hz.hm.widget.time_picker;

import java.util.Date;

public interface OnTimeChooseListener {
    void onTimeSelect(Date date);
}
