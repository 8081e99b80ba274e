/*
 * Runs the login screen: the login button is enabled only while both fields hold text, and a tap
 * checks the phone number and password. A successful login post stores merchant and session data,
 * then binds a push alias. Control passes from login to the server callback to updateAliasBinds,
 * which opens HomeActivity and finishes this screen. It does so at once when no push registration
 * id exists, or otherwise after the alias post succeeds. The register link opens RegisterActivity,
 * and the question link opens a bottom sheet whose actions depend on the order set in initData.
 */
package com.elrazo.hz.hm.acct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.base.activity.WebActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.LogUtil;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.LoginResponse;
import com.elrazo.hz.hm.home.HomeActivity;
import com.elrazo.hz.hm.jpush.TagAliasOperatorHelper;
import com.elrazo.hz.hm.widget.BottomDialogListAdapter;
import com.elrazo.hz.hm.widget.BottomSheetDialogListView;
import com.elrazo.hz.hm.widget.DeleteEditText;
import com.elrazo.hz.hm.widget.SpringBackBottomSheetDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_login_account)
    DeleteEditText etAccount;
    @Bind(R.id.et_login_pwd)
    EditText etPwd;
    @Bind(R.id.bt_login)
    Button btLogin;

    /**
     * Filled in initData and shown in the bottom sheet; the item click handler acts on positions 0
     * and 1, so reordering this list changes which screen each row opens, and the last row only
     * closes the sheet.
     */
    private List<String> items;   //ListView的item列表
    /**
     * Replaced by each showBottomDialog call; the item click listener dismisses whichever dialog
     * was created last.
     */
    private SpringBackBottomSheetDialog bottomDialog;
    private BottomDialogListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void initData() {
        items = new ArrayList<>();
        items.add("忘记密码");
        items.add("常见问题");
        items.add("取消");
    }

    @Override
    protected void initViews() {
        // combineLatest waits until both text streams have emitted, and RxBinding emits each
        // field's current text on subscribe, so the button state is set at start and again on
        // every keystroke in either field.
        Observable.combineLatest(RxTextView.textChanges(etAccount), RxTextView.textChanges(etPwd),
                (CharSequence account, CharSequence pwd) ->  {
                    boolean isAccount = TextUtils.isEmpty(account);
                    boolean isPwd = TextUtils.isEmpty(pwd);
                    return !isAccount && !isPwd;
                })
                .subscribe((Boolean ok) -> {
                    btLogin.setBackgroundResource(ok ? R.drawable.bg_common_bt_clickable :
                            R.drawable.bg_common_bt_unclickable);
                    // Disabling clicks is only a first gate; login() still validates the trimmed
                    // values, since a field of spaces counts as text here.
                    btLogin.setClickable(ok);
                });
    }

    @Override
    protected void cancelNetwork(Context object) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @OnClick({R.id.tv_register, R.id.bt_login, R.id.tv_question})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_question:
                showBottomDialog();
                break;
            case R.id.bt_login:
                login();
                break;
        }
    }

    /**
     * 弹出BottomSheetDialog
     */
    private void showBottomDialog() {
        // A fresh dialog, list and adapter are built on every tap, so nothing from an earlier
        // sheet is reused.
        bottomDialog = new SpringBackBottomSheetDialog(this);

        final View sheetView = LayoutInflater.from(this).inflate(R.layout.list, null, false);
        final BottomSheetDialogListView listView = (BottomSheetDialogListView) sheetView.findViewById(R.id.listview);
        //对ListView初始化并绑定
        initListView(listView, items);
        bottomDialog.setContentView(sheetView);
        listView.bindBottomSheetDialog(sheetView);
        bottomDialog.addSpringBackDisLimit(-1);
        bottomDialog.show();
    }

    /**
     * listView的初始化
     */
    private void initListView(final BottomSheetDialogListView listView, List<String> nameList) {
        mAdapter = new BottomDialogListAdapter(this, nameList);
        listView.setAdapter(mAdapter);
        listView.setOnTouchListener((View v, MotionEvent event) -> {

            // Only the down event is acted on, and returning false leaves the touch to the list's
            // own scrolling and item clicks.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listView.setCoordinatorDisallow();
            }
            return false;
        });
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                // The sheet closes first for every position; position 2, the cancel row, matches
                // no case and so does nothing more.
                bottomDialog.dismiss();
                switch (position){
                    case 0: //忘记密码界面
                        Intent forgetPwdIntent = new Intent(this, ForgetPwdActivity.class);
                        startActivity(forgetPwdIntent);
                        break;
                    case 1: //问题界面
                        WebActivity.toWeb(this, "https://view.example/seaCodeAPPVas/question");
                        break;
                }
        });
    }

    /**
     * 去登录
     */
    private void login() {
        String account = etAccount.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // The account must be exactly 11 characters after trimming; a 10-character entry, for
        // example, is refused before any request is made.
        if (TextUtils.isEmpty(account) || account.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("username", account);
        map.put("password", pwd);
        showDialog("登录中");
        NetData.newPost(this, "https://api.example/pay/user/login", map, new DataBack() {
            @Override
            public void onSuccess(String object) {
                hideDialog();
                LoginResponse response = GsonUtils.fromJson(object, LoginResponse.class);
                SPUtils spUtils = SPUtils.getInstance("local_user_info");
                // The flag under key "0" starts at "1" and stays so when mslist is null or has no
                // "YL_TM" entry; for channel codes [A, YL_TM, B] the loop stores "0" at index 1
                // and breaks.
                spUtils.put("0", "1");
                if(response.getMslist() != null) {
                    // "0" 置为 "0" 当存在 YL_TM 渠道
                    for (int i = 0; i < response.getMslist().size(); i++) {
                        if ("YL_TM".equals(response.getMslist().get(i).getChnl_code())){
                            spUtils.put("0", "0");
                            break;
                        }
                    }
                }
                // These values go to the "local_user_info" store, while updateAliasBinds reads and
                // caches the registration id in the default store.
                spUtils.put("account_num", etAccount.getText().toString().trim());
                spUtils.put("token", response.getToken());
                LogUtil.d("token" + "-----" + (TextUtils.isEmpty(spUtils.getString("token","")) ? "empty" : "saved"));
                spUtils.put("mer_check_sta", response.getMer_check_sta());
                spUtils.put("mer_id", response.getMer_id());
                spUtils.put("mer_sta", response.getMer_sta());
                spUtils.put("remark", response.getRemark());
                // Alias binding runs only after every field above has been stored.
                updateAliasBinds();
            }

            @Override
            public void onFailure(String msg, String errCode) {
                hideDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Makes sure a push registration id exists, caching it in the default SPUtils store after the
     * first lookup, then registers an alias derived from it with the server before moving to
     * HomeActivity.
     */
    private void updateAliasBinds() {
        SPUtils data = SPUtils.getInstance();
        String registerId = data.getString("REGISTER_ID", "");
        if (TextUtils.isEmpty(registerId)) {
            registerId = JPushInterface.getRegistrationID(this);
            data.put("REGISTER_ID", registerId);
        }
        if (TextUtils.isEmpty(registerId)) {
            // No id yet: no alias is bound (an empty one would be shared), and a later login binds it.
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }

        Map<String, String> map = new HashMap<>();
        // For a registration id "abc" the alias is "Android_abc_product"; the same string is built
        // again for setAlias, so the server and the push service receive equal values.
        map.put("jpush_alias", MessageFormat.format("{0}_{1}_{2}", "Android", registerId, "product"));

        String finalRegisterId = registerId;
        NetData.newPost(this, "https://api.example/pay/user/jpushAlias", map, new DataBack() {
            @Override
            public void onSuccess(String object) {
                setAlias(MessageFormat.format("{0}_{1}_{2}", "Android", finalRegisterId, "product"));
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            public void onFailure(String msg, String errCode) {
                // On failure the user stays on the login screen with only this message; the
                // loading dialog was already hidden by the login callback.
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Sends a set-alias action to TagAliasOperatorHelper; the shared static sequence is advanced
     * before use, so each call passes a new number.
     */
    private void setAlias(String aliasId) {
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.action = TagAliasOperatorHelper.ACTION_SET;
        TagAliasOperatorHelper.sequence++;
        bean.alias = aliasId;
        bean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, bean);
    }

}
