/*
 * Process-wide LiveData of QueryAcctResponse that is shared through getInstance.
 */
package com.elrazo.hz.hm.data.livedata;

import android.arch.lifecycle.MutableLiveData;

import com.elrazo.hz.hm.data.response.QueryAcctResponse;

public class QueryAcctOrigLiveData extends MutableLiveData<QueryAcctResponse> {
    /**
     * The JVM initializes Holder only once, on the first getInstance call, so every caller gets
     * the same instance without locking.
     */
    private static class Holder {
        public static final QueryAcctOrigLiveData INSTANCE = new QueryAcctOrigLiveData();
    }

    private QueryAcctOrigLiveData() {
        //Disable Constructor
    }

    public static QueryAcctOrigLiveData getInstance() {
        return Holder.INSTANCE;
    }
}
