/*
 * Stores log entries through Sugar ORM. Each entry holds a numeric severity, a message and a
 * creation time in milliseconds, taken when the object is built. save() turns any failure into -1,
 * and getAll() returns entries oldest first or an empty list on error.
 */
package com.elvovan.ineos.db;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// to store logs to db
public class LogDB extends SugarRecord {

    /**
     * Severity codes kept in type; the field default of 0 equals TYPE_DEBUG.
     */
    public static final int TYPE_DEBUG = 0;
    public static final int TYPE_INFO = 1;
    public static final int TYPE_ERROR= 2;

    private Integer type = 0;

    public LogDB(){
    }

    /**
     * Returns the row id from Sugar ORM, or -1 when saving throws, so callers must check the value
     * instead of catching.
     */
    public long save(){
        try {
            return super.save();
        } catch ( Exception e){
            return -1;
        }
    }

    public LogDB(int type, String message){
        this();
        this.type = type;
        this.message = message;
    }

    private Long createdAt = new Date().getTime();

    private String message;

    public static List<LogDB> getAll(){
        List<LogDB> logs = new ArrayList<>();
        try {
            // Null where, args, group-by and limit select every row, ordered ascending by the
            // created_at column.
            logs = LogDB.find(LogDB.class, null, null, null,"created_at asc", null );
        } catch (Exception e){
            e.printStackTrace();
        }
        return logs;
    }


    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
