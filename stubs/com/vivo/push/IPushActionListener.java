// Stand-in for the vivo push SDK's IPushActionListener: state 0 = done, other = failed.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
