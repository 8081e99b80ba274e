/*
 * Hooks BaseActivity calls from onCreate: layout, status-bar choice, view setup, business start.
 */
package com.teldatec.easylib.ui;

import android.content.Context;
import android.view.View;

public interface IBaseActivity {

    int bindLayout();

    /**
     * 支持StatusBar透明效果
     * @return 是否支持够
     * */
    boolean translucentStatus();

    void initView(View view);

    void doBusiness(Context mContext);

}
