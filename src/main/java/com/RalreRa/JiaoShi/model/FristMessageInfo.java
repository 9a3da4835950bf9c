/*
 * Describes one message with twenty-four fields, all Strings: ids, parallel src_* and dest_*
 * groups, type names, status flags, the message text and its timestamps. Each setter stores its
 * argument unchanged and each getter returns it, so a fresh instance reports null for every field.
 * FristMessageModel holds lists of these inside its page object.
 */
package com.RalreRa.JiaoShi.model;

public class FristMessageInfo {

    private String business_id;
    private String created_at;
    private String deleted_at;
    /**
     * The dest_* and src_* fields form two parallel groups, each with an id, a name, a type and a
     * type name. Each field is set separately, so nothing keeps a type and its type name
     * consistent.
     */
    private String dest_id;
    private String dest_name;
    private String dest_type;
    private String dest_type_name;
    /**
     * id and message_id are separate fields; nothing here links them or checks that they differ.
     */
    private String id;
    /**
     * is_deleted, is_read and is_reply are Strings, not booleans, so a caller must interpret the
     * text. For example, Boolean.parseBoolean returns true only for the text true, ignoring case,
     * so "1" parses to false.
     */
    private String is_deleted;
    private String is_read;
    private String is_reply;
    /**
     * level and type are free-form Strings, like the *_type fields. Any numeric use needs parsing,
     * and Integer.parseInt throws NumberFormatException on null or on text that is not digits.
     */
    private String level;
    private String message;
    private String message_id;
    /**
     * read_at, sent_at and the other *_at fields are unparsed Strings, and an absent time is
     * simply null.
     */
    private String read_at;
    private String region_id;
    private String role_id;
    private String sent_at;
    private String src_id;
    private String src_name;
    private String src_type;
    private String src_type_name;
    private String type;
    private String updated_at;

    public String getBusiness_id() {
        return business_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getDest_id() {
        return dest_id;
    }

    public String getDest_name() {
        return dest_name;
    }

    public String getDest_type() {
        return dest_type;
    }

    public String getDest_type_name() {
        return dest_type_name;
    }

    public String getId() {
        return id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getRead_at() {
        return read_at;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getSent_at() {
        return sent_at;
    }

    public String getSrc_id() {
        return src_id;
    }

    public String getSrc_name() {
        return src_name;
    }

    public String getSrc_type() {
        return src_type;
    }

    public String getSrc_type_name() {
        return src_type_name;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setDest_id(String dest_id) {
        this.dest_id = dest_id;
    }

    public void setDest_name(String dest_name) {
        this.dest_name = dest_name;
    }

    public void setDest_type(String dest_type) {
        this.dest_type = dest_type;
    }

    public void setDest_type_name(String dest_type_name) {
        this.dest_type_name = dest_type_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setRead_at(String read_at) {
        this.read_at = read_at;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setSent_at(String sent_at) {
        this.sent_at = sent_at;
    }

    public void setSrc_id(String src_id) {
        this.src_id = src_id;
    }

    public void setSrc_name(String src_name) {
        this.src_name = src_name;
    }

    public void setSrc_type(String src_type) {
        this.src_type = src_type;
    }

    public void setSrc_type_name(String src_type_name) {
        this.src_type_name = src_type_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
