// Stand-in for XPopup's cancel listener (com.lxj.xpopup.interfaces), written for this app's calls.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
