// Stand-in for the qiyukf customer-service SDK (its service is not reachable here): the user, with
// the extra fields as a JSON array in data.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
