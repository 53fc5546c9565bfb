/*
 * Pairs a day label with that day's list of courses.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 某天课表
 **/
@Data
public class ScheduleVo {
    private String dateName;
    private ClassListVo classListVo;
}
