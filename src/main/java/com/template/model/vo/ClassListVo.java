/*
 * Wraps the list of course entries for one day.
 */
package com.template.model.vo;

import com.template.model.pojo.ClassSchedule;
import lombok.Data;

import java.util.List;

/**
 * 当天课程
 **/
@Data
public class ClassListVo {
    private List<ClassSchedule> classSchedules;
}
