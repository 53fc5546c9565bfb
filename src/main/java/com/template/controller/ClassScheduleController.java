/*
 * Builds a day-by-day teaching timetable for a date range and maps calendar dates onto a
 * teaching-week numbering counted from a fixed Monday base date. schedule fills in the current
 * Monday-to-Sunday range when either bound is missing. It then walks each day, asks
 * ClassScheduleService for that day's classes and labels the day with its date and a Chinese
 * weekday name, using getDjz to find the weekday. getDjz turns a date into its week number,
 * weekday, school year and semester, or returns null for dates before the base. update works the
 * other way, turning each stored row's week and weekday fields into a concrete date and saving all
 * rows in one batch.
 */
package com.template.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.template.api.ClassScheduleAPI;
import com.template.model.pojo.ClassSchedule;
import com.template.model.result.CommonResult;
import com.template.model.vo.ClassListVo;
import com.template.model.vo.ScheduleVo;
import com.template.services.ClassScheduleService;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

/**
 * 课表
 */
@RestController
public class ClassScheduleController implements ClassScheduleAPI {

    @Autowired
    ClassScheduleService classScheduleService;

    /**
     * Both bounds are read as yyyy-MM-dd strings, and teacherName is passed unchanged to classList
     * for every day. The result wraps a list with one ScheduleVo per day from start to end
     * inclusive.
     */
    @Override
    public CommonResult schedule(String stateTime,String endTime,String teacherName) {
        //创建日期格式化器
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // If either bound is empty the other is discarded too, so a lone start or end date is
        // ignored and the current week is used instead. Example: on a Thursday week is "4", so 3
        // days are subtracted to reach Monday and 6 more are added to reach Sunday.
        if (ObjectUtils.isEmpty(stateTime) || ObjectUtils.isEmpty(endTime)){
            //如果没有传全起止时间,那么按当前日期为准,获取本周一到本周日
            LocalDate date = LocalDate.now();
            //将日期转换为指定格式的字符串：2023-09-06
            String dateStr = date.format(formatter);
            //通过当前日期算出当前为周几的,周几减1就是当前日期要减去的天数,以星期四为例,减去3天,那么起始日期就是本周一,再加6天就是本周日的日期
            Map<String, String> map = getDjz(dateStr);
            //获取当前日期是周几的
            String week = map.get("week");
            //减去周几天,得到当前一周的周1
            LocalDate localDate = date.minusDays(Integer.valueOf(week) - 1);
            //转换成指定格式日期
            stateTime = localDate.format(formatter);
            //获取结束时间,当前周的周日
            LocalDate localEnd = localDate.plusDays(6);
            //转换成指定格式日期
            endTime = localEnd.format(formatter);
        }
        //将开始时间转化成日期
        LocalDate date = LocalDate.parse(stateTime, formatter);
        //将结束时间转化成日期
        LocalDate end = LocalDate.parse(endTime, formatter);
        //看日期差距多少天
        long until = date.until(end, ChronoUnit.DAYS);
        //创建集合存放数据
        ArrayList<ScheduleVo> scheduleVos = new ArrayList<>();
        //得到的差距值不用加1,因为起始时间本身也就代表了一天
        for (int i = 0; i <= until; i++) {
            //plusDays方法不会改变temporal目标日期对象,所以用变量接收,逐个增加天数
            LocalDate localDate = date.plusDays(i);
            // until counts whole days from start to end; Monday to Sunday gives 6, so the loop
            // runs i = 0..6 and produces 7 entries. If end is before start, until is negative and
            // the list stays empty.
            ScheduleVo scheduleVo = new ScheduleVo();
            //查询当天的课表
            ClassListVo classListVo = classScheduleService.classList(localDate,teacherName);
            // classList is called once per day, so a seven-day range means seven service queries.
            scheduleVo.setClassListVo(classListVo);
            //将日期转换为指定格式的字符串：2023-09-06
            String format = localDate.format(formatter);
            //获取当前日期是周几的
            Map<String, String> stringMap = getDjz(format);
            //早于起始日期时getDjz返回null,直接取星期几
            String week = stringMap == null ? localDate.getDayOfWeek().getValue() + "" : stringMap.get("week");
            // week is a string from "1" to "7" with Monday as 1; any value not matched here,
            // including "7", falls through to the Sunday label.
            if ("1".equals(week)) {
                scheduleVo.setDateName(format + "/星期一");
            } else if ("2".equals(week)) {
                scheduleVo.setDateName(format + "/星期二");
            } else if ("3".equals(week)) {
                scheduleVo.setDateName(format + "/星期三");
            } else if ("4".equals(week)) {
                scheduleVo.setDateName(format + "/星期四");
            } else if ("5".equals(week)) {
                scheduleVo.setDateName(format + "/星期五");
            } else if ("6".equals(week)) {
                scheduleVo.setDateName(format + "/星期六");
            } else {
                scheduleVo.setDateName(format + "/星期日");
            }
            scheduleVos.add(scheduleVo);
        }
        // An empty or reversed range still returns ok, wrapping an empty list.
        return CommonResult.ok(scheduleVos);
    }


    //这个方法用于初始化修改数据库的排课日期
    public void update(){
        // 指定起始日期,也就是第一周的开始日期
        LocalDate baseDate = LocalDate.of(2023, 9, 4);
        //查询全部课表
        List<ClassSchedule> list = classScheduleService.list(new LambdaQueryWrapper<ClassSchedule>());
        // 创建日期格式化器
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        //创建集合存放数据
        ArrayList<ClassSchedule> classSchedules = new ArrayList<>();
        //遍历课表
        for (int i=0;i< list.size();i++){
            // djz is the 1-based week and zj the 1-based weekday, and both must be numeric strings
            // or Integer.valueOf throws. Because the batch update only runs after the loop, a
            // throw saves nothing. Example: djz 3 and zj 2 give (3-1)*7 + (2-1) = 15 days after
            // the base Monday, the Tuesday of week 3.
            ClassSchedule classSchedule = list.get(i);
            //得到第几周的周几
            String djz = classSchedule.getDjz();
            String zj = classSchedule.getZj();
            //将字符串转换为整数
            Integer djzNumber = Integer.valueOf(djz);
            //将字符串转换为整数
            Integer zjNumber = Integer.valueOf(zj);
            //总天数,将第几周转换成天数
            int djzDay=(djzNumber-1)*7;
            //周几用天表示
            int zjDay=zjNumber-1;
            //得到总天数,是指从起始日期到要查询的日期,需要增加多少天
            int day=djzDay+zjDay;
            //计算目标日期
            LocalDate date = baseDate.plusDays(day);
            //将日期转换为指定格式的字符串：2023-09-06
            String dateStr = date.format(formatter);
            // The date string is set on the same entity read from the list, so updateBatchById
            // saves each row by its id with the new date.
            classSchedule.setDateTime(dateStr);
            classSchedules.add(classSchedule);
        }
        // All rows go in one batch call; b is the service's success flag and is only printed.
        boolean b = classScheduleService.updateBatchById(classSchedules);
        System.out.println("b = " + b);

    }
    /**
     * 通过年月日得到当前是第几周,星期几,学年和学期
     * @param dateTime 年月日
     * @return 该日期是第几周星期几,如果该日期早于最开始设定的日期则返回null
     */
    public Map<String, String> getDjz(String dateTime){
        // 指定起始日期,也就是第一周的开始日期
        LocalDate baseDate = LocalDate.of(2023, 9, 4);
        // 创建日期格式化器
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        //将字符串年月日转为日期
        LocalDate date = LocalDate.parse(dateTime,formatter);
        //将该日期和起始日期进行比较
        int comparison = date.compareTo(baseDate);
        //如果该日期比起始日期早,那么就返回null
        if (comparison<0){
            // Null marks a date before week 1, so callers must check for it, as schedule does when
            // labelling days.
            return null;
        }
        //创建集合存放数据,就是封装了第几周,星期几,学年,学期
        Map<String, String> map = new HashMap<>();
        // 计算目标日期相对于基准日期的差异天数
        long until = baseDate.until(date, ChronoUnit.DAYS);
        //除以7取整,就是差异周数
        int weeks=(int)until/7;
        //加上1周,得第几周
        map.put("weeks",(weeks+1)+"");
        // 获取表示星期几的枚举值
        DayOfWeek dayOfWeek = date.getDayOfWeek();
        // 转换为中文表示星期几
        String chineseDayOfWeek = dayOfWeek.getDisplayName(TextStyle.FULL, Locale.CHINA);
        //得到星期几
        if ("星期一".equals(chineseDayOfWeek)){
            // The weekday is found by matching the full Chinese display name under Locale.CHINA.
            // Monday to Saturday map to 1..6 and anything else to 7, the same numbering as
            // DayOfWeek.getValue.
            map.put("week","1");
        }else if ("星期二".equals(chineseDayOfWeek)){
            map.put("week","2");
        }else if ("星期三".equals(chineseDayOfWeek)){
            map.put("week","3");
        }else if ("星期四".equals(chineseDayOfWeek)){
            map.put("week","4");
        }else if ("星期五".equals(chineseDayOfWeek)){
            map.put("week","5");
        }else if ("星期六".equals(chineseDayOfWeek)){
            map.put("week","6");
        }else {
            map.put("week","7");
        }
        //通过当前日期所在的月份判断学年和学期
        int month = date.getMonthValue();
        // 获取年份
        int year = date.getYear();
        //学年
        String schoolYear;
        //学期
        String semester;
        //2月到7月,算第二学期
        if (month>=2&&month<=7){
            // February to July belong to the school year that began the previous autumn: a March
            // date in year Y gives "(Y-1)-Y" and semester 2.
            schoolYear=(year-1)+"-"+year;
            semester="2";
        }else {
            //8月到次年1月,算第一学期
            schoolYear=year+"-"+(year+1);
            // August to January open a school year named from the date's own year: a September
            // date in year Y gives "Y-(Y+1)" and semester 1.
            semester="1";
        }
        //将学年放入map
        map.put("schoolYear",schoolYear);
        //将学期放入map
        map.put("semester",semester);
        // The map holds the keys weeks, week, schoolYear and semester. Example: 17 days after the
        // base gives weeks 17/7 + 1 = 3.
        return map;
    }

    //测试计算本周起止日期
   public static void main(String[] args) {
       // 获取当前日期
       LocalDate date = LocalDate.now();
       // 获取当前日期是星期几
       String chineseDayOfWeek = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA);
       // This runs the current-week calculation from schedule by itself. getValue gives Monday =
       // 1, so subtracting week - 1 days reaches Monday and adding 6 reaches Sunday.
       String week = date.getDayOfWeek().getValue() + "";
       if (chineseDayOfWeek.equals("星期五")){
            week="5";
       }
       DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
       LocalDate localDate = date.minusDays(Integer.valueOf(week) - 1);
       String stateTime = localDate.format(formatter);
       System.out.println("stateTime = " + stateTime);
       LocalDate localEnd = localDate.plusDays(6);
       String endTime = localEnd.format(formatter);
       System.out.println("endTime = " + endTime);
   }
}
