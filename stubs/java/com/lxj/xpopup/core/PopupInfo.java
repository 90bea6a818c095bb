// Stand-in for XPopup's popup settings (com.lxj.xpopup.core), written for this app's calls.
package com.lxj.xpopup.core;

/** What XPopup.Builder sets on a popup before it is shown. */
public class PopupInfo {
    /** Height cap in px; 0 means none. */
    public int maxHeight;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
}
