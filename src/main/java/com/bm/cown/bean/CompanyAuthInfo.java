/*
 * Plain record of a company authentication entry: license number and scan, operator name, phone
 * and id number, company name, creation time, id and user id, all stored as Strings. Each getter
 * returns the stored value and each setter replaces it, with no format or length check. Every
 * field is null until set.
 */
package com.bm.cown.bean;

public class CompanyAuthInfo {
    /**
     * Held as text, so a license number with leading zeros keeps them.
     */
    private String business_license_num;

    private String operator_name;

    private String operator_tel;

    private String user_id;

    private String company_name;

    /**
     * create_time is plain text; nothing here parses, compares or orders it.
     */
    private String create_time;

    /**
     * id is a String here, unlike the int ids in the alarm beans.
     */
    private String id;

    private String operator_id_num;

    private String business_license_scanning;

    public String getBusiness_license_num() {
        return business_license_num;
    }

    public void setBusiness_license_num(String business_license_num) {
        this.business_license_num = business_license_num;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getOperator_tel() {
        return operator_tel;
    }

    public void setOperator_tel(String operator_tel) {
        this.operator_tel = operator_tel;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBusiness_license_scanning() {
        return business_license_scanning;
    }

    public void setBusiness_license_scanning(String business_license_scanning) {
        this.business_license_scanning = business_license_scanning;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperator_id_num() {
        return operator_id_num;
    }

    public void setOperator_id_num(String operator_id_num) {
        this.operator_id_num = operator_id_num;
    }
}
