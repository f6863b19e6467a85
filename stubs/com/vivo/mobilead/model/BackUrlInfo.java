/*
 * Stand-in for the vivo ad SDK's back link to the app; the stand-in ads open no browser, so it
 * holds nothing. It is not that SDK.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {

    public BackUrlInfo(String backUrl, String btnName) {
    }
}
