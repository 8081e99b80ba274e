/*
 * Builds a three-level cascading options picker over the data parsed from province.json and
 * reports the chosen row as an AreaBean. The constructor stores the builder, then initJson fills
 * three parallel lists from the parsed ProvinceBean tree. Only after that is the OptionsPickerView
 * built and bound to those lists. When the user confirms, the picker hands back three indices,
 * which the callback maps back to names and codes through the same lists and beans.
 */
package com.elrazo.hz.hm.widget.area_picker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.elrazo.hz.hm.utils.GetJsonDataUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CustomAreaPicker {

    private OptionsPickerView pvOption;
    /**
     * Level-one beans in parse order; the callback reads codes from these beans because the two
     * name lists below hold no codes.
     */
    private List<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) lists the city names of province i, in the same order as that
     * province's getCityList().
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(j) lists the third-level names under city j of province i; a
     * province with two cities, the second having three entries, gives sizes 2 and 3.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private OptionsPickerBuilder optionsPickerBuilder;
    /**
     * Kept by reference: the listener is fetched from it on each confirmation, so a listener set
     * after construction still receives results.
     */
    public CustomAreaPickerBuilder builder;

    public CustomAreaPicker(final CustomAreaPickerBuilder builder) {
        // Must be assigned before initAreaPicker, because initJson reads the context through this
        // field rather than through the parameter.
        this.builder = builder;
        initAreaPicker(builder);
    }

    private void initAreaPicker(final CustomAreaPickerBuilder builder) {
        initJson();
        // initJson has to run first: the view is built and bound to the three lists right after
        // this, and the callback indexes into them.
        if (optionsPickerBuilder == null)
            optionsPickerBuilder = new OptionsPickerBuilder(builder.getContext(), (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (builder.getAreaChooseListener() != null) {
                    // Each level falls back to an empty string when its list is empty, so a level
                    // with no entries yields "" for both its name and its code.
                    String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                    String provinceCode = options1Items.size() > 0 ? options1Items.get(options1).getCode() : "";
                    String city = (options2Items.size() > 0 && options2Items.get(options1).size() > 0) ? options2Items.get(options1).get(options2) : "";
                    String cityCode = (options2Items.size() > 0 && options2Items.get(options1).size() > 0) ? options1Items.get(options1).getCityList().get(options2).getCode() : "";
                    String dict = (options2Items.size() > 0 
                            && options3Items.get(options1).size() > 0
                            && options3Items.get(options1).get(options2).size() > 0) ? options3Items.get(options1).get(options2).get(options3) : "";
                    String dictCode = (options2Items.size() > 0 
                            && options3Items.get(options1).size() > 0
                            && options3Items.get(options1).get(options2).size() > 0) ? options1Items.get(options1).getCityList().get(options2).getDictList().get(options3).getCode() : "";

                    String tx = MessageFormat.format("{0}-{1}-{2}", province, city, dict);
                    // 选中地址对象
                    AreaBean areaBean = new AreaBean(province, provinceCode, city, cityCode, dict, dictCode, tx);

                    builder.getAreaChooseListener().onAreaSelect(areaBean);
                }
            });
        //条件选择器
        pvOption = optionsPickerBuilder.build();
        // 绑定数据源
        pvOption.setPicker(options1Items, options2Items, options3Items);
    }

    public void show() {
        if (pvOption != null)
            pvOption.show();
    }

    // 解析
    private void initJson() {//解析数据
        //选项1
        ArrayList<ProvinceBean> jsonBean = parseData(GetJsonDataUtils.getJson(builder.getContext(), "province.json"));

        options1Items.addAll(jsonBean);
        // Walks the parsed tree once, copying only names into the parallel lists, so list indices
        // i and j match province i and city j in options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> option2Bean = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> option3Bean = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                option2Bean.add(jsonBean.get(i).getCityList().get(j).getName());

                ArrayList<String> dictList = new ArrayList<>();//该城市的所有地区列表
                for (int m = 0; m < jsonBean.get(i).getCityList().get(j).getDictList().size(); m++) {//遍历该城市的所有地区
                    dictList.add(jsonBean.get(i).getCityList().get(j).getDictList().get(m).getName());
                }
                option3Bean.add(dictList);
            }
            options2Items.add(option2Bean);
            options3Items.add(option3Bean);
        }
    }

    /**
     * Returns the provinces parsed before any failure: an exception, including one from a
     * non-object array element that optJSONObject turns into null, is printed and ends the loop,
     * so the list may be partial or empty.
     */
    private ArrayList<ProvinceBean> parseData(String result) {//Gson 解析
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBean provinceBean = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(provinceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

}
