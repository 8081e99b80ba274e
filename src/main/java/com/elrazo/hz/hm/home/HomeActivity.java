/*
 * Hosts the main screen with three tabs and fetches trade keys through an SMS code. initData
 * creates the three fragments, and initViews pairs them with titles and icons and hands them to a
 * CommonTabLayout that swaps them into fl_content, so initData must run first. As an
 * OnSmsCodeListener, it sends a code on onSmsStart. On onSmsCode it posts the entered code and
 * stores the returned key pair in the local_user_info preferences. cancelNetwork cancels OkHttp
 * requests tagged with this activity.
 */
package com.elrazo.hz.hm.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.bean.KeysBean;
import com.elrazo.hz.hm.trade.BusinessFragment;
import com.elrazo.hz.hm.utils.AccStateUtils;
import com.elrazo.hz.hm.widget.OnSmsCodeListener;
import com.sdk.keepbackground.work.DaemonEnv;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends BaseActivity implements OnSmsCodeListener {
    private ArrayList<Fragment> fragments;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Indexed in step with both icon arrays and the fragment list; all must have the same length,
     * 3 here, or initTabs reads past an array.
     */
    private String[] mTitles = {"首页", "经营", "我的"};
    private int[] mIconSelectIds = {
            R.mipmap.tab_index_select,R.mipmap.tab_trade_select,R.mipmap.tab_mine_select};
    private int[] mIconUnSelectIds = {
            R.mipmap.tab_index_unselect,R.mipmap.tab_trade_unselect, R.mipmap.tab_mine_unselect};

    /**
     * Named store for the account and key values, separate from the default store that initViews
     * writes is_first to.
     */
    SPUtils sp = SPUtils.getInstance("local_user_info");

    @Override
    protected void init(Bundle savedInstanceState) {
        AccStateUtils.checkState(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 检测是否在白名单中
        DaemonEnv.whiteListMatters(this, "语音播报服务的持续运行");
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();

        fragments.add(IndexFragment.newInstance());
        fragments.add(BusinessFragment.newInstance());
        fragments.add(MineFragment.newInstance());
    }


    @Override
    protected void initViews() {
        // Goes to the default preferences store, not sp, and is written each time the home views
        // are built.
        SPUtils.getInstance().put("is_first", false);

        initTabs();

        CommonTabLayout commonTabLayout = findViewById(R.id.tabLayout);
        // Fragment i is shown for tab i, so the order in initData must match mTitles.
        commonTabLayout.setTabData(mTabEntities, this, R.id.fl_content, fragments);

        BarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true);
        // Pushes the content down by the status bar height so it does not sit under the white,
        // light-mode status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_content));
        BarUtils.setStatusBarLightMode(this, true);
    }

    private void initTabs() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void cancelNetwork(Context context) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onSmsCode(String code) {
        getKeys(code);
    }

    @Override
    public void onSmsStart() {
        sendSms();
    }

    /**
     * 获取交易密钥
     */
    private void getKeys(String code) {
        String merId = sp.getString("mer_id");
        String accountNum = sp.getString("account_num");

        Map<String, String> params = new HashMap<>();
        params.put("merNo", merId);
        params.put("phoneNo", accountNum);
        params.put("code", code);

        NetData.newPost(this, "https://api.example/pay/verifycode", params, new DataBack() {
            @Override
            public void onSuccess(String response) {
                // On success, the parsed private key and service public key replace any earlier
                // pair in sp, and a status dialog then reports success.
                KeysBean keysBean = GsonUtils.fromJson(response, KeysBean.class);

                sp.put("trade_private_key", keysBean.getPrivateKey());
                sp.put("trade_public_key", keysBean.getService_publicKey());

                showStatusDialog("审核成功");
            }

            @Override
            public void onFailure(String resCode, String resMsg) {
                ToastUtils.showShort(resCode);
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendSms() {
        String merId = sp.getString("mer_id");
        String accountNum = sp.getString("account_num");

        Map<String, String> params = new HashMap<>();
        params.put("merNo", merId);
        params.put("phoneNo", accountNum);

        // Sends the same two identifying values as getKeys but no code. Success only shows a
        // toast, and the code the user then enters comes back through onSmsCode.
        NetData.newPost(this, "https://api.example/pay/sendcode", params, new DataBack() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showShort("短信验证码已发送");
            }

            @Override
            public void onFailure(String resCode, String resMsg) {
                ToastUtils.showShort(resCode);
            }
        });
    }
}
