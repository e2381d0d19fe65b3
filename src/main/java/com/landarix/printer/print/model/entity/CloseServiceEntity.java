/*
 * Plain holder pairing closeDpi strings with the filter switch flags.
 */
package com.landarix.printer.print.model.entity;

public class CloseServiceEntity {

    public String[] closeDpi;
    public FilterStatusEntity filterStatus;

}
