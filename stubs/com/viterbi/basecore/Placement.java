// Stand-in for the ad service com.viterbi.basecore: the places an ad may be asked for.
package com.viterbi.basecore;

public enum Placement {
    HOME
}
