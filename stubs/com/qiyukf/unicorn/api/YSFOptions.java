// Stand-in for the qiyukf customer-service SDK (its service is not reachable here).
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
}
