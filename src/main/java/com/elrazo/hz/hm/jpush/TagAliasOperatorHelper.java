/*
 * Routes push alias requests to the JPush SDK through one shared instance: handleAction ignores a
 * null bean or one not flagged as an alias action, then sets the bean's alias for ACTION_SET or
 * deletes the alias for ACTION_DELETE, passing the caller's sequence number along.
 */
package com.elrazo.hz.hm.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 设置、删除极光推送别名
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;

    public static final int ACTION_DELETE = 3;

    /** 每次操作的序号 */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Any other action value does nothing; the sequence parameter, not the static field, is what
     * reaches JPush.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null || !bean.isAliasAction) {
            return;
        }
        if (bean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, bean.alias);
        } else if (bean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
