/*
 * Receives push SDK broadcasts and branches on the intent action. It stores the registration id,
 * and it turns order payloads of msgType 1 into OrderBean objects. For an order it refreshes
 * today's trade totals and the account figures through two network requests that publish to shared
 * LiveData singletons. It may speak the amount aloud, and it posts the OrderBean on EventBus.
 * Other actions are only logged, and any exception during handling is logged and the broadcast
 * dropped.
 */
package com.elrazo.hz.hm.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.App;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.livedata.QueryAcctOrigLiveData;
import com.elrazo.hz.hm.data.livedata.QueryAcctRealLiveData;
import com.elrazo.hz.hm.data.response.QueryAcctResponse;
import com.elrazo.hz.hm.data.response.TradeLogListResponse;
import com.elrazo.hz.hm.utils.DateUtils;
import com.elrazo.hz.hm.utils.OperationUtils;
import com.yzy.voice.VoicePlay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown here, such as a failed JSON parse, a non-numeric amount or a
        // missing extra, reaches the catch below, which logs it and does nothing more.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The id is kept in the default SPUtils store under REGISTER_ID.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                SPUtils.getInstance().put("REGISTER_ID", regId);
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                MessageBean messageBean = GsonUtils.fromJson(bundle.getString("cn.jpush.android.MESSAGE"), MessageBean.class);
                if ("1".equals(messageBean.getMsgType())) {
                    OrderBean bean = GsonUtils.fromJson(messageBean.getContent(), OrderBean.class);
                    // Custom messages are acted on only while the app is in the foreground, and
                    // the notification branch acts only while it is not, so a given app state runs
                    // at most one of the two.
                    if (AppUtils.isAppForeground()) {
                        //计算当日总交易笔数和总交易金额
                        updateAcct();
                        updateEarning();
                        // Voice announcement stays on unless the broadcast_enable preference has
                        // been set to false.
                        if (SPUtils.getInstance().getBoolean("broadcast_enable", true)) {
                            if (!isTimeout(bean.getPayTime())) {
                                // The amount string is parsed to a double and passed with 100 to
                                // OperationUtils.div. The result is turned into text by
                                // concatenation before VoicePlay plays it.
                                VoicePlay.with(App.getContext()).play(OperationUtils.div(Double.parseDouble(bean.getAmount()), 100d) + "");
                            }
                        }
                        // The parsed order is posted on the default EventBus after both refresh
                        // requests are started.
                        EventBus.getDefault().post(bean);
                    }
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // The extra is JSON whose msg field is itself JSON text, so it is parsed twice:
                // first into MsgBean, then msg into MessageBean.
                MsgBean msgBean = GsonUtils.fromJson(bundle.getString("cn.jpush.android.EXTRA"), MsgBean.class);
                MessageBean messageBean = GsonUtils.fromJson(msgBean.getMsg(), MessageBean.class);
                if ("1".equals(messageBean.getMsgType())) {
                    OrderBean bean = GsonUtils.fromJson(messageBean.getContent(), OrderBean.class);
                    // Runs only in the background, the mirror of the foreground check in the
                    // custom-message branch.
                    if (!AppUtils.isAppForeground()) {
                        //计算当日总交易笔数和总交易金额
                        updateAcct();
                        updateEarning();
                        if (SPUtils.getInstance().getBoolean("broadcast_enable", true)) {
                            if (!isTimeout(bean.getPayTime())) {
                                VoicePlay.with(App.getContext()).play(OperationUtils.div(Double.parseDouble(bean.getAmount()), 100d) + "");

                            }
                        }
                        EventBus.getDefault().post(bean);
                    }
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // If the extra is missing, the state is reported as false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.e(TAG, "[MyReceiver] 消息处理失败: " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. The notification id is read as an int and the connection flag
        // as a boolean, and the EXTRA JSON is expanded into one line per key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is logged and skipped, adding no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // If the JSON does not parse, only an error is logged and this key adds
                    // nothing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    //更新交易记录页面数据（交易笔数和交易金额）
    private void updateAcct() {
        // Asks for a single-row page of today's orderType 0 trades for the merchant saved under
        // mer_id. Only the response's recordNum and totalMoney are used: they are parsed to
        // doubles and published on QueryAcctOrigLiveData.
        String merNo = SPUtils.getInstance("local_user_info").getString("mer_id");
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "1");
        map.put("pageIndex", "1");
        map.put("startTime", DateUtils.getTodayStartTime());
        map.put("endTime", DateUtils.getTodayEndTime());
        map.put("orderType", "0");
        map.put("merNo", merNo);
        NetData.newPost(this, "https://api.example/pay/pagedQueryTrade", map, new DataBack() {
            @Override
            public void onSuccess(String data) {
                TradeLogListResponse todayTrades = GsonUtils.fromJson(data, TradeLogListResponse.class);
                QueryAcctResponse response = new QueryAcctResponse(Double.parseDouble(todayTrades.getRecordNum()), Double.parseDouble(todayTrades.getTotalMoney()), "");
                QueryAcctOrigLiveData.getInstance().setValue(response);
            }

            @Override
            public void onFailure(String msg, String code) {
                // On failure, the server message is shown as a short toast and the previous
                // LiveData value is kept.
                ToastUtils.showShort(msg);
            }
        });
    }

    //更新当日总收益
    private void updateEarning() {
        // Sends an empty parameter map and publishes the parsed account response on
        // QueryAcctRealLiveData, while failures are ignored.
        HashMap<String, String> map = new HashMap<String, String>();
        NetData.newPost(MyReceiver.this, "https://api.example/user/queryAcct", map, new DataBack() {
            @Override
            public void onSuccess(String data) {
                QueryAcctRealLiveData.getInstance().setValue(GsonUtils.fromJson(data, QueryAcctResponse.class));
            }

            @Override
            public void onFailure(String msg, String code) {

            }
        });
    }

    //判断当前时间和交易时间是否超过5分钟
    private boolean isTimeout(String time) {
        Date nowDate = new Date();
        Date date = null;
        // The pattern matches the fourteen-digit payTime form, e.g. 20180101120000 is noon on that
        // day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Seconds elapsed are divided by 60 with integer division, so 359 seconds gives 5 and is
        // not a timeout, while 360 gives 6 and is. A payTime in the future gives a negative value
        // and never times out.
        long between = (nowDate.getTime() - date.getTime()) / 1000;
        if ((between / 60) > 5) {
            return true;
        } else {
            return false;
        }

    }
}
