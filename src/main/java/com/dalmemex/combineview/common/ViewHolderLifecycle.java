/*
 * Callbacks for a holder's view attaching to and detaching from the window.
 */
package com.dalmemex.combineview.common;

public interface ViewHolderLifecycle {

    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();

}
