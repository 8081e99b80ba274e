/*
 * A second process-wide LiveData of QueryAcctResponse, separate from QueryAcctOrigLiveData. A
 * value posted to one never reaches observers of the other.
 */
package com.elrazo.hz.hm.data.livedata;

import android.arch.lifecycle.MutableLiveData;

import com.elrazo.hz.hm.data.response.QueryAcctResponse;

public class QueryAcctRealLiveData extends MutableLiveData<QueryAcctResponse> {
    /**
     * The instance is created once, on the first getInstance call, through class initialization.
     */
    private static class Holder {
        public static final QueryAcctRealLiveData INSTANCE = new QueryAcctRealLiveData();
    }

    private QueryAcctRealLiveData() {
        //Disable Constructor
    }

    public static QueryAcctRealLiveData getInstance() {
        return QueryAcctRealLiveData.Holder.INSTANCE;
    }
}
