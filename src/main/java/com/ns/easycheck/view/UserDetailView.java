package com.ns.easycheck.view;

import java.util.List;

/**
 * The user detail screen as seen by its presenter.
 */
public interface UserDetailView {

    /**
     * Offers the inspector names to choose from.
     */
    void setRoomOperator(List<String> personList);

    /**
     * Offers this year's inspection prices to choose from.
     */
    void setRoomGetNowYearPrice(List<String> priceList);

    String getCompanyData();

    String getTokenData();
}
