package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.ClassSchedule;
import com.template.model.vo.ClassListVo;

import java.time.LocalDate;

/**
 * 课表 服务类
 */
public interface ClassScheduleService extends IService<ClassSchedule> {
    /**
     * 某天的课程，teacherName不为空时只查该老师
     */
    ClassListVo classList(LocalDate date, String teacherName);
}
