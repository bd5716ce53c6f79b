/*
 * Stores invoice fields as boxed integers and strings, grouped into the recipient's name, phone
 * and note, a postal address split into province, city, area and street line, and company
 * registration, phone, bank and account details. Each getter returns exactly what its setter
 * stored, with no defaults, trimming or checks, so a form filled from it receives null for any
 * field never set.
 */
package com.solnelio.model;

/**
 * The invoice details last used, to prefill the receipt form.
 */
public class InvoiceInfoBean {
    /**
     * Boxed Integer, so an absent value stays null; unboxing it into an int, for example in a
     * switch or an == comparison with an int literal, throws NullPointerException, so check for
     * null first.
     */
    private Integer header;
    private String header_note;
    /**
     * Also a boxed Integer with the same null hazard as header; the two are set independently, and
     * nothing here ties type to which company fields are filled.
     */
    private Integer type;
    private String invoice_name;
    private String invoice_tel;
    private String invoice_note;
    /**
     * Province, city and area are separate strings with no link between them; nothing here checks
     * that a city belongs to its province.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * The company code and the fields after it are plain strings kept verbatim; the account value,
     * for one, is never reformatted here.
     */
    private String invoice_company_code;
    private String company_reg_address;
    private String company_phone;
    private String company_bank;
    private String company_account;

    public Integer getHeader() {
        return header;
    }

    public void setHeader(Integer header) {
        this.header = header;
    }

    public String getHeader_note() {
        return header_note;
    }

    public void setHeader_note(String header_note) {
        this.header_note = header_note;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getInvoice_name() {
        return invoice_name;
    }

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
    }

    public String getInvoice_tel() {
        return invoice_tel;
    }

    public void setInvoice_tel(String invoice_tel) {
        this.invoice_tel = invoice_tel;
    }

    public String getInvoice_note() {
        return invoice_note;
    }

    public void setInvoice_note(String invoice_note) {
        this.invoice_note = invoice_note;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvoice_company_code() {
        return invoice_company_code;
    }

    public void setInvoice_company_code(String invoice_company_code) {
        this.invoice_company_code = invoice_company_code;
    }

    public String getCompany_reg_address() {
        return company_reg_address;
    }

    public void setCompany_reg_address(String company_reg_address) {
        this.company_reg_address = company_reg_address;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public String getCompany_bank() {
        return company_bank;
    }

    public void setCompany_bank(String company_bank) {
        this.company_bank = company_bank;
    }

    public String getCompany_account() {
        return company_account;
    }

    public void setCompany_account(String company_account) {
        this.company_account = company_account;
    }
}
