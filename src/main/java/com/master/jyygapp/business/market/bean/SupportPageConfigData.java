/*
 * Groups three sections of a support-page configuration: a home section, a customer-service
 * section with a first message, and a reserve section with a tip. Only home has a setter.
 * customerService and reserve are read-only here and may be null, so callers should check them
 * before dereferencing.
 */
package com.master.jyygapp.business.market.bean;

public class SupportPageConfigData {
    private SupportPageConfigHome home;
    private KeFuInfo customerService;
    private ReserveInfo reserve;

    public ReserveInfo getReserve() {
        return reserve;
    }

    public KeFuInfo getCustomerService() {
        return customerService;
    }

    public SupportPageConfigHome getHome() {
        return home;
    }

    public void setHome(SupportPageConfigHome home) {
        this.home = home;
    }



    @Override
    public String toString() {
        return "SupportPageConfigData{" +
                "home=" + home +
                ", customerService=" + customerService +
                ", reserve=" + reserve +
                '}';
    }
}
