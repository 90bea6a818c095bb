package com.ns.easycheck.presenter;

import android.content.Context;

import com.ns.easycheck.view.UserDetailView;

/**
 * Loads the choice lists of the user detail screen.
 */
public interface UserDetailPresenter {

    void initUserDetailView(Context context, UserDetailView view);

    /**
     * Fetches this year's prices and hands them to the view.
     */
    void setRoomGetNowYearPrice();

    /**
     * Fetches the inspector names and hands them to the view.
     */
    void setRoomOperator();
}
