package com.landarix.qyapi.printerx;

import java.util.List;

/**
 * Stand-in for the print data maker of the ESC/POS writer library that the old printer SDK carried (no registry
 * serves it): something that builds the byte blocks of one print job.
 */
public interface PrintDataMaker {
    List<byte[]> getPrintData();
}
