/*
 * Declares a single callback with no arguments and no result.
 */
package com.prirara.app.reader02.interfaces;

public interface OnBtnClickL {

    void onBtnClick();
}
