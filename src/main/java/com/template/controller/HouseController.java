/*
 * Creates, lists, looks up, updates and deletes room types (House) together with the room numbers
 * (HouseNumber) that belong to them. Each write first loads the caller's PermissionSetting by
 * adminId and checks its house-type-management code: "0" passes save, update and delete, while
 * "1", "2" and "3" each pass only one of them. Save and update require the declared room count to
 * equal the size of a duplicate-free room-number list, and keep name-plus-type pairs and room
 * numbers unique across types. Rooms point to their type through a string copy of the House id,
 * and status 1 marks a room that update and delete may remove.
 */
package com.template.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.template.annotation.Encrypt;
import com.template.api.HouseAPI;
import com.template.model.dto.HouseDto;
import com.template.model.pojo.House;
import com.template.model.pojo.HouseNumber;
import com.template.model.pojo.PermissionSetting;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.model.vo.HouseVo;
import com.template.model.vo.HousedetailsVo;
import com.template.services.HouseNumberService;
import com.template.services.HouseNumberStateService;
import com.template.services.HouseService;
import com.template.services.PermissionSettingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HouseController implements HouseAPI {

    @Autowired
    HouseService houseService;

    @Autowired
    HouseNumberService houseNumberService;

    @Autowired
    HouseNumberStateService houseNumberStateService;

    @Autowired
    PermissionSettingService permissionSettingService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    @Encrypt
    public CommonResult save(@RequestBody HouseDto houseDto) {
        if(ObjectUtils.isEmpty(houseDto) || ObjectUtils.isEmpty(houseDto.getRoomNumbers()) || ObjectUtils.isEmpty(houseDto.getAdminId())){
            return CommonResult.fail("参数异常");
        }

        PermissionSetting permissionSetting = permissionSettingService.getById(houseDto.getAdminId());
        if(ObjectUtils.isEmpty(permissionSetting)){
            return CommonResult.fail("非法进入");
        }
        String houseTypeManagement = permissionSetting.getHouseTypeManagement();
        // Only codes "0" and "1" allow creating; any other value, null included, is rejected
        // because equals is called on the literals.
        if(!"0".equals(houseTypeManagement) && !"1".equals(houseTypeManagement)){
            return CommonResult.fail("此账号暂无该权限");
        }
        House house = houseDto.getHouse();
        List<String> roomNumbers = houseDto.getRoomNumbers();
        //参数校验 房间数量匹配、房间号码不重复
        Integer number = house.getNumber();
        // number is unboxed for the comparison, e.g. a declared count of 3 with ["101","102"]
        // fails here.
        if(number != roomNumbers.size()){
            return CommonResult.fail("房间数量不一致");
        }
        // A distinct count below the list size means a repeat: ["101","101"] gives 1 against 2.
        long count = roomNumbers.stream().distinct().count();
        if(count != roomNumbers.size()){
            return CommonResult.fail("房间号不可重复");
        }


        //校验房型是否已存在
        LambdaQueryWrapper<House> wrapper = new LambdaQueryWrapper<>();
        // A type is identified by name and type together, so the same name with a different type
        // is accepted.
        wrapper.eq(House::getRoomName,house.getRoomName())
                .eq(House::getRoomType,house.getRoomType());
        House one = houseService.getOne(wrapper);
        if(ObjectUtils.isNotEmpty(one)){
            return CommonResult.fail("该房型已存在");
        }

        //校验房间号是否存在
        LambdaQueryWrapper<HouseNumber> wrapperHn = new LambdaQueryWrapper<>();
        // Any requested number already stored under any type blocks the whole creation.
        wrapperHn.in(HouseNumber::getRoomNumber,roomNumbers);
        List<HouseNumber> list = houseNumberService.list(wrapperHn);
        if(ObjectUtils.isNotEmpty(list) && list.size()>0){
            return CommonResult.fail("该房间号已存在");
        }
        try {
            //保存房型表
            houseService.saveOrUpdate(house);
            //保存房间信息表
            List<HouseNumber> houseNumbers = new ArrayList<>();
            for (String roomNumber : roomNumbers) {
                HouseNumber houseNumber = new HouseNumber();
                houseNumber.setRoomNumber(roomNumber);
                // The id is stored as text, e.g. 7 becomes "7".
                houseNumber.setHouseId(house.getId()+"");
                // New rooms start at status 1, the value update and delete treat as free to
                // remove.
                houseNumber.setHouseStatus(1);
                houseNumber.setStatus(1);
                houseNumber.setElectricType("2");
                houseNumbers.add(houseNumber);
            }
            // A false batch result falls through to the final failure return.
            boolean b = houseNumberService.saveOrUpdateBatch (houseNumbers);

            if(b){
                return CommonResult.ok();
            }
        }catch (Exception e){
            return CommonResult.fail();
        }

        return CommonResult.fail();
    }

    @Override
    public CommonResult getPage(int page, int size,int type,String keyWord) {
        // A page below 1 falls back to 1 and a size below 1 to 10, e.g. (0, -5) becomes (1, 10);
        // isEmpty on a boxed int does not match, so the comparison does the work.
        if(ObjectUtils.isEmpty(page) || page <= 0){
            page = 1;
        }
        if(ObjectUtils.isEmpty(size) || size <= 0){
            size = 10;
        }
        PageUtils<HouseVo> pageDto = houseService.getPage(page,size,type,keyWord);
        return CommonResult.ok(pageDto);
    }

    @Override
    public CommonResult details(String houseId) {
        if(ObjectUtils.isEmpty(houseId)){
            return CommonResult.fail("参数异常");
        }
        HousedetailsVo housedetailsVo = houseService.details(houseId);
        return CommonResult.ok(housedetailsVo);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult update(HouseDto houseDto) {
        if(ObjectUtils.isEmpty(houseDto) || ObjectUtils.isEmpty(houseDto.getRoomNumbers())
                || ObjectUtils.isEmpty(houseDto.getHouse())
                || ObjectUtils.isEmpty(houseDto.getHouse().getId())
                || ObjectUtils.isEmpty(houseDto.getAdminId())){
            return CommonResult.fail("参数异常");
        }
        //校验权限
        PermissionSetting permissionSetting = permissionSettingService.getById(houseDto.getAdminId());
        if(ObjectUtils.isEmpty(permissionSetting)){
            return CommonResult.fail("非法进入");
        }
        String houseTypeManagement = permissionSetting.getHouseTypeManagement();
        // Updating is open to codes "0" and "2".
        if(!"0".equals(houseTypeManagement) && !"2".equals(houseTypeManagement)){
            return CommonResult.fail("此账号暂无该权限");
        }


        //参数获取
        House house = houseDto.getHouse();
        List<String> roomNumbers = houseDto.getRoomNumbers();
        //参数校验 房间数量匹配、房间号码不重复
        Integer number = house.getNumber();
        if(number != roomNumbers.size()){
            return CommonResult.fail("房间数量不一致");
        }
        long count = roomNumbers.stream().distinct().count();
        if(count != roomNumbers.size()){
            return CommonResult.fail("房间号不可重复");
        }


        //校验房型是否已存在
        House byId = houseService.getById(house.getId());

        // The uniqueness query runs only when the name or type changed, so a type that keeps its
        // own name and type does not collide with itself.
        if(!Objects.equals(house.getRoomName(), byId.getRoomName()) || !Objects.equals(house.getRoomType(), byId.getRoomType())){
            LambdaQueryWrapper<House> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(House::getRoomName,house.getRoomName())
                    .eq(House::getRoomType,house.getRoomType());
            House one = houseService.getOne(wrapper);
            if(ObjectUtils.isNotEmpty(one)){
                return CommonResult.fail("该房型已存在");
            }
        }

        //校验房间号是否属于其他房型
        LambdaQueryWrapper<HouseNumber> wrapperRn = new LambdaQueryWrapper<>();
        // Excluding this type's own rows lets it keep its current numbers while still blocking
        // numbers held by other types.
        wrapperRn.in(HouseNumber::getRoomNumber,roomNumbers).ne(HouseNumber::getHouseId,house.getId()+"");
        if(houseNumberService.count(wrapperRn) > 0){
            return CommonResult.fail("该房间号已存在");
        }

        try {

            //查询该房型下所有房间号
            LambdaQueryWrapper<HouseNumber> wrapperHn = new LambdaQueryWrapper<>();
            wrapperHn.eq(HouseNumber::getHouseId,house.getId());
            List<HouseNumber> list = houseNumberService.list(wrapperHn);

            //判断之前的房间号是否存在或者在使用
            for (HouseNumber houseNumber : list) {
                String roomNumber = houseNumber.getRoomNumber();
                // Example: stored A and B, requested B and C. A is deleted if its status is 1, B
                // is dropped from the request list, and only C is inserted below.
                if (!roomNumbers.contains(roomNumber)){
                    if(houseNumber.getStatus() == 1){
                        //先删除原有不存在的房间号
                        houseNumberService.removeById(houseNumber);
                    }else {
                        // Marking the transaction rollback-only undoes deletions already made
                        // earlier in this loop while still returning an ordinary failure result.
                        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                        return CommonResult.fail(roomNumber+"房间在使用");
                    }
                } else {
                    //将相同的房间号在集合中除掉，相同的不需要做处理
                    roomNumbers.remove(roomNumber);
                }
            }

            //修改房型表
            houseService.updateById(house);

            //如果房间号集合有数据则需要添加房间号，否则只需要更新房型表
            if(ObjectUtils.isNotEmpty(roomNumbers) && roomNumbers.size()>0){
                //新增或修改房间号
                List<HouseNumber> houseNumbers = new ArrayList<>();
                for (String roomNumber : roomNumbers) {
                    HouseNumber houseNumber = new HouseNumber();
                    houseNumber.setRoomNumber(roomNumber);
                    houseNumber.setHouseId(house.getId()+"");
                    houseNumber.setHouseStatus(1);
                    houseNumber.setStatus(1);
                    houseNumber.setElectricType("2");
                    houseNumbers.add(houseNumber);
                }
                houseNumberService.saveOrUpdateBatch (houseNumbers);
            }
        }catch (Exception e){
            return CommonResult.fail();
        }
        return CommonResult.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult delete(String houseId, int adminId) {
        if(ObjectUtils.isEmpty(houseId) || ObjectUtils.isEmpty(adminId)){
            return CommonResult.fail();
        }
        //校验权限
        PermissionSetting permissionSetting = permissionSettingService.getById(adminId);
        if(ObjectUtils.isEmpty(permissionSetting)){
            return CommonResult.fail("非法进入");
        }
        String houseTypeManagement = permissionSetting.getHouseTypeManagement();
        // Deleting is open to codes "0" and "3".
        if(!"0".equals(houseTypeManagement) && !"3".equals(houseTypeManagement)){
            return CommonResult.fail("此账号暂无该权限");
        }

        //查询该房型下是否有在使用的房间号，有的话无法删除，没有的话直接删除

        LambdaQueryWrapper<HouseNumber> wrapperHn = new LambdaQueryWrapper<>();
        wrapperHn.eq(HouseNumber::getHouseId,houseId);
        List<HouseNumber> list = houseNumberService.list(wrapperHn);
        // A single room whose status is not 1 stops the deletion before anything is removed.
        for (HouseNumber houseNumber : list) {
            if (houseNumber.getStatus() != 1){
                return CommonResult.fail(houseNumber.getRoomNumber()+"房间在使用,无法删除");
            }
        }

        //删除
        try {
            // Rooms are removed before the type they point to, inside the same transaction as the
            // checks above.
            houseNumberService.removeByIds(list);
            houseService.removeById(houseId);
        }catch (Exception e){
            return CommonResult.fail();
        }

        return CommonResult.ok();
    }


}
