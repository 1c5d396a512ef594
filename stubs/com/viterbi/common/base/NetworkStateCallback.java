// Stand-in for the library com.viterbi.common: told of network changes.
package com.viterbi.common.base;

public interface NetworkStateCallback {
    void networkstateChange(boolean networkState);
}
