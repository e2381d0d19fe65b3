/*
 * Lists the subscription methods as two constants, NEW and UPGRADE.
 */
package com.landarix.lib_google_pay.paystrategy;

public enum SubscribeMethod {
    NEW, UPGRADE
}
