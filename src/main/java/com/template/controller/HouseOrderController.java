/*
 * Prices and creates hotel orders. One endpoint checks its inputs and returns the total computed
 * by HouseOrderService. The other runs in one transaction: it locks the house's rooms with status
 * 1, checks that the client's payment equals the same computed total, and then moves the first N
 * of those rooms to status 2. It then writes one order, the updated rooms and one state row per
 * room, all sharing a UUID order number, and marks the transaction rollback-only if any write
 * throws.
 */
package com.template.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.template.api.HouseOrderAPI;
import com.template.common.utils.Func;
import com.template.model.dto.EstablishOrderDto;
import com.template.model.pojo.House;
import com.template.model.pojo.HouseNumber;
import com.template.model.pojo.HouseNumberState;
import com.template.model.pojo.HouseOrder;
import com.template.model.result.CommonResult;
import com.template.services.ClassScheduleService;
import com.template.services.HouseNumberService;
import com.template.services.HouseNumberStateService;
import com.template.services.HouseOrderService;
import com.template.services.HousePriceService;
import com.template.services.HouseService;
import com.template.services.UsersService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.RestController;

/**
 * 酒店订单管理
 */
@RestController
public class HouseOrderController implements HouseOrderAPI {
    @Autowired
    HouseOrderService houseOrderService;

    @Autowired
    HouseService houseService;

    @Autowired
    HouseNumberService houseNumberService;

    @Autowired
    HouseNumberStateService houseNumberStateService;

    @Autowired
    ClassScheduleService classScheduleService;

    @Autowired
    HousePriceService housePriceService;

    @Autowired
    UsersService usersService;



    /**
     *  查询订单预设价格
     * @param houseOrderNumber  房间数量
     * @param userId            用户id
     * @param houseId           房间id
     * @param liveTime          入住时间
     * @param leaveTime         离开时间
     * @return                  返回订单价格
     */
    @Override
    public CommonResult getHouseOrderPrice(int houseOrderNumber, String userId,String houseId,String liveTime,String leaveTime) {
        // Every string parameter must be non-empty and the room count must be positive; the
        // generic failure carries no message.
        if(ObjectUtils.isEmpty(userId) || ObjectUtils.isEmpty(houseId) || ObjectUtils.isEmpty(liveTime) || ObjectUtils.isEmpty(leaveTime)
          ||  ObjectUtils.isEmpty(houseOrderNumber) || houseOrderNumber <= 0){
               return CommonResult.fail();
        }
        House house = houseService.getById(houseId);
        if(house == null){
            return CommonResult.fail("无此房间，请重新查询");
        }
        // The house lookup above only confirms that houseId exists; the total itself comes
        // entirely from the service.
        BigDecimal totalPrice = houseOrderService.getHouseOrderPrice(houseOrderNumber, userId, houseId, liveTime, leaveTime);
        return CommonResult.ok(totalPrice);
    }

    /**
     *  创建订单
     * @param establishOrderDto 酒店订单dto
     * @return                  是否创建订单成功
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public CommonResult establishOrder(EstablishOrderDto establishOrderDto) {
        if(ObjectUtils.isEmpty(establishOrderDto)){
            return CommonResult.fail();
        }
        String userId = establishOrderDto.getUserId();
        String houseId = establishOrderDto.getHouseId();
        House house = houseService.getById(houseId);
        if(house == null){
            return CommonResult.fail("无此房间，请重新查询");
        }
        // This first check compares the requested count with the house's configured room count,
        // before any free rooms are read.
        if(house.getNumber() < Func.parseInt(establishOrderDto.getHouseOrderNumber())){
            return CommonResult.fail("超出限定房间数量");
        }
        LambdaQueryWrapper<HouseNumber> wrapperHn = new LambdaQueryWrapper<>();
        // 锁定空闲房间，防止并发下单重复预订
        wrapperHn.eq(HouseNumber::getHouseId,houseId).eq(HouseNumber::getStatus,1).last("for update");
        // The appended FOR UPDATE row-locks the matching free rooms until this transaction commits
        // or rolls back, so a concurrent order for the same house waits instead of taking the same
        // rows.
        List<HouseNumber> list = houseNumberService.list(wrapperHn);
        // The second check uses the rooms actually free; it also guarantees that list.get(i) below
        // stays in range for i < houseOrderNumber.
        if(list.size() < establishOrderDto.getHouseOrderNumber()){
            return CommonResult.fail("超出房间数量");
        }
        HouseOrder houseOrder = new HouseOrder();
        // 计算出订单价格
        BigDecimal totalPrice = houseOrderService.getHouseOrderPrice(establishOrderDto.getHouseOrderNumber(), userId, houseId,
                establishOrderDto.getReserveLiveTime(), establishOrderDto.getReserveLeaveTime());
        BigDecimal payPrice = establishOrderDto.getPayPrice();
        // The client's amount must equal the server-computed total; compareTo ignores scale, so
        // 100 and 100.00 count as equal.
        if(payPrice.compareTo(totalPrice) != 0){
            return CommonResult.fail("需付金额异常");
        }
        // A random UUID links the order to every state row created below.
        String orderNumber = UUID.randomUUID().toString();
        houseOrder.setOrderNumber(orderNumber);
        List<HouseNumber> houseNumbers = new ArrayList<>();
        List<HouseNumberState> houseNumberStates = new ArrayList<>();
        int houseOrderNumber = establishOrderDto.getHouseOrderNumber();
        //查出所有房间id，用一对多保存
        String houseNumberIds = "";
        // Takes the first houseOrderNumber locked rooms in the order the list returns them, and
        // builds the comma-joined ids string stored on the order.
        for (int i = 0; i < houseOrderNumber; i++) {
            HouseNumber houseNumber = list.get(i);
            String id = houseNumber.getId()+"";
            // 房间号状态改为预约
            houseNumber.setStatus(2);
            if(i == 0){
                houseNumberIds = id;
            }else{
                houseNumberIds = houseNumberIds +","+id;
            }
            houseNumbers.add(houseNumber);
            // 给房间状态表中新增一个状态
            HouseNumberState houseNumberState  = new HouseNumberState();
            houseNumberState.setHouseNumberId(id);
            houseNumberState.setStatus(2);
            houseNumberState.setStartTime(establishOrderDto.getReserveLiveTime());
            houseNumberState.setEndTime(establishOrderDto.getReserveLeaveTime());
            houseNumberState.setOrderNumber(orderNumber);
            houseNumberStates.add(houseNumberState);
        }
        houseOrder.setOrderStatus("1");
        houseOrder.setHouseId(houseId);
        houseOrder.setHouseNumberId(houseNumberIds);
        houseOrder.setReserveName(establishOrderDto.getReserveName());
        houseOrder.setReservePhone(establishOrderDto.getReservePhone());
        houseOrder.setReserveLiveTime(establishOrderDto.getReserveLiveTime());
        houseOrder.setReserveLeaveTime(establishOrderDto.getReserveLeaveTime());
        BigDecimal price;
        Integer roomType = house.getRoomType();
        // For room type 1 the stored price is per room per day, otherwise per room only, with each
        // division rounded half-up to 2 places. For example, 600 for 2 rooms over 3 days gives
        // 300.00 and then 100.00; for other types it gives 300.00.
        if(roomType == 1){
            price = payPrice
                    .divide(new BigDecimal(houseOrderNumber), 2, BigDecimal.ROUND_HALF_UP)
                    .divide(new BigDecimal(establishOrderDto.getLiveDay()), 2, BigDecimal.ROUND_HALF_UP);
        }else{
            price = payPrice
                    .divide(new BigDecimal(houseOrderNumber), 2, BigDecimal.ROUND_HALF_UP);
        }
        houseOrder.setPrice(price);
        houseOrder.setHouseOrderNumber(houseOrderNumber);
        houseOrder.setLiveDay(establishOrderDto.getLiveDay());
        houseOrder.setPayPrice(payPrice);
        // The order, the room updates and the new states are written in this order inside the
        // surrounding transaction.
        try {
            // 生成一条订单
            houseOrderService.save(houseOrder);
            // 修改房间号状态
            houseNumberService.updateBatchById(houseNumbers);
            // 新增房间号状态
            houseNumberStateService.saveBatch(houseNumberStates);
            return CommonResult.ok();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is caught, so the transactional proxy would not see it; marking
            // rollback-only undoes every write above and releases the row locks.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return CommonResult.fail("创建订单异常");
        }

    }







}
