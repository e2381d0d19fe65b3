package com.landarix.template.model.entity;

/** What the user typed on a business card: the seven text lines a template lays out. */
public class BusinessCardContent {

    public String name;
    public String position;
    public String url;
    public String company;
    public String phone;
    public String email;
    public String address;
}
