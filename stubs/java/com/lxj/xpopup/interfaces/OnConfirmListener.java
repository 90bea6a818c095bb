// Stand-in for XPopup's confirm listener (com.lxj.xpopup.interfaces), written for this app's calls.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
