package com.template.api;

import com.template.model.result.CommonResult;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 课表接口
 */
@RequestMapping("/auto/class-schedule")
public interface ClassScheduleAPI {

    /**
     * 日期格式 yyyy-MM-dd，都为空时查本周
     */
    @GetMapping("/schedule")
    CommonResult schedule(String stateTime, String endTime, String teacherName);
}
