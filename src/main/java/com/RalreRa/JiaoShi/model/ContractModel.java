/*
 * Holds one record as flat fields: String and int identifiers, an audit status with a failure
 * reason, a five-part origin address, timestamps kept as Strings, and five String lists. Every
 * setter stores its argument as given and every getter returns it, with no validation, defaults or
 * copying. The class implements Serializable, so when an instance is serialized its fields are
 * written too, including the list objects actually stored.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and streams written before the change then fail
 * to read back with InvalidClassException.
 */
public class ContractModel implements Serializable {

    private String source_id;
    /**
     * source_type_id, audit_status and job_type are ints that default to 0 when unset, while
     * role_type_id and the other ids are Strings. Nothing in the class maps any of these codes to
     * meanings.
     */
    private int source_type_id;
    /**
     * audit_fail_reason is independent of audit_status; setting one never changes the other.
     */
    private String audit_fail_reason;
    private int audit_status;
    private String role_type_format;
    private String role_type_id;
    /**
     * The origin address is five separate Strings with no combined form, and each may be null on
     * its own.
     */
    private String origin_country;
    private String origin_region;
    private String origin_province;
    private String origin_city;
    private String origin_street;
    private int job_type;
    private String source_name;
    private String teacher_id;
    private String teacher_source_id;
    /**
     * expiry_time, created_at and updated_at are raw Strings, not parsed dates. Any comparison
     * between them is a text comparison unless a caller parses them first.
     */
    private String expiry_time;
    private String created_at;
    private String updated_at;
    /**
     * The list fields are declared as List, which is not itself Serializable. Serialization
     * succeeds only if the lists actually stored are serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private List<String> other_photo;
    private List<String> agreement_photo;
    private List<String> ethics_photo;
    private List<String> category_format;
    private List<String> classes;

    public String getSource_id() {
        return source_id;
    }

    public int getSource_type_id() {
        return source_type_id;
    }

    public String getAudit_fail_reason() {
        return audit_fail_reason;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public String getRole_type_format() {
        return role_type_format;
    }

    public String getRole_type_id() {
        return role_type_id;
    }

    public String getOrigin_country() {
        return origin_country;
    }

    public String getOrigin_region() {
        return origin_region;
    }

    public String getOrigin_province() {
        return origin_province;
    }

    public String getOrigin_city() {
        return origin_city;
    }

    public String getOrigin_street() {
        return origin_street;
    }

    public int getJob_type() {
        return job_type;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_source_id() {
        return teacher_source_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public List<String> getOther_photo() {
        return other_photo;
    }

    public List<String> getAgreement_photo() {
        return agreement_photo;
    }

    public List<String> getEthics_photo() {
        return ethics_photo;
    }

    public List<String> getCategory_format() {
        return category_format;
    }

    public List<String> getClasses() {
        return classes;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setSource_type_id(int source_type_id) {
        this.source_type_id = source_type_id;
    }

    public void setAudit_fail_reason(String audit_fail_reason) {
        this.audit_fail_reason = audit_fail_reason;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setRole_type_format(String role_type_format) {
        this.role_type_format = role_type_format;
    }

    public void setRole_type_id(String role_type_id) {
        this.role_type_id = role_type_id;
    }

    public void setOrigin_country(String origin_country) {
        this.origin_country = origin_country;
    }

    public void setOrigin_region(String origin_region) {
        this.origin_region = origin_region;
    }

    public void setOrigin_province(String origin_province) {
        this.origin_province = origin_province;
    }

    public void setOrigin_city(String origin_city) {
        this.origin_city = origin_city;
    }

    public void setOrigin_street(String origin_street) {
        this.origin_street = origin_street;
    }

    public void setJob_type(int job_type) {
        this.job_type = job_type;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeacher_source_id(String teacher_source_id) {
        this.teacher_source_id = teacher_source_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list appear through
     * getOther_photo. The other four list setters behave the same way.
     */
    public void setOther_photo(List<String> other_photo) {
        this.other_photo = other_photo;
    }

    public void setAgreement_photo(List<String> agreement_photo) {
        this.agreement_photo = agreement_photo;
    }

    public void setEthics_photo(List<String> ethics_photo) {
        this.ethics_photo = ethics_photo;
    }

    public void setCategory_format(List<String> category_format) {
        this.category_format = category_format;
    }

    public void setClasses(List<String> classes) {
        this.classes = classes;
    }

    /**
     * These accessors sit after the others but work the same way: the stored String is not parsed
     * or checked.
     */
    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }
}
