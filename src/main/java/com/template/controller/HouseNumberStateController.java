/*
 * Serves the room-status screens: a paged list of rooms with their state as of now, a 21-day
 * calendar of free-room counts and per-day prices, and a detail view for a single numbered room.
 * Each endpoint validates or defaults its inputs, reads house, room-number, state, price, order
 * and bill rows through the injected services, and assembles view objects inside a CommonResult.
 * The detail view also asks an external door-lock service for the lock's battery level, through
 * queryData, which signs and encrypts the request with values from DoorLockConfig.
 */
package com.template.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.template.api.HouseNumberStateAPI;
import com.template.common.utils.AesUtils;
import com.template.common.utils.DateUtil;
import com.template.common.utils.HttpClientHelper;
import com.template.common.utils.MD5;
import com.template.config.DoorLockConfig;
import com.template.model.enumModel.PasswordUrlEnum;
import com.template.model.pojo.House;
import com.template.model.pojo.HouseLock;
import com.template.model.pojo.HouseNumber;
import com.template.model.pojo.HouseNumberState;
import com.template.model.pojo.HouseOrder;
import com.template.model.pojo.HouseOrderBill;
import com.template.model.pojo.HousePrice;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.model.vo.CalendarPageVo;
import com.template.model.vo.HouseNumberStateDateVo;
import com.template.model.vo.HouseNumberStatePageVo;
import com.template.model.vo.HousePriceVo;
import com.template.model.vo.HouseStateVo;
import com.template.model.vo.ParticularHouseNumberStatusVo;
import com.template.services.HouseLockService;
import com.template.services.HouseNumberService;
import com.template.services.HouseNumberStateService;
import com.template.services.HouseOrderBillService;
import com.template.services.HouseOrderService;
import com.template.services.HousePriceService;
import com.template.services.HouseService;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HouseNumberStateController implements HouseNumberStateAPI {

    @Autowired
    HouseNumberStateService houseNumberStateService;

    @Autowired
    HouseService houseService;

    @Autowired
    HouseNumberService houseNumberService;

    @Autowired
    HousePriceService housePriceService;

    @Autowired
    HouseOrderService houseOrderService;

    @Autowired
    HouseLockService houseLockService;

    @Autowired
    HouseOrderBillService houseOrderBillService;

    /**
     * Supplies the app id, app secret, service host and category id used by particular and
     * queryData to reach the door-lock service.
     */
    @Autowired
    DoorLockConfig doorLockConfig;

    /**
     * Any non-positive page or size falls back to page 1 and size 10 before the paged status query
     * runs.
     */
    @Override
    public CommonResult page(String keyWord, String houseType, int page, int size) {
        if(ObjectUtils.isEmpty(page) || page <= 0){
            page = 1;
        }
        if(ObjectUtils.isEmpty(size) || size <= 0){
            size = 10;
        }
        // The current time is passed so the service can resolve each room's state as of this
        // moment.
        Date date = new Date();
        PageUtils<HouseStateVo> pageVo = houseNumberService.houseStatePage(keyWord,houseType,page,size,date);
        return CommonResult.ok(pageVo);
    }

    /**
     * Builds a map with two keys: "dateTime", holding 21 daily counts of rooms without a covering
     * state, and "page", holding one page of houses, each with 21 daily prices over the same
     * window.
     */
    @Override
    public CommonResult calendarPage(String datetime, String keyWord, String houseType, int page, int size) {
        if(ObjectUtils.isEmpty(page) || page <= 0){
            page = 1;
        }
        if(ObjectUtils.isEmpty(size) || size <= 0){
            size = 10;
        }
        HashMap<String,Object> map = new HashMap<>();
        LocalDate localDate;
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // An empty datetime starts the window today; any other value must match yyyy-MM-dd, or
        // LocalDate.parse throws DateTimeParseException and the request fails.
        if(ObjectUtils.isEmpty(datetime)){
            localDate = LocalDate.now();
        }else{
            localDate = LocalDate.parse(datetime, dateTimeFormatter);
        }
        // Adding 20 days gives an inclusive 21-day window, which matches the two loops below that
        // run i from 0 to 20.
        LocalDate endLocalDate = localDate.plusDays(20);
        List<HouseNumber> houseNumberList = houseNumberService.list(new LambdaQueryWrapper<HouseNumber>());
        // Joins every room-number id with commas, so ids 3, 7 and 9 give "3,7,9"; with no rooms
        // the string stays empty.
        String houseNumberIds = "";
        for (int i = 0; i < houseNumberList.size(); i++) {
            String houseNumber = houseNumberList.get(i).getId()+"";
            if(i == 0){
                houseNumberIds += houseNumber;
            }else{
                houseNumberIds +="," +houseNumber;
            }
        }
        System.out.println("houseNumberIds = " + houseNumberIds);
        List<HouseNumberState> houseNumberStates = houseNumberStateService.houseNumberStateList(localDate,endLocalDate,houseNumberIds);
        // Each day starts from the total number of rooms and loses one for every state that covers
        // it.
        int totalCount = houseNumberList.size();
        ArrayList<HouseNumberStateDateVo> list = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            LocalDate localDate1 = localDate.plusDays(i);
            String format = localDate1.format(dateTimeFormatter);
            HouseNumberStateDateVo houseNumberStateDateVo = new HouseNumberStateDateVo();
            houseNumberStateDateVo.setDate(format);
            int count = totalCount;
            for (HouseNumberState houseNumberState : houseNumberStates) {
                // Only states whose status is not 1 reduce the count; the order flow creates
                // states with status 2 when rooms are reserved.
                if(houseNumberState.getStatus() != 1){
                    String startTime = houseNumberState.getStartTime();
                    String endTime = houseNumberState.getEndTime();
                    Date startDate = DateUtil.parseDateOnly(startTime);
                    Date endDate = DateUtil.parseDateOnly(endTime);
                    // Converts the day's midnight in the system time zone to a Date so it can be
                    // compared with the parsed state start and end.
                    Date date1 = Date.from(localDate1.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
                    boolean effectiveDate = DateUtil.isEffectiveDate(date1, startDate, endDate);
                    if(effectiveDate){
                        count --;
                    }
                }
            }
            houseNumberStateDateVo.setCount(count);
            list.add(houseNumberStateDateVo);
        }
        map.put("dateTime",list);
        // The house page does not depend on the chosen date; only the price lookup below uses the
        // window.
        PageUtils<CalendarPageVo> pageVo = houseNumberService.houseStateCalendarPage(keyWord, houseType, page, size);
        List<CalendarPageVo> listVo = pageVo.getList();
        if(ObjectUtils.isEmpty(listVo) && listVo.size() <= 0){
            map.put("page",pageVo);
            return CommonResult.ok(map);
        }
        // Only houses on the current page are joined, so the price query fetches overrides just
        // for the rows being returned.
        String houseIds = "";
        for (int i = 0; i < listVo.size(); i++) {
            String id = listVo.get(i).getHouseId();
            if(i == 0){
                houseIds += id;
            }else{
               houseIds += "," + id;
            }
        }
        System.out.println("houseIds = " + houseIds);
        List<HousePrice> housePrices = housePriceService.housePrice(localDate,endLocalDate,houseIds);
        ArrayList<HouseNumberStatePageVo> pageVos = new ArrayList<>();
        for (CalendarPageVo calendarPageVo : listVo) {
            HouseNumberStatePageVo houseNumberStatePageVo = new HouseNumberStatePageVo();
            houseNumberStatePageVo.setCalendarPageVo(calendarPageVo);
            ArrayList<HousePriceVo> housePriceVos = new ArrayList<>();
            for (int i = 0; i < 21; i++) {
                HousePriceVo housePriceVo = new HousePriceVo();
                LocalDate localDate1 = localDate.plusDays(i);
                String format = localDate1.format(dateTimeFormatter);
                housePriceVo.setDate(format);
                // The house's base price is the default for every day, and a matching price row
                // replaces it below.
                housePriceVo.setPrice(calendarPageVo.getPrice());
                for (HousePrice housePrice : housePrices) {
                    if(housePrice.getHouseId().equals(calendarPageVo.getHouseId())){
                        String setDate = housePrice.getSetDate();
                        // setDate holds a start and an end separated by a comma, and both parts
                        // are parsed as dates.
                        String[] split = setDate.split(",");
                        Date startDate = DateUtil.parseDateOnly(split[0]);
                        Date endDate = DateUtil.parseDateOnly(split[1]);
                        Date date1 = Date.from(localDate1.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
                        assert startDate != null;
                        boolean effectiveDate = DateUtil.isEffectiveDate(date1, startDate, endDate);
                        // Every matching row overwrites the price, so when two ranges cover the
                        // same day, the row that comes later in housePrices wins.
                        if(effectiveDate){
                            BigDecimal price = housePrice.getPrice();
                            housePriceVo.setPrice(price);
                        }
                    }
                }
                housePriceVos.add(housePriceVo);
            }
            houseNumberStatePageVo.setHousePriceVos(housePriceVos);
            pageVos.add(houseNumberStatePageVo);
        }
        // Repackages the PageUtils result as a MyBatis-Plus Page. copyProperties copies only
        // properties with matching names, so the total, the page count and the records are set
        // explicitly.
        Page<HouseNumberStatePageVo> houseNumberStatePageVoPage = new Page<>();
        BeanUtils.copyProperties(pageVo, houseNumberStatePageVoPage);
        houseNumberStatePageVoPage.setTotal(pageVo.getTotalCount());
        houseNumberStatePageVoPage.setPages(pageVo.getTotalPage());
        houseNumberStatePageVoPage.setRecords(pageVos);
        map.put("page",houseNumberStatePageVoPage);
        return CommonResult.ok(map);
    }


    /**
     * Returns the detail view for one room number: its room number, house name and type, current
     * status, the action list for that status, guest and stay details when an order applies, and
     * the lock battery level when a lock is registered.
     */
    @Override
    public CommonResult particular(String houseNumberId) {
        if(ObjectUtils.isEmpty(houseNumberId)){
            return CommonResult.fail("参数异常");
        }
        HouseNumber houseNumber = houseNumberService.getById(houseNumberId);
        if(houseNumber == null){
            return CommonResult.fail("无此房间");
        }
        ParticularHouseNumberStatusVo vo = new ParticularHouseNumberStatusVo();
        vo.setHouseNumber(houseNumber.getRoomNumber());
        House house = houseService.getById(houseNumber.getHouseId());
        // The House is read without a null check, so the room number's houseId must point to an
        // existing house.
        vo.setHouseName(house.getRoomName());
        vo.setHouseType(house.getRoomType());
        Integer status = houseNumber.getStatus();
        // Status 1 on the room number itself skips the state lookup and uses the fixed action list
        // in the else branch.
        if(status != 1){
             Date date = new Date();
             LambdaQueryWrapper<HouseNumberState> wrapperHNS = new LambdaQueryWrapper<>();
             // Matches the state whose window contains the current time (start <= now <= end);
             // getOne expects at most one such row.
             wrapperHNS.eq(HouseNumberState::getHouseNumberId,houseNumberId).le(HouseNumberState::getStartTime,date).ge(HouseNumberState::getEndTime,date);
             HouseNumberState houseNumberState = houseNumberStateService.getOne(wrapperHNS);
             if(houseNumberState == null){
                 return CommonResult.fail("当前时间无房间状态");
             }
             Integer status1 = houseNumberState.getStatus();
             String bookingId = houseNumberState.getOrderNumber();
             vo.setHouseStatus(status1);
           // Each state status maps to a fixed comma-separated statusBar string that is passed to
           // the client unchanged.
           if(status1 == 2){
               String statusBar = "2,5,11";
               vo.setStatusBar(statusBar);
               // 根据订单号来查订单
               if(ObjectUtils.isNotEmpty(bookingId)){
                   LambdaQueryWrapper<HouseOrder> wrapperHo = new LambdaQueryWrapper<>();
                   wrapperHo.eq(HouseOrder::getOrderNumber,bookingId);
                   HouseOrder houseOrder = houseOrderService.getOne(wrapperHo);
                   String reserveName = houseOrder.getReserveName();
                   vo.setName(reserveName);
               }
           }else if(status1 == 3){
               // 根据订单号来查订单
               if(ObjectUtils.isNotEmpty(bookingId)){
                   LambdaQueryWrapper<HouseOrder> wrapperHo = new LambdaQueryWrapper<>();
                   wrapperHo.eq(HouseOrder::getOrderNumber,bookingId);
                   HouseOrder houseOrder = houseOrderService.getOne(wrapperHo);
                   String liveName = houseOrder.getLiveName();
                   vo.setName(liveName);
                   String statusBar = "7,8,9,10,11";
                   vo.setStatusBar(statusBar);
                   Date liveTime = houseOrder.getLiveTime();
                   vo.setLiveTime(liveTime);
                   vo.setPayPrice(houseOrder.getPayPrice());
                   // Elapsed time since check-in, in whole minutes. For example, 1500 minutes
                   // gives days = 1 (1500/1440), hours = 25 - 24 = 1 and minutes = 1500 - 60 -
                   // 1440 = 0, so "1天1小时0分钟".
                   LocalDateTime now = LocalDateTime.now();
                   LocalDateTime stateEnd = LocalDateTime.ofInstant(liveTime.toInstant(), ZoneId.systemDefault());
                   Duration duration = Duration.between(stateEnd, now);
                   long l = duration.toMinutes();
                   Double m = (double) l;
                   Integer days = (int) (m/1440);
                   Integer hours = (int) ((m/60) - days * 24);
                   Integer minutes = (int) (m - (hours*60) - days*24*60);
                   String checkTime = days+"天"+hours+"小时"+minutes+"分钟";
                   vo.setCheckTime(checkTime);
                   LambdaQueryWrapper<HouseOrderBill> wrapperHOB = new LambdaQueryWrapper<>();
                   wrapperHOB.eq(HouseOrderBill::getHotelOrderId,houseOrder.getId());
                   // The bill is found by the order's id, not by its order number.
                   HouseOrderBill houseOrderBill = houseOrderBillService.getOne(wrapperHOB);
                   // 尚无账单时不显示起始水电
                   if(houseOrderBill != null){
                       String startOfWater = houseOrderBill.getStartOfWater();
                       vo.setStartWater(startOfWater);
                       String startOfElectric = houseOrderBill.getStartOfElectric();
                       vo.setStartElectric(startOfElectric);
                   }

               }
           }else if(status1 == 4){
                String statusBar = "11,12";
                vo.setStatusBar(statusBar);

           }else if(status1 == 5){
               String statusBar = "6,11";
               vo.setStatusBar(statusBar);
           }else if(status1 == 6){
               String statusBar = "5,11";
               vo.setStatusBar(statusBar);
               String startTime = houseNumberState.getStartTime();
               String endTime = houseNumberState.getEndTime();
               vo.setStateTime(startTime);
               vo.setEndTime(endTime);
           }
        }else{
            String statusBar = "1,2,3,4,11,13";
            vo.setStatusBar(statusBar);
            vo.setHouseStatus(status);
        }
        // The lock is matched by room-number id; a room with no lock returns the view without a
        // battery value.
        LambdaQueryWrapper<HouseLock> wrapperHL = new LambdaQueryWrapper<>();
        wrapperHL.eq(HouseLock::getHouseNumberId,houseNumberId);
        HouseLock houseLock = houseLockService.getOne(wrapperHL);
        // 无门锁时不查电量
        if(houseLock == null){
            return CommonResult.ok(vo);
        }
        String equipmentType = houseLock.getEquipmentType();
        HashMap<String, String> map = new HashMap<>();
        // The request body carries the configured category id, with the lock's equipmentType sent
        // as luid.
        map.put("categoryId",doorLockConfig.getCategoryId());
        map.put("luid",equipmentType);
        String jsonContent = JSONObject.toJSONString(map);
        JSONObject jsonObject = null;
        try {
            jsonObject = queryData(jsonContent, PasswordUrlEnum.Device_Info.getUrl());
        } catch (Exception e) {
            // A failure while calling the lock service is rethrown unchecked, so the whole request
            // fails instead of just leaving out the battery value.
            throw new RuntimeException(e);
        }
        // Either a null from queryData, for an empty response body, or a response without a "data"
        // object leads to the early return below.
        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
        // 门锁服务无数据时不显示电量
        if(data == null){
            return CommonResult.ok(vo);
        }
        String battery = data.getString("battery");
        // The battery value is appended with "%" as it is, so a missing battery field becomes
        // "null%".
        vo.setElectricQuantity(battery+"%");
        return CommonResult.ok(vo);
    }


    /**
     *
     * @param content 请求内容
     * @param path    请求path
     */
    public JSONObject queryData(String content, String path) throws Exception {
        // The sign is the MD5 of the app id followed by the app secret, so it is the same for
        // every request. The body is AES-encrypted with the app secret, and both are handed to
        // doPostJson along with the app id.
        String sign = MD5.getMD5(doorLockConfig.getAppId() + doorLockConfig.getAppSecret());
        String appId = doorLockConfig.getAppId();
        String jsonStr = AesUtils.encrypt(content, doorLockConfig.getAppSecret());
        HttpClientHelper instance = HttpClientHelper.getInstance();

        // Adds a leading slash when the path lacks one, so "x" and "/x" both become serviceHost +
        // "/x".
        String result = instance.doPostJson(doorLockConfig.getServiceHost() + (path.startsWith("/") ? path : "/" + path),
                jsonStr, sign, appId);
        // Returns null rather than throwing when the service sends back an empty body; otherwise
        // the body must be valid JSON for parseObject.
        if (ObjectUtils.isEmpty(result)) {
            return null;
        }
        JSONObject jsonObject = JSON.parseObject(result);
        return jsonObject;
    }
}
