// Stand-in for XPopup's centred popup (com.lxj.xpopup.core), written for this app's calls.
package com.lxj.xpopup.core;

import android.content.Context;

/** Subclasses give their layout through getImplLayoutId() and look up views in onCreate(). */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
