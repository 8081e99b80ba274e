/*
 * Drives the area, business-scope and month pickers through their dialogs under Robolectric and
 * checks what each listener receives. Each picker is built from its builder with a listener that
 * stores the choice in a one-slot array. The picker is then shown, moved with Ui.turnWheels and
 * confirmed through the dialog's button. A last test checks the merchant-state rules that
 * AccStateUtils reads from the local_user_info preferences.
 */
package com.elrazo.hz.hm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.Ui;
import com.elrazo.hz.hm.utils.AccStateUtils;
import com.elrazo.hz.hm.widget.area_picker.AreaBean;
import com.elrazo.hz.hm.widget.area_picker.CustomAreaPicker;
import com.elrazo.hz.hm.widget.area_picker.CustomAreaPickerBuilder;
import com.elrazo.hz.hm.widget.bus_scop_picker.BusScopeBean;
import com.elrazo.hz.hm.widget.bus_scop_picker.CustomScopePicker;
import com.elrazo.hz.hm.widget.bus_scop_picker.CustomScopePickerBuilder;
import com.elrazo.hz.hm.widget.time_picker.CustomTimePicker;
import com.elrazo.hz.hm.widget.time_picker.CustomTimePickerBuilder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly set-up activity to
     * host its dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void areaPickerTurnsTheChoiceIntoCodes() {
        AreaBean[] chosen = new AreaBean[1];
        new CustomAreaPicker(new CustomAreaPickerBuilder(activity).setAreaChooseListener(a -> chosen[0] = a)).show();
        Ui.turnWheels(0, 1, 1);
        Ui.tap(Ui.dialogRoot(), "确定");
        // The codes nest by prefix: the city 330200 starts with the province's 33, and the
        // district 330205 starts with the city's 3302. The text joins the three names with
        // hyphens.
        assertEquals("330000", chosen[0].getProvinceCode());
        assertEquals("330200", chosen[0].getCityCode());
        assertEquals("330205", chosen[0].getDictCode());
        assertEquals("浙江省-宁波市-江北区", chosen[0].getTx());
        assertFalse(Ui.dialog().isShowing());
    }

    @Test
    public void scopePickerTurnsTheChoiceIntoAnMcc() {
        BusScopeBean[] chosen = new BusScopeBean[1];
        new CustomScopePicker(new CustomScopePickerBuilder(activity).setOnBusScopeChooseListener(b -> chosen[0] = b)).show();
        Ui.turnWheels(1, 0, 1);
        Ui.tap(Ui.dialogRoot(), "确定");
        assertEquals("便利店", chosen[0].getTypeName());
        assertEquals("5331", chosen[0].getTypeCode());
    }

    @Test
    public void timePickerReturnsTheChosenMonthWithinItsRange() {
        Date[] chosen = new Date[1];
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(activity);
        // The end date is now, so March 2015 lies inside the picker's range; the result is checked
        // only to month precision.
        builder.setEndDate(Calendar.getInstance());
        builder.setOnTimeChooseListener(d -> chosen[0] = d);
        new CustomTimePicker(builder).show();
        Ui.turnWheels(2015, 3);
        Ui.click(Ui.dialogRoot().findViewById(R.id.tv_finish));
        assertEquals("2015-03", new SimpleDateFormat("yyyy-MM").format(chosen[0]));
        assertFalse(Ui.dialog().isShowing());
    }

    @Test
    public void tradingNeedsAnApprovedMerchantWithATradeKey() {
        SPUtils sp = SPUtils.getInstance("local_user_info");
        // Preferences start empty in each test, so neither check holds before mer_id is written.
        assertFalse(AccStateUtils.hasMerId());
        assertFalse(AccStateUtils.tradeEnable());
        sp.put("mer_id", "898330000000001");
        sp.put("mer_check_sta", "2");
        assertTrue(AccStateUtils.hasMerId());
        // A stored merchant id is enough for hasMerId, but a check status of 2 still blocks
        // trading. Status 0 also blocks it until a trade_private_key is present, so tradeEnable
        // needs both.
        assertFalse(AccStateUtils.tradeEnable());
        sp.put("mer_check_sta", "0");
        assertFalse(AccStateUtils.tradeEnable());
        sp.put("trade_private_key", "key");
        assertTrue(AccStateUtils.tradeEnable());
    }
}
