/*
 * Collects a user profile through chainable setters, each returning this so calls can be strung
 * together, and exposes the values through plain getters. The birth date, email and phone setters
 * validate their input and silently keep the previous value when they reject it. The other setters
 * store what they receive, including null. Custom key-value attributes are merged into one mutable
 * map, which the getter hands out directly.
 */
package co.brimevio.plus;

import co.brimevio.plus.utils.UtilsKt;

import java.util.HashMap;
import java.util.Map;

public class BrimevioUser {

    /**
     * Final and never replaced; setAttribute and setAttributes write into it, and changes made
     * through the map returned by getAttributes show up here too.
     */
    private final Map<String, String> attributes = new HashMap<>();
    private String city;
    private String company;
    private String email;
    private String birthDay;
    private String birthMonth;
    private String birthYear;
    private Gender gender;
    private String lastName;
    private String firstName;
    private String locality;
    private String phoneNumber;
    private String postalCode;
    private String region;
    private boolean emailOptedIn;
    private boolean smsOptedIn;
    /**
     * Both stay 0.0 until setLocation runs, so an unset location reads as 0,0.
     */
    private double lat;
    private double lng;

    public Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * Joins day, month and year with commas; for example, setBirth(5, 3, 1990) gives "5,3,1990".
     * Before any accepted setBirth call each part is null, so the result is "null,null,null".
     */
    public String getBirth() {
        return birthDay + "," + birthMonth + "," + birthYear;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Gender getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocality() {
        return locality;
    }

    public double getLocationLat() {
        return lat;
    }

    public double getLocationLng() {
        return lng;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRegion() {
        return region;
    }

    public boolean isEmailOptedIn() {
        return emailOptedIn;
    }

    public boolean isSmsOptedIn() {
        return smsOptedIn;
    }

    public BrimevioUser setAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    /**
     * Merges via putAll: incoming values overwrite existing keys, and keys absent from the
     * argument are kept; a null argument makes putAll throw NullPointerException.
     */
    public BrimevioUser setAttributes(Map<String, String> attributes) {
        this.attributes.putAll(attributes);
        return this;
    }

    /**
     * Each part is range-checked on its own before any field changes, so a rejected call, such as
     * one with year 1899, leaves the earlier birth date intact; day and month are not checked
     * against each other.
     */
    public BrimevioUser setBirth(int day, int month, int year) {
        if (day < 1 || day > 31)
            return this;
        if (month < 1 || month > 12)
            return this;
        if (year < 1900 || year > 2022)
            return this;
        birthYear = String.valueOf(year);
        birthMonth = String.valueOf(month);
        birthDay = String.valueOf(day);
        return this;
    }

    public BrimevioUser setCity(String city) {
        this.city = city;
        return this;
    }

    public BrimevioUser setCompany(String company) {
        this.company = company;
        return this;
    }

    /**
     * An address that UtilsKt.isValidEmail rejects is dropped without error, and the stored email
     * stays as it was.
     */
    public BrimevioUser setEmail(String email) {
        if(!UtilsKt.isValidEmail(email))
            return this;
        this.email = email;
        return this;
    }

    public BrimevioUser setEmailOptedIn(boolean emailOptedIn) {
        this.emailOptedIn = emailOptedIn;
        return this;
    }

    public BrimevioUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public BrimevioUser setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public BrimevioUser setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public BrimevioUser setLocality(String locality) {
        this.locality = locality;
        return this;
    }

    public BrimevioUser setLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        return this;
    }

    /**
     * Follows the same pattern as setEmail, using UtilsKt.isValidPhoneNumber.
     */
    public BrimevioUser setPhoneNumber(String phoneNumber) {
        if(!UtilsKt.isValidPhoneNumber(phoneNumber))
            return this;
        this.phoneNumber = phoneNumber;
        return this;
    }

    public BrimevioUser setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public BrimevioUser setRegion(String region) {
        this.region = region;
        return this;
    }

    public BrimevioUser setSmsOptedIn(boolean smsOptedIn) {
        this.smsOptedIn = smsOptedIn;
        return this;
    }

    public enum Gender {MALE, FEMALE, OTHER}

}
