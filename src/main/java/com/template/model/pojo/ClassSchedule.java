/*
 * A course entry with its teacher, course name, date text and the week fields djz and zj, plus the
 * shared audit fields.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 课表
 */
@Data
public class ClassSchedule extends BaseEntity {
    private Integer id;
    /**
     * 第几周
     */
    private String djz;
    /**
     * 周几
     */
    private String zj;
    private String dateTime;
    private String teacherName;
    private String courseName;
}
