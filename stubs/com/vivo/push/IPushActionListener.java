// Stand-in for vivo push (a vendor download): the result of turning push on.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
