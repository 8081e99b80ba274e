/*
 * Builds a three-level cascading picker over the business scope tree parsed from merchantType.json
 * and reports the final choice as a BusScopeBean. The constructor stores the builder, then
 * initJson fills three parallel lists from the BusScopeOneBean tree. The OptionsPickerView is then
 * built and bound to those lists. On confirm, the callback follows the three returned indices back
 * into the bean tree.
 */
package com.elrazo.hz.hm.widget.bus_scop_picker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.elrazo.hz.hm.utils.GetJsonDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CustomScopePicker {

    private OptionsPickerView pvOption;
    private List<BusScopeOneBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private OptionsPickerBuilder optionsPickerBuilder;

    /**
     * Kept by reference, so the listener is looked up again on each confirmation.
     */
    public CustomScopePickerBuilder builder;

    public CustomScopePicker(CustomScopePickerBuilder builder){

        // Set before initBusScopePicker because initJson reads the context through this field.
        this.builder = builder;
        initBusScopePicker(builder);

    }


    private void initBusScopePicker(CustomScopePickerBuilder builder) {
        // 初始化数据
        initJson();

        if (optionsPickerBuilder == null)
            optionsPickerBuilder = new OptionsPickerBuilder(builder.getContext(), (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (builder.getOnBusScopeChooseListener() != null) {
                    // Only the third-level entry is reported: its name and code become the
                    // BusScopeBean, and the first two indices serve only to reach it.
                    String secondTypeName = options1Items.get(options1).getType().get(options2).getMcc().get(options3).getName();

                    String secondTypeCode = options1Items.get(options1).getType().get(options2).getMcc().get(options3).getCode();

                    BusScopeBean busScopeBean = new BusScopeBean(secondTypeName, secondTypeCode);

                    builder.getOnBusScopeChooseListener().onBusScopeSelect(busScopeBean);
                }

            });
        //条件选择器
        pvOption = optionsPickerBuilder.build();

        pvOption.setPicker(options1Items, options2Items, options3Items);
    }

    public void show() {
        if (pvOption != null)
            pvOption.show();
    }

    private void initJson() {
        ArrayList<BusScopeOneBean> jsonBean = parseData(GetJsonDataUtils.getJson(builder.getContext(), "merchantType.json"));
        //设置三级联动效果
        //商户类型数据
        options1Items.addAll(jsonBean);
        // options2Items.get(i) gets the type names of entry i, and options3Items.get(i).get(j)
        // gets the third-level names under type j, so the indices the picker returns line up with
        // getType() and getMcc() in the beans.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历商户类型
            ArrayList<String> type = new ArrayList<>();//商户类型列表（第二级）
            ArrayList<ArrayList<String>> mcc = new ArrayList<>();//mcc类型列表（第三级）

            for (int j = 0; j < jsonBean.get(i).getType().size(); j++) {//遍历该商户下的type类型
                type.add(jsonBean.get(i).getType().get(j).getTypeName());

                ArrayList<String> mccItem = new ArrayList<>();//该type类型下的所有mcc列表
                for (int m = 0; m < jsonBean.get(i).getType().get(j).getMcc().size(); m++) {//遍历该type下的mcc
                    mccItem.add(jsonBean.get(i).getType().get(j).getMcc().get(m).getName());
                }
                mcc.add(mccItem);
            }
            options2Items.add(type);
            options3Items.add(mcc);
        }
    }

    /**
     * Any exception is printed and ends the loop, returning the entries read so far, possibly
     * none.
     */
    private ArrayList<BusScopeOneBean> parseData(String result) {//Gson 解析
        ArrayList<BusScopeOneBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                BusScopeOneBean typeBean = gson.fromJson(data.optJSONObject(i).toString(), BusScopeOneBean.class);
                detail.add(typeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


}
