// Stand-in for NoPaginate's OnRepeatListener: onClickRepeat retries after an error.
package ru.alexbykov.nopaginate.callback;

public interface OnRepeatListener {
    void onClickRepeat();
}
