/*
 * Shown after registration: tapping the button logs in with the phone number and password received
 * as intent extras. A successful login stores the token and account fields in preferences. It then
 * binds a push alias, first on the server and then through TagAliasOperatorHelper, and opens
 * HomeActivity. When no registration id can be obtained, alias binding is skipped and HomeActivity
 * opens at once. A login or server alias failure shows the returned message and leaves the user on
 * this screen.
 */
package com.elrazo.hz.hm.acct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.LoginResponse;
import com.elrazo.hz.hm.home.HomeActivity;
import com.elrazo.hz.hm.jpush.TagAliasOperatorHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class RegisterSuccActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_result;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @OnClick(R.id.bt_to_index) void onClick() {
        //登录
        login();
    }

    /**
     * 注册成功之后自动登录功能
     * */
    private void login(){
        // Extras are set by RegisterActivity; a missing extra gives null, which the checks below
        // treat as empty.
        String strUserName = getIntent().getStringExtra("account");
        String pwd = getIntent().getStringExtra("pwd");
        // Same rule as the code request: non-empty and exactly 11 characters.
        if (TextUtils.isEmpty(strUserName) || strUserName.length()!=11){
            ToastUtils.showShort("请输入正确的手机号");
        }else if (TextUtils.isEmpty(pwd)){
            ToastUtils.showShort("密码不能为空");
        } else {
            final Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("username", strUserName);
            paramsMap.put("password", pwd);
            NetData.newPost(this, "https://api.pay-portal.example/hmpay/user/login", paramsMap, new DataBack() {
                @Override
                public void onSuccess(String result) {
                    LoginResponse loginResponse = new Gson().fromJson(result,LoginResponse.class);
                    // Login data goes to the "local_user_info" store, while the registration id
                    // below uses the default store.
                    SPUtils spUtils = SPUtils.getInstance("local_user_info");
                    // Key "0" gets "0" when mslist is present and "1" when it is null.
                    if (loginResponse.getMslist()!=null){
                        spUtils.put("0","0");
                    }else {
                        spUtils.put("0","1");
                    }
                    spUtils.put("account_num", strUserName);
                    spUtils.put("token",loginResponse.getToken());
                    spUtils.put("mer_check_sta",loginResponse.getMer_check_sta());
                    spUtils.put("mer_id",loginResponse.getMer_id());
                    spUtils.put("mer_sta",loginResponse.getMer_sta());
                    //登录成功时设置别名
                    updateAliasBinds();
                }
                @Override
                public void onFailure(String errorMsg, String errorCode) {
                    ToastUtils.showShort(errorMsg);
                }
            });
        }
    }

    /**
     * 更新推送别名的绑定信息
     * 需要先将别名绑定到服务器上，然后本地在绑定一下
     * */
    private void updateAliasBinds() {
        SPUtils spUtils = SPUtils.getInstance();
        // A cached id from the default store is reused; JPush is asked only when none is cached.
        String registerId = spUtils.getString("REGISTER_ID", "");
        if (TextUtils.isEmpty(registerId)) {//本地没有保存registration id时从极光获取并保存
            // The result is cached even if empty; an empty cache makes the next call ask JPush
            // again.
            registerId = JPushInterface.getRegistrationID(this);
            spUtils.put("REGISTER_ID", registerId);
        }
        if (TextUtils.isEmpty(registerId)) {
            // No id yet: no alias is bound (an empty one would be shared), and a later login binds it.
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        final String finalRegisterId = registerId;
        Map<String,String> map = new HashMap<>();
        // Example: registration id "abc" gives the alias "Android_abc_product".
        map.put("jpush_alias", MessageFormat.format("{0}_{1}_{2}", "Android", registerId, "product"));
         NetData.newPost(this, "https://api.pay-portal.example/hmpay/user/jpushAlias", map, new DataBack() {
             @Override
             public void onSuccess(String responseStr) {
                 //服务器绑定成功，然后在极光服务器上绑定
                 setAlias( MessageFormat.format("{0}_{1}_{2}", "Android", finalRegisterId, "product"));
                 // HomeActivity opens only on success; on failure the message is shown and the
                 // user stays here.
                 startActivity(new Intent(RegisterSuccActivity.this, HomeActivity.class));
                 finish();
             }

             @Override
             public void onFailure(String errorMsg, String errorCode) {
                 ToastUtils.showShort(errorMsg);
             }
         });
    }

    private void setAlias(String alias) {
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.action = TagAliasOperatorHelper.ACTION_SET;
        // The static sequence is shared by all callers and is incremented before use, so each
        // request carries a new number.
        TagAliasOperatorHelper.sequence++;
        bean.alias = alias;
        bean.isAliasAction = true;
        // The application context is passed rather than this activity, which finishes right after
        // this call.
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, bean);
    }

}
