/*
 * Provides one shared observable OrderBean: the nested Holder class creates the single instance
 * when getInstance is first called, and the private constructor blocks any other.
 */
package com.elrazo.hz.hm.jpush;

import android.arch.lifecycle.MutableLiveData;

public class PushOrderLiveData extends MutableLiveData<OrderBean> {

    private PushOrderLiveData() {
    }

    public static PushOrderLiveData getInstance() {
        return PushOrderLiveData.Holder.INSTANCE;
    }

    private static class Holder {
        public static final PushOrderLiveData INSTANCE = new PushOrderLiveData();
    }
}
