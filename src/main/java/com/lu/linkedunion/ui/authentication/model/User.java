/*
 * Holds one member's profile as strings, all set at once by the constructor in the order of its
 * parameters.
 */
package com.lu.linkedunion.ui.authentication.model;

public class User {
    /**
     * Each field defaults to an empty string, but the constructor overwrites every one with its
     * argument, including null.
     */
    String id = "";
    String app_user_id = "";
    String name = "";
    String email = "";
    String user_image = "";
    String activate = "";
    String industry = "";
    String industry_1 = "";
    String industry_2 = "";
    String address = "";
    String city = "";
    String state = "";
    String zip = "";
    String cell = "";
    /**
     * Flags such as registeredToVote, activate and approved are held as strings too, not booleans.
     */
    String registeredToVote = "";
    String dateOfBirth = "";
    String employeeID = "";
    String socialSecurityNumber = "";
    String approved = "";

    /**
     * Nineteen parameters in the same order as the fields. Swapping two neighbouring strings still
     * compiles, so callers must match the order exactly.
     */
    public User(String id, String app_user_id, String name, String email, String user_image, String activate,
                String industry, String industry_1, String industry_2, String address, String city, String state,
                String zip, String cell, String registeredToVote, String dateOfBirth, String employeeID,
                String socialSecurityNumber, String approved) {
        this.id = id;
        this.app_user_id = app_user_id;
        this.name = name;
        this.email = email;
        this.user_image = user_image;
        this.activate = activate;
        this.industry = industry;
        this.industry_1 = industry_1;
        this.industry_2 = industry_2;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.cell = cell;
        this.registeredToVote = registeredToVote;
        this.dateOfBirth = dateOfBirth;
        this.employeeID = employeeID;
        this.socialSecurityNumber = socialSecurityNumber;
        this.approved = approved;
    }

    /**
     * Only eleven fields have getters. The rest, such as id, app_user_id and approved, can be read
     * only from within this package.
     */
    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustry_1() {
        return industry_1;
    }

    public String getIndustry_2() {
        return industry_2;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCell() {
        return cell;
    }
}
