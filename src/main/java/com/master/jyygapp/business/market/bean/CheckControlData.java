/*
 * Holds one boolean switch, checkControl, with a getter, a setter and a toString; it reads false
 * until it is set.
 */
package com.master.jyygapp.business.market.bean;

public class CheckControlData {
    private boolean checkControl;

    public boolean isCheckControl() {
        return checkControl;
    }

    public void setCheckControl(boolean checkControl) {
        this.checkControl = checkControl;
    }

    @Override
    public String toString() {
        return "CheckControlData{" +
            "checkControl=" + checkControl +
            '}';
    }
}
