// Stand-in for the Getui push SDK (a push service, not reachable here): a notification shown by the SDK.
package com.igexin.sdk.message;

/**
 * This class has no fields here, unlike the SDK class.
 */
public class GTNotificationMessage {
}
