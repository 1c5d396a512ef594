// Stand-in for the library com.viterbi.common: the presenter type the screens name.
package com.viterbi.common.base;

public interface BasePresenter {
}
