/*
 * Base view contract: every view must accept a failure to report.
 */
package com.teldatec.easylib.mvp;

public interface MvpView {

    void onFailure(Throwable t);


}
