// Stand-in for XPopup's animation choice (com.lxj.xpopup.enums), written for this app's calls.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
