/*
 * Serializable record of one job: id, company name, profession, start and end dates and a
 * description, all strings with no checks.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class WorkExperience implements Serializable {
    /**
     * id is a string, compared as text.
     */
    private String id;
    private String company_name;
    private String profession;
    /**
     * start_date and end_date are free strings; no format is enforced, and nothing checks that the
     * start precedes the end, so an empty end is kept as given.
     */
    private String start_date;
    private String end_date;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
