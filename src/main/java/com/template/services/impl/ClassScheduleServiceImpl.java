/*
 * Looks up one day's class schedule rows, optionally narrowed to one teacher, through a
 * MyBatis-Plus query and wraps the list in a ClassListVo.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.ClassScheduleMapper;
import com.template.model.pojo.ClassSchedule;
import com.template.model.vo.ClassListVo;
import com.template.services.ClassScheduleService;

import java.time.LocalDate;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ClassScheduleServiceImpl extends ServiceImpl<ClassScheduleMapper, ClassSchedule> implements ClassScheduleService {

    @Override
    public ClassListVo classList(LocalDate date, String teacherName) {
        LambdaQueryWrapper<ClassSchedule> wrapper = new LambdaQueryWrapper<>();
        // date.toString() gives yyyy-MM-dd, so date_time must hold that form to match, and date
        // must not be null; a null or blank teacherName adds no teacher condition and returns
        // every class that day.
        wrapper.eq(ClassSchedule::getDateTime, date.toString())
                .eq(StringUtils.hasText(teacherName), ClassSchedule::getTeacherName, teacherName);
        ClassListVo vo = new ClassListVo();
        vo.setClassSchedules(list(wrapper));
        return vo;
    }
}
