/*
 * One industry entry pairing industry_id with industry_name, both kept as strings, with a getter
 * and setter for each.
 */
package com.bm.cown.bean;

public class IndustryList {
    private String industry_id;
    private String industry_name;

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }
}
