package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.ClassSchedule;

/**
 * 课表 Mapper
 */
public interface ClassScheduleMapper extends BaseMapper<ClassSchedule> {
}
