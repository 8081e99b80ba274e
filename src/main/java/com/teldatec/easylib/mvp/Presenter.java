package com.teldatec.easylib.mvp;

public interface Presenter<V extends MvpView> {

    /**
     * Set or attach the view to this presenter
     */
    void attachView(V view);

    /**
     * Counterpart to attachView, detaching the view set there.
     */
    void detachView();



}
