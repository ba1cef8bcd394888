/*
 * Holds the home section of the support-page configuration: market info, a live flag, introduction
 * and economic sub-objects, and an existTicket flag. liveing, introduction and economic can be
 * set; market and existTicket can only be read.
 */
package com.master.jyygapp.business.market.bean;

public class SupportPageConfigHome {
    private MarketInfo market;
    /**
     * liveing and existTicket are primitive booleans, so an unset value reads false and cannot be
     * told apart from an explicit false.
     */
    private boolean liveing;
    private SupportPageConfigIntroduction introduction;
    private SupportPageConfigEconomic economic;
    private boolean existTicket;

    public boolean isExistTicket() {
        return existTicket;
    }

    public boolean isLiveing() {
        return liveing;
    }

    public void setLiveing(boolean liveing) {
        this.liveing = liveing;
    }

    public MarketInfo getMarket() {
        return market;
    }

    public SupportPageConfigIntroduction getIntroduction() {
        return introduction;
    }

    public void setIntroduction(SupportPageConfigIntroduction introduction) {
        this.introduction = introduction;
    }

    public SupportPageConfigEconomic getEconomic() {
        return economic;
    }

    public void setEconomic(SupportPageConfigEconomic economic) {
        this.economic = economic;
    }


    /**
     * Each nested object is printed through its own toString, and a null one prints as null.
     */
    @Override
    public String toString() {
        return "SupportPageConfigHome{" +
                "market=" + market +
                ", liveing=" + liveing +
                ", introduction=" + introduction +
                ", economic=" + economic +
                ", existTicket=" + existTicket +
                '}';
    }
}
