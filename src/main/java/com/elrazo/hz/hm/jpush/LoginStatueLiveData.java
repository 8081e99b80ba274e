/*
 * Provides one shared observable LoginStatueBean: the nested Holder class creates the single
 * instance when getInstance is first called.
 */
package com.elrazo.hz.hm.jpush;

import android.arch.lifecycle.MutableLiveData;

public class LoginStatueLiveData extends MutableLiveData<LoginStatueBean> {

    private LoginStatueLiveData() {
    }

    public static LoginStatueLiveData getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        public static final LoginStatueLiveData INSTANCE = new LoginStatueLiveData();
    }

}
