package com.stx.xhb.xbanner.entity;

/**
 * Stand-in for the XBanner library's slide model (no registry here serves the library): a slide tells the banner
 * where its image is.
 */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
